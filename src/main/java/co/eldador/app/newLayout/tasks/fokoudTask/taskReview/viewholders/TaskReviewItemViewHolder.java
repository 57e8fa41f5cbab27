/*
 * Binds one task row on the review list. After the base holder fills the shared task fields, it
 * reads a TaskReviewItemViewModelProtocol from the item and shows or hides the multi-complete
 * icon, the completed-of-total progress block and the in-review count. It then passes the start,
 * due and end dates to the base date setup. Each view's visibility is set on both branches, so a
 * recycled row never keeps the state of the item it showed before.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskReview.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskItemViewHolder;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.NumberConverterUtils;

public class TaskReviewItemViewHolder extends TaskItemViewHolder {

    /**
     * Container for the count text and the bar; it is hidden as a whole for tasks that start in
     * the future.
     */
    @BindView(R.id.task_item_due_progress)
    ConstraintLayout mTaskProgressView;
    @BindView(R.id.task_item_task_due_count)
    TextView mTaskItemDueCount;
    @BindView(R.id.task_item_due_progressbar)
    ProgressBar mTaskItemDueProgressbar;

    @BindView(R.id.task_multi_complete)
    ImageView mMultiComplete;

    @BindView(R.id.task_in_review_count)
    TextView mTaskInReviewCount;
    @BindView(R.id.task_type_date)
    TextView mTaskTypeDate;


    public TaskReviewItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        // Runs first so the base fields are filled before this class adds its own. The item's data
        // must implement TaskReviewItemViewModelProtocol, or the cast below throws
        // ClassCastException.
        super.updateViewWithData(recyclerViewItem);

        Context context = itemView.getContext();
        TaskReviewItemViewModelProtocol viewModel = (TaskReviewItemViewModelProtocol) recyclerViewItem
                .getData();

        BrandingHelper.setTextViewTextColor(context, mTaskItemDueCount, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);

        mMultiComplete.setVisibility(viewModel.isMultiComplete() ? View.VISIBLE : View.GONE);

        // Tasks starting in the future hide the block; any other task gets it rebuilt and made
        // visible.
        if (viewModel.isFutureTask()) {
            mTaskProgressView.setVisibility(View.GONE);
        } else {
            setTaskProgressView(context, viewModel);
        }

        // The view model clamps the count at zero, so a zero or negative source value both hide
        // the label.
        if(viewModel.getTaskNeedsToReviewCount() > 0){
            setTaskInReviewCountView(context, viewModel.getTaskNeedsToReviewCount());
        }else{
            mTaskInReviewCount.setVisibility(View.GONE);
        }

        setupTaskDateView(context, viewModel.getTaskStartDate(), viewModel.getTaskDueDate(), viewModel.getTaskEndDate());
    }

    private void setTaskProgressView(Context context, TaskReviewItemViewModelProtocol viewModel) {
        String completedTaskCountStr = NumberConverterUtils.formatNumber(viewModel.getCompletedTaskCount());
        String totalTaskAssignmentsStr = NumberConverterUtils.formatNumber(viewModel.getTotalTaskAssignments());

        // set due task count progress
        mTaskItemDueCount.setText(context.getResources().getString(R.string.task_count_progress,
                completedTaskCountStr, totalTaskAssignmentsStr));
        // Progress is a whole percentage from the view model; for example, 7 of 9 completed gives
        // 78.
        mTaskItemDueProgressbar.setProgress(viewModel.getTaskProgress());

        // Only an exact match with the maximum picks the green drawable; any lower value, such as
        // 99, gets the light green one.
        if (viewModel.getTaskProgress() == FokoConstants.MAX_VALUE_OF_PROGRESS) {
            BrandingHelper.setProgressBarDrawable(context, mTaskItemDueProgressbar,
                    R.drawable.wfs_progress_bar, R.drawable.progress_horizontal_green_16dp);
        } else {
            BrandingHelper.setProgressBarDrawable(context, mTaskItemDueProgressbar,
                    R.drawable.wfs_progress_bar, R.drawable.progress_horizontal_light_green_16dp);
        }

        mTaskProgressView.setVisibility(View.VISIBLE);
    }

    private void setTaskInReviewCountView(Context context, int inReviewCount){
        mTaskInReviewCount.setVisibility(View.VISIBLE);
        mTaskInReviewCount.setText(context.getResources().getString(R.string.task_in_review_count,
                NumberConverterUtils.formatNumber(inReviewCount)));
    }
}
