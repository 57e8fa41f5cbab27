/*
 * Binds one row of the reviewer dashboard list and turns a tap on the row into an EventBus event.
 * The row shows either a person with their count of open tasks, or a task with a completion bar.
 * updateViewWithData casts the item's data to DashboardReviewerTaskItemViewModelProtocol and
 * copies its ids, names, type, range and deep link into fields. It then sets padding, text and
 * visibility by task type and view source. onDashboardReviewerTaskItemClick reads only those
 * stored fields, so a row must be bound before a tap is handled. prepareForReuse clears the three
 * text views so a recycled row shows no stale names or counts.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes.BrandingThemeItemType;
import co.eldador.app.FokoTypes.DashboardReviewerItemsViewSource;
import co.eldador.app.FokoTypes.ReviewerTaskRangeType;
import co.eldador.app.FokoTypes.ReviewerTaskType;
import co.eldador.app.R;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.newLayout.dashboard.event.DashboardReviewerTaskClickEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardReviewerUserTasksItemClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.NumberConverterUtils;

import de.greenrobot.event.EventBus;

public class DashboardReviewerTaskItemViewHolder extends RecyclerViewViewHolder {

    /**
     * Paddings in dp; setHorizontalAndVerticalPadding converts them to pixels before applying
     * them.
     */
    private static final int PADDING_15 = 15;
    private static final int PADDING_10 = 10;
    private static final int PADDING_8 = 8;

    @BindView(R.id.child_layout)
    ConstraintLayout mChildLayout;
    @BindView(R.id.dashboard_task_item_task_name)
    TextView mDashboardTaskName;
    @BindView(R.id.dashboard_task_item_assignee_task_count)
    TextView mDashboardAssigneeCount;
    @BindView(R.id.dashboard_task_item_due_progress)
    ConstraintLayout mDashboardCountProgressView;
    @BindView(R.id.dashboard_task_item_round_hash)
    TextView mRoundHashAndDate;
    @BindView(R.id.dashboard_task_item_due_progressbar)
    ProgressBar mDashboardTaskItemDueProgressbar;
    @BindView(R.id.dashboard_task_item_task_due_count)
    TextView mDashboardTaskItemDueCount;

    /**
     * Copied from the view model on each bind and read back by the click handler. mUserName is set
     * only for USERS rows, so a TASKS row keeps whatever an earlier bind left in it.
     */
    private String mTaskId;
    private String mUserName;
    private String mUserId;
    private ReviewerTaskType mTaskType;
    private ReviewerTaskRangeType mTaskRangeType;
    private String mTaskName;
    private String mDeepLink;
    private DashboardReviewerItemsViewSource mDashboardReviewerItemsViewSource;

    /**
     * prepareForReuse writes to the bound text views, so those fields must already be set by the
     * time super returns.
     */
    public DashboardReviewerTaskItemViewHolder(View itemView) {
        super(itemView);

        prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();

        mDashboardTaskName.setText("");
        mDashboardAssigneeCount.setText("");
        mDashboardTaskItemDueCount.setText("");
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);

        Context context = itemView.getContext();
        // The cast throws ClassCastException if the item carries any other data type.
        DashboardReviewerTaskItemViewModelProtocol dashboardReviewerTasksItemViewModel = (DashboardReviewerTaskItemViewModelProtocol) item.getData();

        mTaskId = dashboardReviewerTasksItemViewModel.getProjectId();
        mTaskName = dashboardReviewerTasksItemViewModel.getTaskName();
        mUserId = dashboardReviewerTasksItemViewModel.getUserId();
        mTaskType = dashboardReviewerTasksItemViewModel.getTaskType();
        mTaskRangeType = dashboardReviewerTasksItemViewModel.getTaskRangeType();
        mDeepLink = dashboardReviewerTasksItemViewModel.getDeepLink();
        mDashboardReviewerItemsViewSource = dashboardReviewerTasksItemViewModel.getDashboardReviewerItemsViewSource();

        // The overview screen drops the row background and uses 15dp on all sides. Other sources
        // get 10dp left and right and 8dp top and bottom. TASKS rows set padding again in
        // showRoundHashAndDate.
        if (mDashboardReviewerItemsViewSource.equals(DashboardReviewerItemsViewSource.DASHBOARD_REVIEWER_OVERVIEW)) {
            mChildLayout.setBackground(null);
            setHorizontalAndVerticalPadding(PADDING_15, PADDING_15);
        } else {
            setHorizontalAndVerticalPadding(PADDING_10, PADDING_8);
        }

        switch (mTaskType) {
            case USERS:
                mDashboardTaskName.setText(dashboardReviewerTasksItemViewModel.getUserName());
                // Open count is total minus completed, e.g. 10 total with 4 completed shows 6.
                mDashboardAssigneeCount.setText(String.valueOf(dashboardReviewerTasksItemViewModel.getTotalTaskCount() - dashboardReviewerTasksItemViewModel.getCompletionCount()));
                mUserName = dashboardReviewerTasksItemViewModel.getUserName();
                // Only the open-count text is shown; the progress group and round line are hidden.
                mDashboardCountProgressView.setVisibility(View.GONE);
                mDashboardAssigneeCount.setVisibility(View.VISIBLE);
                mRoundHashAndDate.setVisibility(View.GONE);
                break;
            case TASKS:
                mDashboardTaskName.setText(mTaskName);
                mDashboardTaskName.setTypeface(Typeface.SANS_SERIF);
                // Text comes from the task_count_progress resource, filled with the completed and
                // total counts as formatted by NumberConverterUtils.
                mDashboardTaskItemDueCount.setText(context.getResources().getString(R.string.task_count_progress, NumberConverterUtils.formatNumber(dashboardReviewerTasksItemViewModel.getCompletionTaskCount()), NumberConverterUtils.formatNumber(dashboardReviewerTasksItemViewModel.getTotalTaskCount())));
                mDashboardTaskItemDueCount.setText(itemView.getContext().getResources().getString(R.string.task_count_progress, NumberConverterUtils.formatNumber(dashboardReviewerTasksItemViewModel.getCompletionTaskCount()), NumberConverterUtils.formatNumber(dashboardReviewerTasksItemViewModel.getTotalTaskCount())));
                mDashboardTaskItemDueProgressbar.setProgress(dashboardReviewerTasksItemViewModel.getTaskProgress());
                showRoundHashAndDate(context, dashboardReviewerTasksItemViewModel);
                BrandingHelper.setTextViewTextColor(context, mDashboardTaskItemDueCount, BrandingThemeItemType.NAV_BAR_ITEM);
                // A bar at FokoConstants.MAX_VALUE_OF_PROGRESS gets the green drawable and
                // anything else the light-green one; both calls pass wfs_progress_bar as the first
                // drawable.
                if (dashboardReviewerTasksItemViewModel.getTaskProgress() == FokoConstants.MAX_VALUE_OF_PROGRESS) {
                    BrandingHelper.setProgressBarDrawable(context, mDashboardTaskItemDueProgressbar, R.drawable.wfs_progress_bar, R.drawable.progress_horizontal_green_16dp);
                } else {
                    BrandingHelper.setProgressBarDrawable(context, mDashboardTaskItemDueProgressbar, R.drawable.wfs_progress_bar, R.drawable.progress_horizontal_light_green_16dp);
                }
                mDashboardAssigneeCount.setVisibility(View.GONE);
                mDashboardCountProgressView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the round line only when the view model has a round, filled with the round number and
     * start date, and picks padding to match. On the overview this is 8dp top and bottom with the
     * line and 15dp without; elsewhere it is 10dp by 8dp in both cases.
     */
    private void showRoundHashAndDate(Context context, DashboardReviewerTaskItemViewModelProtocol dashboardReviewerTasksItemViewModel) {
        if (dashboardReviewerTasksItemViewModel.getRoundHash() != null) {
            mRoundHashAndDate.setText(context.getResources().getString(R.string.dashboard_reviewer_task_detail_list_round_hash, String.valueOf(dashboardReviewerTasksItemViewModel.getRoundHash()), dashboardReviewerTasksItemViewModel.getDate()));
            mRoundHashAndDate.setVisibility(View.VISIBLE);
            if (mDashboardReviewerItemsViewSource.equals(DashboardReviewerItemsViewSource.DASHBOARD_REVIEWER_OVERVIEW)) {
                setHorizontalAndVerticalPadding(PADDING_15, PADDING_8);
            } else {
                setHorizontalAndVerticalPadding(PADDING_10, PADDING_8);
            }
        } else {
            mRoundHashAndDate.setVisibility(View.GONE);
            if (mDashboardReviewerItemsViewSource.equals(DashboardReviewerItemsViewSource.DASHBOARD_REVIEWER_OVERVIEW)) {
                setHorizontalAndVerticalPadding(PADDING_15, PADDING_15);
            } else {
                setHorizontalAndVerticalPadding(PADDING_10, PADDING_8);
            }
        }
    }

    /**
     * Uses the same horizontal value left and right and the same vertical value top and bottom,
     * each converted from dp by DimensionUtil.dpToPx.
     */
    private void setHorizontalAndVerticalPadding(int horizontalPadding, int verticalPadding) {
        mChildLayout.setPadding(DimensionUtil.dpToPx(horizontalPadding), DimensionUtil.dpToPx(verticalPadding), DimensionUtil.dpToPx(horizontalPadding), DimensionUtil.dpToPx(verticalPadding));
    }

    /**
     * Posts a user-tasks event with name, id, range and deep link for USERS rows, or a task event
     * with project id, name and deep link for TASKS rows. Any other type posts nothing.
     */
    @OnClick(R.id.child_layout)
    public void onDashboardReviewerTaskItemClick() {
        switch (mTaskType) {
            case USERS:
                EventBus.getDefault().post(new DashboardReviewerUserTasksItemClickEvent(mUserName, mUserId, mTaskRangeType, mDeepLink));
                break;
            case TASKS:
                EventBus.getDefault().post(new DashboardReviewerTaskClickEvent(mTaskId, mTaskName, mDeepLink));
                break;
        }
    }
}
