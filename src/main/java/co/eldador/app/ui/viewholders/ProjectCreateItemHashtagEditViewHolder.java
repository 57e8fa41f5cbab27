/*
 * Edits a project's result context with hashtag-only input. Binding loads getResultContext into
 * the field while the watcher is detached. Each later edit writes the text, and the hashtags
 * parsed from the field, to the project's result fields.
 */
package co.eldador.app.ui.viewholders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Project;
import co.eldador.app.ui.datamodels.ProjectDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.AutoCompleteTagMentionTextView;

public class ProjectCreateItemHashtagEditViewHolder extends RecyclerViewViewHolder
{

    @BindView(R.id.project_create_item_hashtag_edit)
    AutoCompleteTagMentionTextView mHashtag;
    private Project mProject;

    /**
     * Only afterTextChanged acts, and it saves on every edit.
     */
    TextWatcher mTextListener = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
        {

        }


        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
        {

        }


        @Override
        public void afterTextChanged(final Editable editable)
        {
            mProject.setResultContext(editable.toString());
            mProject.setResultHashtagsJSON(FokoudModelConverter.toDAOHashtags(mHashtag.getHashtags()));
        }
    };


    public ProjectCreateItemHashtagEditViewHolder(final View view)
    {
        super(view);

        // Runs inside the constructor, so mHashtag must already be bound at this point.
        mHashtag.disableMentions();
    }


    @Override
    public void updateViewWithData(final RecyclerViewItem item)
    {
        super.updateViewWithData(item);

        // Removing before adding keeps a single registration across rebinds, and stops setText
        // below from firing the watcher.
        mHashtag.removeTextChangedListener(mTextListener);

        mProject = ((ProjectDataModel) item).getProject();

        mHashtag.setText(mProject.getResultContext());
        mHashtag.addTextChangedListener(mTextListener);
    }

}
