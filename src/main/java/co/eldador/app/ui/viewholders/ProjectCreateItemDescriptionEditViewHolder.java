/*
 * Edits a project's description in the creation list. Binding loads the description into the field
 * and reattaches a text watcher. The watcher copies every edit into the project. Once the text
 * reaches TASK_ITEM_DESCRIPTION_TEXT_LIMIT, it shows an error row with a limit message and posts
 * ProjectItemTextLimitExceededEvent with the holder's position. Hashtags and mentions are parsed
 * from the field and stored on the project whenever focus changes, and a payload update moves
 * focus into the field.
 */
package co.eldador.app.ui.viewholders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.ProjectItemTextLimitExceededEvent;
import co.eldador.app.ui.datamodels.ProjectDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.AutoCompleteTagMentionTextView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ProjectCreateItemDescriptionEditViewHolder extends RecyclerViewViewHolder
{

    /**
     * One watcher serves every binding. It reads mProject at call time, so it always writes to the
     * project bound last.
     */
    TextWatcher mTextListener = new TextWatcher()
    {

        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2)
        {

        }


        @Override
        public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2)
        {
            // The check uses >=, so text exactly at the limit already counts as exceeded. The
            // event repeats on each change while the text stays at or over the limit.
            if(mDescription.getText().length() >= FokoConstants.TASK_ITEM_DESCRIPTION_TEXT_LIMIT)
            {
                mTextErrorLayout.setVisibility(View.VISIBLE);
                mTextErrorMessage.setText(itemView.getContext()
                                                  .getResources()
                                                  .getString(R.string.error_text_limit, FokoConstants.TASK_ITEM_DESCRIPTION_TEXT_LIMIT));

                EventBus.getDefault().post(new ProjectItemTextLimitExceededEvent(getLayoutPosition()));
            }
            else
            {
                mTextErrorLayout.setVisibility(View.GONE);
            }
        }


        @Override
        public void afterTextChanged(final Editable editable)
        {
            // Runs after each change, so the project holds the latest text even if focus never
            // changes.
            mProject.setDescription(editable.toString());
        }

    };
    @BindView(R.id.project_create_item_description_edit)
    AutoCompleteTagMentionTextView mDescription;
    private Project mProject;
    @BindView(R.id.task_item_description_error_layout)
    LinearLayout mTextErrorLayout;
    @BindView(R.id.error_message)
    TextView     mTextErrorMessage;


    public ProjectCreateItemDescriptionEditViewHolder(final View view)
    {
        super(view);

    }


    @Override
    public void updateViewWithData(final RecyclerViewItem item)
    {
        super.updateViewWithData(item);

        // The watcher is detached while the text is loaded, so setText neither fires the limit
        // event nor rewrites the description it just read.
        mDescription.removeTextChangedListener(mTextListener);

        mDescription.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(final View view, final boolean hasFocus)
            {
                // Fires on both gaining and losing focus, and saves the tags currently in the
                // field each time.
                mProject.setHashtagsJSON(FokoudModelConverter.toDAOHashtags(mDescription.getHashtags()));
                mProject.setMentionsJSON(FokoudModelConverter.toDAOMentions(mDescription.getMentions()));

            }
        });

        mProject = ((ProjectDataModel) item).getProject();

        mDescription.setText(mProject.getDescription());
        mDescription.addTextChangedListener(mTextListener);
    }


    @Override
    public void updateViewWithData(final RecyclerViewItem item, final List<Object> payloads)
    {
        super.updateViewWithData(item, payloads);

        // The payload overload also puts the cursor into the description field, on top of what the
        // base class does.
        mDescription.requestFocus();
    }

}
