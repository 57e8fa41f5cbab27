/*
 * Shows a dashboard card with a reviewer's task counts (in review, completed today, completed this
 * week), driven by two LiveData streams taken from the item's view model. Each bind swaps
 * observers on both streams. The task-count stream's state switches the card between loading,
 * error and filled content. The information stream shows the whole card for an active reviewer and
 * otherwise collapses it to zero height, remembering the old height so a later active state can
 * restore it. A click on the child layout posts an EventBus event asking for the reviewing tasks
 * tab.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.dashboard.response.DashboardInformationResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskCountResponse;
import co.eldador.app.newLayout.dashboard.event.DashboardNetworkRetryEvent;
import co.eldador.app.newLayout.dashboard.event.DashboardViewAllTasksClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

public class DashboardReviewerTaskCountViewHolder extends DashboardViewHolder {

    @BindView(R.id.dashboard_main_layout)
    ConstraintLayout mMainLayout;
    @BindView(R.id.dashboard_task_count_all_caught_up)
    TextView mDashboardTaskAllCaughtUpView;
    @BindView(R.id.dashboard_in_review_layout)
    ConstraintLayout mDashboardInReviewLayout;
    @BindView(R.id.dashboard_task_in_review_count)
    TextView mDashboardTaskInReviewCountView;
    @BindView(R.id.dashboard_task_in_review_icon_complete)
    ImageView mDashboardTaskInReviewIconComplete;
    @BindView(R.id.dashboard_task_completed_today_count)
    TextView mDashboardTaskCompletedTodayCountView;
    @BindView(R.id.dashboard_task_today_due_icon_complete)
    ImageView mDashboardTaskCompletedTodayIconComplete;
    @BindView(R.id.dashboard_task_completed_this_week_count)
    TextView mDashboardTaskCompletedThisWeekCountView;
    @BindView(R.id.dashboard_task_completed_this_week_icon_complete)
    ImageView mDashboardTaskCompletedThisWeekIconComplete;

    /**
     * Set again on every bind from itemView and cast to LifecycleOwner when observing, so the
     * hosting context must implement LifecycleOwner or the cast throws ClassCastException.
     */
    private Context mContext;

    /**
     * The stream and observer pairs are kept so the next bind of a recycled holder can detach from
     * the previous item's streams before attaching to the new ones.
     */
    private LiveData mReviewerTaskCountLiveData;
    private Observer mReviewerTaskCountObserver;
    private LiveData mInformationLiveData;
    private Observer mInformationObserver;
    /**
     * Layout height saved just before the card is collapsed to 0; null until the first collapse of
     * a layout whose height was nonzero.
     */
    private Integer mMainLayoutHeight;

    public DashboardReviewerTaskCountViewHolder(View view) {
        super(view);

        // Starts hidden with empty counts, so nothing is visible until the information stream
        // reports an active reviewer.
        prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();

        // Clears counts so a recycled holder never shows the previous item's numbers.
        mDashboardTaskInReviewCountView.setText("");
        mDashboardTaskCompletedTodayCountView.setText("");
        mDashboardTaskCompletedThisWeekCountView.setText("");

        // The card stays hidden until the information observer makes it visible.
        mMainLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        mContext = itemView.getContext();

        DashboardReviewerTaskCountViewModelProtocol dashboardReviewerTaskCountData = (DashboardReviewerTaskCountViewModelProtocol) recyclerViewItem.getData();

        // Built fresh on each bind so it captures this item's view model. On READY the counts are
        // read back through the view model rather than from liveData. States not listed leave the
        // view unchanged.
        final Observer reviewerTaskCountObserver = (Observer<FokoLiveData<DashboardReviewerTaskCountResponse>>) liveData -> {
            switch (liveData.mState) {
                case READY:
                    loadData(dashboardReviewerTaskCountData);
                    break;
                case LOADING:
                    showLoading();
                    break;
                case ERROR:
                    showErrorLayout(liveData.mError, FokoTypes.DashboardErrorType.DASHBOARD_TASK_REVIEWER_COUNT);
                    break;
            }
        };

        // Without this removal a recycled holder would keep reacting to the previous item's stream
        // as well as the new one.
        if (mReviewerTaskCountLiveData != null) {
            mReviewerTaskCountLiveData.removeObserver(mReviewerTaskCountObserver);
        }
        mReviewerTaskCountLiveData = dashboardReviewerTaskCountData.getDashboardReviewerTaskCountResponse();
        mReviewerTaskCountObserver = reviewerTaskCountObserver;
        // Observing with the context as owner ties the observer to that lifecycle, and LiveData
        // delivers its latest value to a new observer once the owner is active.
        mReviewerTaskCountLiveData.observe((LifecycleOwner) mContext, mReviewerTaskCountObserver);

        // Only READY is handled, so loading and error states of this stream leave the card's
        // visibility as it was.
        final Observer informationObserver = (Observer<FokoLiveData<DashboardInformationResponse>>) liveData -> {
            switch (liveData.mState) {
                case READY:
                    DashboardInformationResponse informationResponse = liveData.mData;
                    if (informationResponse.isActiveReviewer()) {
                        mMainLayout.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams visibleParams = mMainLayout.getLayoutParams();
                        // Restores only when a height was saved and the layout is still collapsed;
                        // e.g. 240 saved at collapse is put back as 240. Nonzero heights such as
                        // WRAP_CONTENT are left alone.
                        if (mMainLayoutHeight != null && visibleParams != null && visibleParams.height == 0) {
                            visibleParams.height = mMainLayoutHeight;
                            mMainLayout.setLayoutParams(visibleParams);
                        }
                    } else {
                        mMainLayout.setVisibility(View.GONE);
                        // The cast requires the main layout's params to be
                        // RecyclerView.LayoutParams, i.e. the layout is the item root inside the
                        // RecyclerView; otherwise it throws.
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mMainLayout.getLayoutParams();
                        // Saving only nonzero heights keeps a second collapse from overwriting the
                        // saved height with 0.
                        if (params.height != 0) {
                            mMainLayoutHeight = params.height;
                        }
                        // GONE alone is not all of the collapse; the height is also forced to 0.
                        params.height = 0;
                        mMainLayout.setLayoutParams(params);
                    }
            }
        };

        if (mInformationLiveData != null) {
            mInformationLiveData.removeObserver(mInformationObserver);
        }
        mInformationLiveData = dashboardReviewerTaskCountData.getDashboardInformationResponse();
        mInformationObserver = informationObserver;
        mInformationLiveData.observe((LifecycleOwner) mContext, mInformationObserver);
    }

    private void loadData(DashboardReviewerTaskCountViewModelProtocol dashboardTaskCountData) {
        // The all-caught-up label is shown exactly when nothing is left to review.
        if (dashboardTaskCountData.getInReviewTaskCount() == 0) {
            mDashboardTaskAllCaughtUpView.setVisibility(View.VISIBLE);
        } else {
            mDashboardTaskAllCaughtUpView.setVisibility(View.GONE);
        }
        
        // The in-review section depends on the current community's task approval feature flag,
        // regardless of the counts.
        if(FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getTaskApproval()) {
            mDashboardInReviewLayout.setVisibility(View.VISIBLE);
        } else {
            mDashboardInReviewLayout.setVisibility(View.GONE);
        }

        // in review
        String taskInReviewCount = dashboardTaskCountData.getInReviewTaskCount() == 0 ? "" : String.valueOf(dashboardTaskCountData.getInReviewTaskCount());
        // Zero shows empty text instead of "0", while the caught-up label and green icon stand for
        // that case; 3 shows "3".
        mDashboardTaskInReviewCountView.setText(taskInReviewCount);
        // completed today
        mDashboardTaskCompletedTodayCountView.setText(String.valueOf(dashboardTaskCountData.getCompletedTodayTaskCount()));
        // completed this week
        mDashboardTaskCompletedThisWeekCountView.setText(String.valueOf(dashboardTaskCountData.getCompletedThisWeekTaskCount()));
        // complete check mark for in review
        setTaskComplete(dashboardTaskCountData.getInReviewTaskCount());

        // Called after every count and icon has been written.
        showData();
    }

    /**
     * Zero tints the in-review icon green and shows the check mark; any other count tints it
     * primary blue and hides the check.
     */
    private void setTaskComplete(int inReviewTaskCount) {
        if (inReviewTaskCount == 0) {
            mDashboardTaskInReviewCountView.setCompoundDrawablesWithIntrinsicBounds(null, AndroidUtil.getAdjustedDrawable(R.drawable.ic_task_in_review, mContext, R.color.green), null, null);
            mDashboardTaskInReviewIconComplete.setVisibility(View.VISIBLE);
        } else {
            mDashboardTaskInReviewCountView.setCompoundDrawablesWithIntrinsicBounds(null, AndroidUtil.getAdjustedDrawable(R.drawable.ic_task_in_review, mContext, R.color.primary_blue), null, null);
            mDashboardTaskInReviewIconComplete.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the REVIEWING tab type for whatever subscriber opens the task list.
     */
    @OnClick(R.id.dashboard_child_layout)
    public void viewAllButtonClick() {
        EventBus.getDefault().post(new DashboardViewAllTasksClickEvent(FokoTypes.TaskTabType.REVIEWING));
    }

    /**
     * Tells the base holder which card a network retry belongs to.
     */
    @Override
    protected DashboardNetworkRetryEvent.Types getRetryEventType() {
        return DashboardNetworkRetryEvent.Types.DashboardReviewerTaskCount;
    }
}
