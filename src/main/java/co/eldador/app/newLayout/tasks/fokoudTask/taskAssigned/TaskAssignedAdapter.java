/*
 * Feeds the assigned task list to a RecyclerView by pairing TaskAssignedDataSet with a factory
 * that builds the holder for each row kind. The factory matches the view type against the ordinals
 * of TaskAssignedDataSet.Types. It inflates one layout per kind: loading placeholder, section
 * header, empty state, task row or divider.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskAssigned;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.fokoudTask.taskAssigned.viewholders.TaskAssignedItemViewHolder;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskEmptyViewHolder;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskHeaderViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

class TaskAssignedAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, TaskAssignedDataSet.Types> {

    TaskAssignedAdapter(TaskAssignedDataSet dataSet) {
        super(dataSet, new AssignedTaskViewHolderFactory());
    }

    /**
     * Placeholder and Divider rows get a plain RecyclerViewViewHolder because they only show their
     * inflated layout and bind no data of their own.
     */
    private static class AssignedTaskViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {
        @Override
        public RecyclerViewViewHolder create(ViewGroup viewGroup, int viewType) {
            // Comparing against ordinal() ties view types to the declaration order of Types, so
            // reordering or inserting enum constants changes which number maps to which layout.
            if (viewType == TaskAssignedDataSet.Types.Placeholder.ordinal()) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loading_placeholder, viewGroup, false);
                return new RecyclerViewViewHolder(view);
            } else if (viewType == TaskAssignedDataSet.Types.Header.ordinal()) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.task_header, viewGroup, false);
                return new TaskHeaderViewHolder(view);
            } else if (viewType == TaskAssignedDataSet.Types.Empty.ordinal()) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.task_empty, viewGroup, false);
                return new TaskEmptyViewHolder(view);
            } else if (viewType == TaskAssignedDataSet.Types.TaskItem.ordinal()) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.task_item, viewGroup, false);
                return new TaskAssignedItemViewHolder(view);
            } else if (viewType == TaskAssignedDataSet.Types.Divider.ordinal()) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.task_divider, viewGroup, false);
                return new RecyclerViewViewHolder(view);
            }
            // Any view type outside the five Types ordinals ends here instead of returning null.
            throw new IllegalStateException("Unknown viewType:" + viewType);
        }
    }
}
