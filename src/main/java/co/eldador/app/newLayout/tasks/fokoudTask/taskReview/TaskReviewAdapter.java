/*
 * Adapter for the task review list that hands the data set and a view holder factory to
 * RecyclerViewItemAdapter. The factory turns each view type integer into an inflated layout and a
 * holder. Header, Empty and TaskItem rows get dedicated holder classes, while Placeholder and
 * Divider rows use a plain RecyclerViewViewHolder. View types are compared against
 * TaskReviewDataSet.Types ordinals, so the items the data set emits must carry those enum values.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskReview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.fokoudTask.taskReview.TaskReviewDataSet.Types;
import co.eldador.app.newLayout.tasks.fokoudTask.taskReview.viewholders.TaskReviewItemViewHolder;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskEmptyViewHolder;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskHeaderViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

class TaskReviewAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, Types> {
    TaskReviewAdapter(TaskReviewDataSet dataSet) {
        super(dataSet, new ReviewTaskViewHolderFactory());
    }

    private static class ReviewTaskViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {
        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching gives the row the parent's layout
            // params and leaves attaching to RecyclerView.
            if (viewType == Types.Placeholder.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_placeholder, parent, false);
                return new RecyclerViewViewHolder(view);

            } else if (viewType == Types.Header.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_header, parent, false);
                return new TaskHeaderViewHolder(view);

            } else if (viewType == Types.Empty.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_empty, parent, false);
                return new TaskEmptyViewHolder(view);

            } else if (viewType == Types.TaskItem.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item, parent, false);
                return new TaskReviewItemViewHolder(view);

            } else if (viewType == Types.Divider.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_divider, parent, false);
                return new RecyclerViewViewHolder(view);
            }

            // Thrown for any value that matches none of the five Types ordinals.
            throw new IllegalStateException("Unknown viewType:" + viewType);
        }
    }
}
