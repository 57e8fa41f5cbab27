/*
 * Builds the adapter for the scheduled tasks list from a TaskScheduledDataSet and a factory that
 * turns each view type into an inflated row and its holder. The data set decides the order of
 * rows; the factory only maps each of the four Types to a layout and a holder class.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskScheduled;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.fokoudTask.taskScheduled.viewholders.TaskScheduledItemViewHolder;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskEmptyViewHolder;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskHeaderViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

class TaskScheduledAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, TaskScheduledDataSet.Types> {

    TaskScheduledAdapter(TaskScheduledDataSet dataSet) {
        super(dataSet, new ScheduledTaskViewHolderFactory());
    }

    /**
     * The factory compares viewType with each Types ordinal, so the numbers the adapter passes in
     * must be those ordinals.
     */
    private static class ScheduledTaskViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {


        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {

            RecyclerViewViewHolder viewHolder;
            if (viewType == TaskScheduledDataSet.Types.Empty.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_empty, parent, false);
                viewHolder = new TaskEmptyViewHolder(view);
            } else if (viewType == TaskScheduledDataSet.Types.Header.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_header, parent, false);
                viewHolder = new TaskHeaderViewHolder(view);
            } else if (viewType == TaskScheduledDataSet.Types.TaskItem.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item, parent, false);
                viewHolder = new TaskScheduledItemViewHolder(view);
            }  else if (viewType == TaskScheduledDataSet.Types.Divider.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_divider, parent, false);
                // Dividers carry no data, so a plain holder around the inflated layout is enough.
                viewHolder = new RecyclerViewViewHolder(view);
            } else {
                // Any other number is rejected, so adding a value to Types needs a matching branch
                // here.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }

            return viewHolder;
        }
    }
}
