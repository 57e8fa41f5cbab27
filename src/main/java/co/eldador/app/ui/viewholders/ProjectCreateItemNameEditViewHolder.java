/*
 * Edits a project's name in the creation list. Binding loads the name while the text watcher is
 * detached, and sets the error row from the loaded length. The watcher saves each edit to the
 * project. When the length reaches TASK_ITEM_NAME_TEXT_LIMIT, it shows the error row with the
 * limit message and posts ProjectItemTextLimitExceededEvent with the layout position. A payload
 * update moves focus to the name field.
 */
package co.eldador.app.ui.viewholders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.ProjectItemTextLimitExceededEvent;
import co.eldador.app.ui.datamodels.ProjectDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ProjectCreateItemNameEditViewHolder extends RecyclerViewViewHolder
{

    TextWatcher mTextListener = new TextWatcher()
    {

        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2)
        {

        }


        @Override
        public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2)
        {
            // Reads the field rather than charSequence; >= means a name of exactly the limit
            // already shows the error.
            if(mName.getText().length() >= FokoConstants.TASK_ITEM_NAME_TEXT_LIMIT)
            {
                mTextErrorLayout.setVisibility(View.VISIBLE);
                mTextErrorMessage.setText(itemView.getContext()
                                                  .getResources()
                                                  .getString(R.string.error_text_limit, FokoConstants.TASK_ITEM_NAME_TEXT_LIMIT));

                // Posted on every change while the text is at or over the limit, not only when it
                // first crosses it.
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
            // Writes on every edit, so the project always matches the field.
            mProject.setName(editable.toString());
        }

    };
    @BindView(R.id.project_create_item_name_edit)
    EditText mName;
    private Project mProject;
    @BindView(R.id.task_item_name_error_layout)
    LinearLayout mTextErrorLayout;
    @BindView(R.id.error_message)
    TextView     mTextErrorMessage;


    public ProjectCreateItemNameEditViewHolder(final View view)
    {
        super(view);

    }


    @Override
    public void updateViewWithData(final RecyclerViewItem item)
    {
        super.updateViewWithData(item);

        // Keeps the setText below from firing the watcher, and avoids a second registration when
        // the holder is reused.
        mName.removeTextChangedListener(mTextListener);

        mProject = ((ProjectDataModel) item).getProject();

        mName.setText(mProject.getName());
        // The message and visibility are set here, so a name loaded at or past the limit shows the
        // error before any edit.
        mTextErrorMessage.setText(itemView.getContext()
                                          .getResources()
                                          .getString(R.string.error_text_limit, FokoConstants.TASK_ITEM_NAME_TEXT_LIMIT));
        mTextErrorLayout.setVisibility(mName.getText().length() >= FokoConstants.TASK_ITEM_NAME_TEXT_LIMIT ? View.VISIBLE : View.GONE);
        mName.addTextChangedListener(mTextListener);
    }


    @Override
    public void updateViewWithData(final RecyclerViewItem item, final List<Object> payloads)
    {
        super.updateViewWithData(item, payloads);
        // A payload update puts the cursor in the name field.
        mName.requestFocus();
    }

}
