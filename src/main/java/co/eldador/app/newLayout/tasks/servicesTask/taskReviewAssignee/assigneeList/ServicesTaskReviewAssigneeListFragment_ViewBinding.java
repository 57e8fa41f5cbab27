/*
 * Connects the fragment's mRecyclerView field to the recyclerView_assignee_list view in the
 * inflated layout. unbind clears it again and then lets the base binding clear its own fields.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class ServicesTaskReviewAssigneeListFragment_ViewBinding extends BaseFragment_ViewBinding {

    private ServicesTaskReviewAssigneeListFragment target;

    public ServicesTaskReviewAssigneeListFragment_ViewBinding(ServicesTaskReviewAssigneeListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_assignee_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        ServicesTaskReviewAssigneeListFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
