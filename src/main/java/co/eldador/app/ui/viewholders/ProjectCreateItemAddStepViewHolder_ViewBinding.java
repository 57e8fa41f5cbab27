/*
 * Binds the add-step button to ProjectCreateItemAddStepViewHolder.onClick through a debouncing
 * listener. unbind clears the listener and the references, and may be called only once.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectCreateItemAddStepViewHolder_ViewBinding implements Unbinder
{

    private View    addStepView;
    private ProjectCreateItemAddStepViewHolder target;


    public ProjectCreateItemAddStepViewHolder_ViewBinding(final ProjectCreateItemAddStepViewHolder target, View source)
    {
        this.target = target;

        // findRequiredView throws if the layout lacks this id, and names the bound method in its
        // message.
        addStepView = Utils.findRequiredView(source, R.id.project_create_item_add_step_button, "method 'onClick'");

        addStepView.setOnClickListener(new DebouncingOnClickListener()
        {


            @Override
            public void doClick(final View clickedView)
            {
                target.onClick();
            }

        });
    }


    @Override
    public void unbind()
    {
        final ProjectCreateItemAddStepViewHolder target = this.target;

        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Removing the listener stops later clicks from reaching the unbound holder.
        addStepView.setOnClickListener(null);
        addStepView = null;
    }

}
