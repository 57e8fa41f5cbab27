/*
 * Binds one task row of the task calendar list and posts a TaskItemClickEvent when its card is
 * tapped. Assigned rows show a coloured status badge and hide progress. In-review rows hide the
 * badge and show completion progress and a needs-review count, unless the task is in the future or
 * no reviews are pending. Every row ends with one date line, chosen in order: a future start, then
 * a due date, then an end date, else nothing. Each view is shown or hidden on every bind, because
 * recycled holders keep the state of their last row.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders.taskList;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.newLayout.tasks.fokoudTask.event.TaskItemClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.MiddleEllipsizeMultilineTextView;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.NumberConverterUtils;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class TaskCalendarListItemViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.task_title)
    MiddleEllipsizeMultilineTextView mTitle;

    @BindView(R.id.task_multi_complete)
    ImageView mMultiComplete;

    @BindView(R.id.task_status)
    TextView mTaskStatus;

    @BindView(R.id.task_type_date)
    TextView mTaskTypeDate;

    @BindView(R.id.task_item_due_progressbar)
    ProgressBar mTaskItemDueProgressbar;

    @BindView(R.id.task_item_task_due_count)
    TextView mTaskItemDueCount;

    @BindView(R.id.task_item_due_progress)
    ConstraintLayout mTaskProgressView;

    @BindView(R.id.task_in_review_count)
    TextView mTaskInReviewCount;

    private final Context mContext;
    /**
     * Set on each bind and read by the click handler; it stays null until the first bind.
     */
    private TaskItem mTaskItem;

    public TaskCalendarListItemViewHolder(View itemView) {
        super(itemView);

        mContext = itemView.getContext();
    }

    @Override
    public void updateViewWithData(RecyclerViewItem model) {
        super.updateViewWithData(model);
        // The model's data must implement TaskCalendarListItemViewModelProtocol.
        TaskCalendarListItemViewModelProtocol viewModel = (TaskCalendarListItemViewModelProtocol) model.getData();
        mTaskItem = viewModel.getTaskItem();

        mTitle.setText(viewModel.getTaskTitle());
        // The due-count text colour is branded on every bind, whatever the header type.
        BrandingHelper.setTextViewTextColor(mContext, mTaskItemDueCount, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);

        if (viewModel.isMultiComplete()) {
            mMultiComplete.setVisibility(View.VISIBLE);
        } else {
            mMultiComplete.setVisibility(View.GONE);
        }

        // Only ASSIGNED and IN_REVIEW change the status, progress and review-count views; any
        // other type leaves them as they were from the last bind.
        if (viewModel.getTaskCalendarListHeaderType() == FokoTypes.TaskCalendarListHeaderType.ASSIGNED) {
            mTaskProgressView.setVisibility(View.GONE);
            mTaskInReviewCount.setVisibility(View.GONE);
            setupTaskStatusView(viewModel);
        } else if (viewModel.getTaskCalendarListHeaderType() == FokoTypes.TaskCalendarListHeaderType.IN_REVIEW){
            mTaskStatus.setVisibility(View.GONE);

            if (viewModel.isFutureTask()) {
                mTaskProgressView.setVisibility(View.GONE);
            } else {
                setTaskProgressView(viewModel);
            }

            // A count of zero or less hides the review-count view.
            if (viewModel.getTaskNeedsToReviewCount() > 0) {
                setTaskInReviewCountView(viewModel.getTaskNeedsToReviewCount());
            } else {
                mTaskInReviewCount.setVisibility(View.GONE);
            }
        }

        setupTaskDateView(viewModel.getTaskStartDate(), viewModel.getTaskDueDate(), viewModel.getTaskEndDate());
    }

    @OnClick(R.id.card)
    public void onTaskItemClick() {
        // Taps that come before the first bind post nothing.
        if (mTaskItem != null) {
            EventBus.getDefault().post(new TaskItemClickEvent(mTaskItem));
        }
    }

    private void setupTaskStatusView(TaskCalendarListItemViewModelProtocol viewModel) {
        // A null status hides the badge. Statuses not listed in the switch leave it as it was from
        // the last bind.
        if (viewModel.getTaskStatus() == null) {
            mTaskStatus.setVisibility(View.GONE);
            return;
        }

        switch (viewModel.getTaskStatus()) {
            case NOT_STARTED:
                setStatusLayout(R.color.grey_5, FokoTypes.TaskStatus.NOT_STARTED.getDisplayName(), R.color.grey_50, R.drawable.ic_task_not_started);
                break;
            case IN_PROGRESS:
                setStatusLayout(R.color.light_green, FokoTypes.TaskStatus.IN_PROGRESS.getDisplayName(), R.color.dark_green, R.drawable.ic_task_in_progress);
                break;
            case NEEDS_CHANGES:
                setStatusLayout(R.color.red, FokoTypes.TaskStatus.NEEDS_CHANGES.getDisplayName(), R.color.white, R.drawable.ic_task_need_changes);
                break;
            case IN_REVIEW:
                setStatusLayout(R.color.light_yellow, FokoTypes.TaskStatus.IN_REVIEW.getDisplayName(), R.color.grey_60, R.drawable.ic_task_in_review);
                break;
            case COMPLETED:
                setStatusLayout(R.color.dark_green, FokoTypes.TaskStatus.COMPLETED.getDisplayName(), R.color.white, R.drawable.ic_check);
                break;
        }
    }

    /**
     * Tints the badge background with SRC_IN and tints the icon with the same colour as the text.
     */
    private void setStatusLayout(int backgroundColor, final String text, int textColor, final int drawableRes) {
        mTaskStatus.setVisibility(View.VISIBLE);
        mTaskStatus.setText(text);
        mTaskStatus.getBackground().setColorFilter(ContextCompat.getColor(mContext, backgroundColor), PorterDuff.Mode.SRC_IN);
        mTaskStatus.setTextColor(mContext.getResources().getColor(textColor, null));
        mTaskStatus.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(drawableRes, mContext, textColor), null, null, null);
    }

    /**
     * A start in the future wins over any due or end date. Otherwise a due date is shown.
     * Otherwise an end date shows "ended" without a date once it has passed, and the date while it
     * has not. With none of these, the line is hidden.
     */
    private void setupTaskDateView(Date startDate, Date dueDate, Date endDate) {
        if (DateUtils.isFuture(startDate) ) {
            setDueDateLayout(mContext.getString(R.string.task_start_at, DateUtils.formatDateAsSimpleDatestamp(startDate)), R.color.grey_40, R.drawable.ic_event);
        } else if (dueDate != null) {
            setDueDateLayout(mContext.getString(R.string.task_due, DateUtils.formatDateAsSimpleDatestamp(dueDate)), R.color.grey_40, R.drawable.ic_clock);
        } else if (endDate != null) {
            if (DateUtils.isPast(endDate)) {
                setDueDateLayout(mContext.getString(R.string.task_ended), R.color.grey_40, R.drawable.ic_calendar);
            } else {
                setDueDateLayout(mContext.getString(R.string.task_ends_at, DateUtils.formatDateAsSimpleDatestamp(endDate)), R.color.grey_40, R.drawable.ic_calendar);
            }
        } else {
            mTaskTypeDate.setVisibility(View.GONE);
        }
    }

    private void setDueDateLayout(String text, int textColor, final int drawableRes) {
        mTaskTypeDate.setVisibility(View.VISIBLE);

        // To display due text as today instead of today, due
        mTaskTypeDate.setText(text.equals(mContext.getString(R.string.today_due)) ? mContext.getString(R.string.today) : text);
        mTaskTypeDate.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(drawableRes, mContext, textColor), null, null, null);
    }

    /**
     * The text shows completed count over total assignees. The green bar is used only when the
     * progress equals FokoConstants.MAX_VALUE_OF_PROGRESS; any lower value uses the light green
     * bar.
     */
    private void setTaskProgressView(TaskCalendarListItemViewModelProtocol viewModel) {
        mTaskItemDueCount.setText(mContext.getResources().getString(R.string.task_count_progress, NumberConverterUtils.formatNumber(viewModel.getCompletedTaskCount()), NumberConverterUtils.formatNumber(viewModel.getTotalTaskAssignees())));
        mTaskItemDueProgressbar.setProgress(viewModel.getTaskProgress());

        if (viewModel.getTaskProgress() == FokoConstants.MAX_VALUE_OF_PROGRESS) {
            BrandingHelper.setProgressBarDrawable(mContext, mTaskItemDueProgressbar, R.drawable.wfs_progress_bar, R.drawable.progress_horizontal_green_16dp);
        } else {
            BrandingHelper.setProgressBarDrawable(mContext, mTaskItemDueProgressbar, R.drawable.wfs_progress_bar, R.drawable.progress_horizontal_light_green_16dp);
        }
        mTaskProgressView.setVisibility(View.VISIBLE);
    }

    private void setTaskInReviewCountView(int count) {
        mTaskInReviewCount.setVisibility(View.VISIBLE);
        mTaskInReviewCount.setText(mContext.getResources().getString(R.string.task_in_review_count, NumberConverterUtils.formatNumber(count)));
    }
}
