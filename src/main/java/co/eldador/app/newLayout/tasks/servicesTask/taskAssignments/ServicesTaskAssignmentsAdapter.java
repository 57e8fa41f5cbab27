/*
 * Supplies the RecyclerView of a task's assignments. The data set is passed to the shared item
 * adapter along with a factory that builds one holder per view type. Assignment rows get a
 * ServicesTaskAssignmentViewHolder, and divider rows get a plain holder over a grey divider
 * layout.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignments.viewHolders.ServicesTaskAssignmentViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ServicesTaskAssignmentsAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, ServicesTaskAssignmentsDataSet.Types> {

    public ServicesTaskAssignmentsAdapter(ServicesTaskAssignmentsDataSet itemDataSet) {
        super(itemDataSet, new ServicesTaskAssignmentsViewHolderFactory());
    }

    private static class ServicesTaskAssignmentsViewHolderFactory implements RecyclerViewItemAdapter.RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {
        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            final RecyclerViewViewHolder holder;
            // View types are compared with Types ordinals, so they follow the enum's declaration
            // order.
            if (viewType == ServicesTaskAssignmentsDataSet.Types.Assignments.ordinal()) {
                final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_task_assignment, parent, false);
                holder = new ServicesTaskAssignmentViewHolder(itemView);
            } else if (viewType == ServicesTaskAssignmentsDataSet.Types.Divider.ordinal()) {
                final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.full_screen_divider_grey_item, parent, false);
                // The divider needs no binding logic, so the base holder class is enough.
                holder = new RecyclerViewViewHolder(itemView);
            } else {
                // Any other view type stops with this exception, including the EmptySpace ordinal,
                // which is 2.
                throw new IllegalStateException("Unknown viewType:" + viewType );
            }
            return holder;
        }
    }
}
