/*
 * Assigns the hashtag field of ProjectCreateItemHashtagEditViewHolder from the item layout; unbind
 * clears that field and the stored target.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.AutoCompleteTagMentionTextView;

public class ProjectCreateItemHashtagEditViewHolder_ViewBinding implements Unbinder
{

    private ProjectCreateItemHashtagEditViewHolder target;


    public ProjectCreateItemHashtagEditViewHolder_ViewBinding(final ProjectCreateItemHashtagEditViewHolder target, View source)
    {
        this.target = target;

        target.mHashtag = Utils.findRequiredViewAsType(source, R.id.project_create_item_hashtag_edit, "field 'mHashtag'", AutoCompleteTagMentionTextView.class);
    }


    @Override
    public void unbind()
    {
        final ProjectCreateItemHashtagEditViewHolder target = this.target;

        if(target == null)
        {
            // Reached on a second unbind, because the first one clears target.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mHashtag = null;
    }

}
