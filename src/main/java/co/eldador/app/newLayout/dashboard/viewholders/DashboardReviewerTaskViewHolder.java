/*
 * Shows a dashboard card that lists reviewer tasks, either due today or ongoing, in a nested list
 * driven by two LiveData streams from the bound item's view model. updateViewWithData casts the
 * item data to DashboardReviewerTaskViewModelProtocol, creates the nested adapter on the first
 * bind, then replaces both observers. The task observer switches between loading, data and error
 * layouts and rebuilds the items on READY. The information observer hides and collapses the card
 * to zero height for a user who is not an active reviewer, and restores the saved height
 * otherwise. Observers use the item view's context as lifecycle owner, so that context must
 * implement LifecycleOwner.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.dashboard.response.DashboardInformationResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponse;
import co.eldador.app.newLayout.dashboard.DashboardDataSet;
import co.eldador.app.newLayout.dashboard.DashboardReviewerTaskItemAdapter;
import co.eldador.app.newLayout.dashboard.event.DashboardNetworkRetryEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class DashboardReviewerTaskViewHolder extends DashboardViewHolder {

    @BindView(R.id.dashboard_main_layout)
    ConstraintLayout mMainLayout;

    @BindView(R.id.dashboard_assignee_recycler_view)
    RecyclerView mDashboardReviewerOngoingRecyclerView;

    /**
     * Created only on the first bind, so it keeps the data set of the first item bound; later
     * binds only notify it.
     */
    DashboardReviewerTaskItemAdapter mDashboardReviewerTaskItemAdapter;

    /**
     * Set on every bind and read by getRetryEventType, so it must be assigned before any error
     * layout can offer a retry.
     */
    DashboardDataSet.Types mDashboardType;

    /**
     * The LiveData and observer pairs are remembered so the next bind can detach the previous
     * observer before attaching a new one.
     */
    private LiveData<FokoLiveData<DashboardReviewerTaskResponse>> mTaskResponseLiveData;
    private Observer<FokoLiveData<DashboardReviewerTaskResponse>> mTaskResponseObserver;
    private LiveData<FokoLiveData<DashboardInformationResponse>> mInformationResponseLiveData;
    private Observer<FokoLiveData<DashboardInformationResponse>> mInformationResponseObserver;

    /**
     * True while the card is collapsed to zero height; mMainLayoutHeight holds the height from
     * before the collapse. For example, a height of 600 is saved, the height becomes 0, and 600 is
     * restored once the user is an active reviewer again.
     */
    private boolean mMainLayoutCollapsed;
    private int mMainLayoutHeight;

    public DashboardReviewerTaskViewHolder(@NonNull View view) {
        super(view);
        mDashboardReviewerOngoingRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
    }

    @Override
    protected DashboardNetworkRetryEvent.Types getRetryEventType() {
        // Only the due-today type maps to its own retry event; any other type, including null
        // before the first bind, falls back to the ongoing-task event.
        if (mDashboardType == DashboardDataSet.Types.DashboardReviewerDueTodayTask) {
            return DashboardNetworkRetryEvent.Types.DashboardReviewerDueTodayTasks;
        }
        return DashboardNetworkRetryEvent.Types.DashboardReviewerOngoingTask;
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        DashboardReviewerTaskViewModelProtocol data =
                (DashboardReviewerTaskViewModelProtocol) recyclerViewItem.getData();
        // Stored before the observers are attached, because LiveData can deliver the current value
        // at once and an error there needs the right retry type.
        mDashboardType = data.getDashboardType();

        if (mDashboardReviewerTaskItemAdapter == null) {
            mDashboardReviewerTaskItemAdapter = new DashboardReviewerTaskItemAdapter(data.getDashboardReviewerTaskDataSet());
            mDashboardReviewerOngoingRecyclerView.setAdapter(mDashboardReviewerTaskItemAdapter);
        }

        Observer<FokoLiveData<DashboardReviewerTaskResponse>> observer = fokoLiveData -> {

            // Any state other than LOADING, READY or ERROR leaves the layout unchanged.
            switch (fokoLiveData.mState) {
                case LOADING:
                    showLoading();
                    break;

                case READY:
                    // The items must be rebuilt from the latest response before the adapter is
                    // notified, or the list would redraw the old items.
                    data.generateReviewerTaskItems();
                    mDashboardReviewerTaskItemAdapter.notifyDataSetChanged();
                    showData();
                    break;

                case ERROR:
                    // The error type is the ongoing-task one for both dashboard types.
                    showErrorLayout(fokoLiveData.mError, FokoTypes.DashboardErrorType.DASHBOARD_REVIEWER_ONGOING_TASK);
                    break;

                default:
                    break;
            }
        };

        // Without this removal a recycled holder would keep an observer for the earlier item and
        // redraw itself with that item's data.
        if (mTaskResponseLiveData != null) {
            mTaskResponseLiveData.removeObserver(mTaskResponseObserver);
        }
        mTaskResponseLiveData = data.getDashboardReviewerTaskResponse();
        mTaskResponseObserver = observer;
        // The cast throws ClassCastException if the item view's context is not a LifecycleOwner.
        // The observer is detached automatically when that owner is destroyed.
        data.getDashboardReviewerTaskResponse().observe(
                (LifecycleOwner) itemView.getContext(), observer);

        Observer<FokoLiveData<DashboardInformationResponse>> dashboardInformationResponseObserver = fokoLiveData -> {
            switch (fokoLiveData.mState) {

                case READY:
                    // mData is read without a null check, so a READY value must carry data.
                    if (fokoLiveData.mData.isActiveReviewer()) {
                        mMainLayout.setVisibility(View.VISIBLE);
                        // Restores the height only if this holder collapsed the card earlier;
                        // otherwise the current height is left alone.
                        if (mMainLayoutCollapsed) {
                            RecyclerView.LayoutParams activeLayoutParams =
                                    (RecyclerView.LayoutParams) mMainLayout.getLayoutParams();
                            activeLayoutParams.height = mMainLayoutHeight;
                            mMainLayout.setLayoutParams(activeLayoutParams);
                            mMainLayoutCollapsed = false;
                        }
                    } else {
                        mMainLayout.setVisibility(View.GONE);
                        RecyclerView.LayoutParams layoutParams =
                                (RecyclerView.LayoutParams) mMainLayout.getLayoutParams();
                        // The height is saved only on the first collapse, so later inactive
                        // updates do not overwrite 600 with 0.
                        if (!mMainLayoutCollapsed) {
                            mMainLayoutHeight = layoutParams.height;
                            mMainLayoutCollapsed = true;
                        }
                        // The height is set to 0 as well as GONE, and the row keeps that height
                        // until an active-reviewer update restores it.
                        layoutParams.height = 0;
                        mMainLayout.setLayoutParams(layoutParams);
                    }
                    break;
                default:
                    break;
            }
        };

        if (mInformationResponseLiveData != null) {
            mInformationResponseLiveData.removeObserver(mInformationResponseObserver);
        }
        mInformationResponseLiveData = data.getDashboardInformationResponse();
        mInformationResponseObserver = dashboardInformationResponseObserver;
        data.getDashboardInformationResponse().observe(
                (LifecycleOwner) itemView.getContext(), dashboardInformationResponseObserver);

    }
}
