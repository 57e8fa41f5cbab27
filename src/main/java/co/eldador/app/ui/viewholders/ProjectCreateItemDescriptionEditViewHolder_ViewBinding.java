/*
 * Finds the description field, error row and error text in the item layout and assigns them to
 * ProjectCreateItemDescriptionEditViewHolder. unbind nulls the three fields and the stored target.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.AutoCompleteTagMentionTextView;

public class ProjectCreateItemDescriptionEditViewHolder_ViewBinding implements Unbinder
{

    private ProjectCreateItemDescriptionEditViewHolder target;


    public ProjectCreateItemDescriptionEditViewHolder_ViewBinding(final ProjectCreateItemDescriptionEditViewHolder target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and names the field in its message.
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.project_create_item_description_edit, "field 'mDescription'", AutoCompleteTagMentionTextView.class);
        target.mTextErrorLayout = Utils.findRequiredViewAsType(source, R.id.task_item_description_error_layout, "field 'mTextErrorLayout'", LinearLayout.class);
        target.mTextErrorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mTextErrorMessage'", TextView.class);
    }


    @Override
    public void unbind()
    {
        final ProjectCreateItemDescriptionEditViewHolder target = this.target;

        if(target == null)
        {
            // target is nulled on the first unbind, so a second call lands here.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Clearing these drops the holder's references to the layout's views.
        target.mDescription = null;
        target.mTextErrorLayout = null;
        target.mTextErrorMessage = null;
    }

}
