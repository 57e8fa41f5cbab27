/*
 * Binds ProjectCreateItemDueDateViewHolder's date label and remove icon, and routes remove-icon
 * clicks through a debouncing listener to onRemoveDueDateClicked. unbind reverses this and may run
 * only once.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectCreateItemDueDateViewHolder_ViewBinding implements Unbinder
{

    private View    removeDueAtView;
    private ProjectCreateItemDueDateViewHolder target;


    public ProjectCreateItemDueDateViewHolder_ViewBinding(final ProjectCreateItemDueDateViewHolder target, View source)
    {
        this.target = target;

        target.mDueAt = Utils.findRequiredViewAsType(source, R.id.project_create_item_due_date, "field 'mDueAt'", TextView.class);

        // One lookup serves both the field and the click handler, so the error message names both.
        View view = Utils.findRequiredView(source,
                                           R.id.project_create_item_due_date_remove,
                                           "field 'mRemoveDueAt' and method 'onRemoveDueDateClicked'");

        // castView checks that the found view is an ImageView and, if not, throws with the field
        // named.
        target.mRemoveDueAt = Utils.castView(view, R.id.project_create_item_due_date_remove, "field 'mRemoveDueAt'", ImageView.class);

        // Kept separately so that unbind can still remove the listener after nulling the target's
        // field.
        removeDueAtView = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {


            @Override
            public void doClick(final View clickedView)
            {
                target.onRemoveDueDateClicked();
            }

        });
    }


    @Override
    public void unbind()
    {
        final ProjectCreateItemDueDateViewHolder target = this.target;

        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mDueAt = null;
        target.mRemoveDueAt = null;

        // The listener refers to the target, so removing it drops that reference from the view.
        removeDueAtView.setOnClickListener(null);
        removeDueAtView = null;
    }

}
