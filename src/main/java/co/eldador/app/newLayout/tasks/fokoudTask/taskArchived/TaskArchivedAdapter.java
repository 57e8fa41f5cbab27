/*
 * Builds the row views for the archived task list. The adapter hands its data set and a
 * view-holder factory to the generic item adapter. The factory turns each view type number into an
 * inflated layout and the holder that goes with it.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskArchived;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.fokoudTask.taskArchived.viewholders.TaskArchivedItemViewHolder;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskEmptyViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

class TaskArchivedAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, TaskArchivedDataSet.Types> {
    TaskArchivedAdapter(TaskArchivedDataSet itemDataSet) {
        super(itemDataSet, new TaskArchivedAdapter.TaskArchivedViewHolderFactory());
    }

    /**
     * Maps a viewType to a holder by comparing it with the ordinal of each Types constant, so the
     * numbers stay consistent if the enum is reordered, since the data set and the factory both
     * use Types.
     */
    private static class TaskArchivedViewHolderFactory implements RecyclerViewItemAdapter.RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            if (viewType == TaskArchivedDataSet.Types.Placeholder.ordinal()) {
                // Placeholder and divider rows use the plain holder because they bind no data;
                // inflating with attachToRoot false lets the RecyclerView attach the view itself.
                View placeholderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_placeholder, parent, false);
                return new RecyclerViewViewHolder(placeholderView);
            } else if (viewType == TaskArchivedDataSet.Types.Empty.ordinal()) {
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_empty, parent, false);
                return new TaskEmptyViewHolder(emptyView);
            } else if (viewType == TaskArchivedDataSet.Types.TaskItem.ordinal()) {
                View taskItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item, parent, false);
                return new TaskArchivedItemViewHolder(taskItem);
            } else if (viewType == TaskArchivedDataSet.Types.Divider.ordinal()) {
                View dividerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_divider, parent, false);
                return new RecyclerViewViewHolder(dividerView);
            } else {
                // Any viewType that is not a Types ordinal, for example 4 or -1, is treated as a
                // programming error and fails at once.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }
        }
    }
}
