/*
 * Fills a scheduled task row: the base holder sets the title and remembers the task for clicks,
 * then this adds the multi-complete icon, hides the progress area when the task starts in the
 * future, and sets the date label.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskScheduled.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskItemViewHolder;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class TaskScheduledItemViewHolder extends TaskItemViewHolder {

    @BindView(R.id.task_multi_complete)
    ImageView mMultiComplete;

    @BindView(R.id.task_item_due_progress)
    ConstraintLayout mTaskProgressView;

    public TaskScheduledItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);

        // The cast throws ClassCastException unless the item's data implements the scheduled
        // protocol, not just the base task one.
        TaskScheduledItemViewModelProtocol data = (TaskScheduledItemViewModelProtocol) item.getData();

        mMultiComplete.setVisibility(data.isMultiComplete() ? View.VISIBLE : View.GONE);

        if(data.isFutureTask()) mTaskProgressView.setVisibility(View.GONE);

        setupTaskDateView(itemView.getContext(), data.getTaskStartDate(), data.getTaskDueDate(), data.getTaskEndDate());
    }
}
