/*
 * Binds one task row and routes taps on it. updateViewWithData stores the context and view model
 * in fields, sets the title, then picks a setup path by list type. Each path fills the status,
 * progress or role views it needs and ends in generateDateView, which picks the date icon and tint
 * from the header type. onTaskItemClicked reads the same stored view model, so a bind must run
 * before any click. It then launches a viewer command chosen by list type, header type or
 * participant role.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchServicesTaskAssignmentsViewCommand;
import co.eldador.app.commands.navigation.LaunchServicesTaskReviewSummaryCommand;
import co.eldador.app.newLayout.commonViews.TaskStatusView;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.MiddleEllipsizeMultilineTextView;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.NumberConverterUtils;

public class ServicesTaskListItemViewHolder extends RecyclerViewViewHolder {
    /**
     * Refreshed on every bind from itemView. The click handler casts it to FragmentActivity, so
     * the row must be inflated with an activity context or the cast throws.
     */
    private Context mContext;

    @BindView(R.id.task_title)
    MiddleEllipsizeMultilineTextView mTitle;

    @BindView(R.id.task_status)
    TextView mTaskStatus;

    @BindView(R.id.task_item_due_progress)
    ConstraintLayout mTaskProgressView;

    @BindView(R.id.task_item_due_progressbar)
    ProgressBar mTaskItemDueProgressbar;

    @BindView(R.id.task_item_task_due_count)
    TextView mTaskItemDueCount;

    @BindView(R.id.task_role)
    TextView mTaskRole;

    @BindView(R.id.task_type_date)
    TextView mTaskTypeDate;

    /**
     * Data of the most recently bound row; it stays null until the first bind.
     */
    private ServicesTaskListItemViewModelProtocol mViewModelProtocol;

    public ServicesTaskListItemViewHolder(View v) {
        super(v);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        mContext = itemView.getContext();

        mViewModelProtocol = (ServicesTaskListItemViewModelProtocol) item.getData();
        mTitle.setText(mViewModelProtocol.getTaskTitle());
        // A list type with no case still gets its title, but the status, progress, role and date
        // views keep their previous contents.
        switch (mViewModelProtocol.getTaskListType()){
            case ASSIGNED:
                setupAssignedItemView();
                break;
            case REVIEWING:
                setupReviewingItemView();
                break;
            case SCHEDULED:
                setupScheduledItemView();
                break;
            case ARCHIVED:
                setupArchivedItemView();
                break;
        }
    }

    private void setupAssignedItemView() {
        // The new TaskStatusView is not stored; it is given mTaskStatus and the status to display.
        new TaskStatusView(mContext, mTaskStatus, mViewModelProtocol.getTaskStatus());
        // The due date is preferred. When it is null, the archive date is formatted as date and
        // time in its place, with no label around it.
        generateDateView(DateUtils.formatDateAsDateTime((mViewModelProtocol.getDueDate() == null ? mViewModelProtocol.getArchiveDate() : mViewModelProtocol.getDueDate())));
    }

    private void setupReviewingItemView() {
        setTaskProgressView();
        // Uses the same due-or-archive fallback as assigned rows, wrapped in the due-date string
        // resource.
        generateDateView(mContext.getString(R.string.services_task_list_due_date, DateUtils.formatDateAsDateTime((mViewModelProtocol.getDueDate() == null ? mViewModelProtocol.getArchiveDate() : mViewModelProtocol.getDueDate()))));
    }

    private void setTaskProgressView() {
        // With a total of zero or less, the whole progress block is hidden, so neither the count
        // nor the bar appears. For example, 3 of 4 done shows the task_count_progress text built
        // from "3" and "4".
        if (mViewModelProtocol.getTotalTaskAssignments() > 0) {
            mTaskItemDueCount.setText(mContext.getResources().getString(R.string.task_count_progress, NumberConverterUtils.formatNumber(mViewModelProtocol.getCompletedAssignmentsCount()), NumberConverterUtils.formatNumber(mViewModelProtocol.getTotalTaskAssignments())));
            mTaskItemDueProgressbar.setProgress(mViewModelProtocol.getTaskProgress());
            // Only a progress exactly equal to MAX_VALUE_OF_PROGRESS switches the bar to the green
            // drawable; any other value uses the light green one.
            if (mViewModelProtocol.getTaskProgress() == FokoConstants.MAX_VALUE_OF_PROGRESS)
                mTaskItemDueProgressbar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_horizontal_green_16dp));
            else
                mTaskItemDueProgressbar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_horizontal_light_green_16dp));
            mTaskProgressView.setVisibility(View.VISIBLE);
        } else
            mTaskProgressView.setVisibility(View.GONE);
    }

    private void setupScheduledItemView() {
        // A null start date becomes an empty string inside the scheduled-date text, so the date
        // line is still shown.
        generateDateView(mContext.getString(R.string.services_task_list_scheduled_date, (mViewModelProtocol.getStartDate() == null ? "" : DateUtils.formatDateAsSimpleDatestamp(mViewModelProtocol.getStartDate()))));
    }

    private void setupArchivedItemView() {
        // Only this path sets mTaskRole; the other setup paths leave its visibility and text as
        // they were.
        mTaskRole.setVisibility(View.VISIBLE);
        mTaskRole.setText(mViewModelProtocol.getParticipantRole());
        mTaskRole.setTextColor(mContext.getColor(R.color.grey_50));
        // A null archive date becomes an empty string inside the archived-date text.
        generateDateView(mContext.getString(R.string.services_task_list_archived_date, (mViewModelProtocol.getArchiveDate() == null ? "" : DateUtils.formatDateAsSimpleDatestamp(mViewModelProtocol.getArchiveDate()))));
    }

    private void generateDateView(String date) {
        // ASSIGNED and CREATED share the event icon, and NO_HEADER gets the archive icon. Header
        // types without a case, such as IN_REVIEW, leave mTaskTypeDate unchanged, so the date
        // string passed in is not shown.
        switch (mViewModelProtocol.getTaskHeaderType()){
            case PAST_DUE:
                setDateView(date, R.drawable.ic_due, R.color.red);
                break;
            case DUE_TODAY:
                setDateView(date, R.drawable.ic_today, R.color.yellow_10);
                break;
            case ONGOING:
                setDateView(date, R.drawable.ic_clock, R.color.grey_40);
                break;
            case ASSIGNED:
            case CREATED:
                setDateView(date, R.drawable.ic_event, R.color.grey_40);
                break;
            case NO_HEADER:
                setDateView(date, R.drawable.ic_archive, R.color.grey_40);
                break;
        }
    }

    private void setDateView(String date, int image, int imageTint) {
        mTaskTypeDate.setText(date);
        // The tinted icon is placed on the left only, as in the header holder.
        mTaskTypeDate.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(image, mContext, imageTint), null, null, null);
    }


    @OnClick(R.id.main_layout)
    public void onTaskItemClicked() {
        // Assigned rows open the assignments view as assignee, and reviewing rows open the review
        // summary as reviewer.
        switch (mViewModelProtocol.getTaskListType()){
            case ASSIGNED:
                Invoker.storeAndExecute(new LaunchServicesTaskAssignmentsViewCommand((FragmentActivity) mContext, mViewModelProtocol.getId(), mViewModelProtocol.getTaskTitle(), FokoTypes.ServicesTaskViewerType.ASSIGNEE));
                break;
            case REVIEWING:
                Invoker.storeAndExecute(new LaunchServicesTaskReviewSummaryCommand((FragmentActivity) mContext, mViewModelProtocol.getId(), mViewModelProtocol.getTaskTitle(), FokoTypes.ServicesTaskViewerType.REVIEWER));
                break;
            case SCHEDULED:
                // Scheduled rows branch on header type. Created tasks open the summary read-only;
                // assigned tasks open the assignments view read-only and also pass the start date.
                // Any other header type does nothing.
                switch (mViewModelProtocol.getTaskHeaderType()){
                    case CREATED:
                        Invoker.storeAndExecute(new LaunchServicesTaskReviewSummaryCommand((FragmentActivity) mContext, mViewModelProtocol.getId(), mViewModelProtocol.getTaskTitle(), FokoTypes.ServicesTaskViewerType.READ_ONLY_REVIEWER));
                        break;
                    case ASSIGNED:
                        Invoker.storeAndExecute(new LaunchServicesTaskAssignmentsViewCommand((FragmentActivity) mContext, mViewModelProtocol.getId(), mViewModelProtocol.getTaskTitle(), mViewModelProtocol.getStartDate(), FokoTypes.ServicesTaskViewerType.READ_ONLY_ASSIGNEE));
                        break;
                }
                break;
            case ARCHIVED:
                // The displayed role text is compared with the localized creator display name. A
                // match opens the review summary; any other role opens the assignments view. Both
                // use ARCHIVED mode.
                if (mViewModelProtocol.getParticipantRole().equals(mContext.getString(R.string.enum_task_role_type_creator_display_name))) {
                    Invoker.storeAndExecute(new LaunchServicesTaskReviewSummaryCommand((FragmentActivity) mContext, mViewModelProtocol.getId(), mViewModelProtocol.getTaskTitle(), FokoTypes.ServicesTaskViewerType.ARCHIVED));
                } else {
                    Invoker.storeAndExecute(new LaunchServicesTaskAssignmentsViewCommand((FragmentActivity) mContext, mViewModelProtocol.getId(), mViewModelProtocol.getTaskTitle(), FokoTypes.ServicesTaskViewerType.ARCHIVED));
                }
                break;
        }
    }
}
