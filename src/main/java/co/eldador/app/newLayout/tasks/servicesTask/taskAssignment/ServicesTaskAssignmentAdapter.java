/*
 * Builds the view holders for a task-assignment list. The adapter hands its data set and a private
 * factory to RecyclerViewItemAdapter; the factory turns each view type, an ordinal of
 * ServicesTaskAssignmentDataSet.Types, into a layout and matching holder. Each of the six Types
 * constants has its own branch, so adding a constant needs a new branch here too.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.commonViewHolders.EmptySpaceViewHolder;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders.ServicesTaskActionItemViewHolder;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders.ServicesTaskAssignmentHeaderViewHolder;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders.ServicesTaskImagesItemViewHolder;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders.ServicesTaskReadOnlyBannerViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ServicesTaskAssignmentAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, ServicesTaskAssignmentDataSet.Types> {

    public ServicesTaskAssignmentAdapter(final ServicesTaskAssignmentDataSet dataSet) {
        // Each adapter gets its own factory, which keeps no state.
        super(dataSet, new TaskAssignmentViewHolderFactory());
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    private static class TaskAssignmentViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            RecyclerViewViewHolder viewHolder;

            // View types are compared with enum ordinals, so the number passed in must be the
            // ordinal of a Types constant, e.g. 2 means ActionItem.
            if (viewType == ServicesTaskAssignmentDataSet.Types.Header.ordinal()) {
                // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.services_task_assignment_header, parent, false);
                viewHolder = new ServicesTaskAssignmentHeaderViewHolder(view);
            } else if (viewType == ServicesTaskAssignmentDataSet.Types.ReadOnlyBanner.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.read_only_banner, parent, false);
                viewHolder = new ServicesTaskReadOnlyBannerViewHolder(view);
            } else if (viewType == ServicesTaskAssignmentDataSet.Types.ActionItem.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_task_assignment_action_item, parent, false);
                viewHolder = new ServicesTaskActionItemViewHolder(view);
            } else if (viewType == ServicesTaskAssignmentDataSet.Types.ImageItem.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_task_assignment_images_item, parent, false);
                viewHolder = new ServicesTaskImagesItemViewHolder(view);
            } else if (viewType == ServicesTaskAssignmentDataSet.Types.Divider.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_divider, parent, false);
                // Dividers carry no data, so the base holder is enough.
                viewHolder = new RecyclerViewViewHolder(view);
            } else if (viewType == ServicesTaskAssignmentDataSet.Types.EmptySpace.ordinal()) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_empty_space, parent, false);
                viewHolder = new EmptySpaceViewHolder(view);
            } else {
                // Any number outside 0 to 5 ends here and fails at once instead of returning a
                // null holder.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }
            return viewHolder;
        }
    }
}
