/*
 * Wires the assignment fragment's view fields to a given layout and routes submit-button clicks to
 * onSubmitTaskClicked; unbind releases all of this and may run only once.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class ServicesTaskAssignmentFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Kept until unbind so the fields can be cleared; a null value afterwards marks the binding as
     * released.
     */
    private ServicesTaskAssignmentFragment target;
    private View submitTaskButtonView;

    public ServicesTaskAssignmentFragment_ViewBinding(ServicesTaskAssignmentFragment target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup is required: a missing view or a view of the wrong type makes the lookup
        // throw instead of leaving the field null.
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActionBar'", Toolbar.class);
        target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.services_task_assignment_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        View view = Utils.findRequiredView(source, R.id.services_task_assignment_submit_task, "field 'mSubmitTaskButton' and method 'onSubmitTaskClicked'");
        target.mSubmitTaskButton = Utils.castView(view, R.id.services_task_assignment_submit_task, "field 'mSubmitTaskButton'", Button.class);
        this.submitTaskButtonView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not start two submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitTaskClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ServicesTaskAssignmentFragment target = this.target;
        // A second unbind call throws because target was already cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mActionBar = null;
            target.mActionbarTitle = null;
            target.mRecyclerView = null;
            target.mDivider = null;
            target.mSubmitTaskButton = null;
            // Removing the click listener stops the view from calling back into the fragment after
            // unbinding.
            this.submitTaskButtonView.setOnClickListener(null);
            this.submitTaskButtonView = null;
            super.unbind();
        }
    }
}
