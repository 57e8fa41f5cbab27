/*
 * Shows the reviewer's list of assignees' past-due tasks and hides the whole section for users who
 * are not active reviewers. On each bind it detaches both observers from the previously bound
 * model and creates the adapter once. It then observes two live data objects. The past-due
 * response regenerates items and toggles loading, content and error states. The dashboard
 * information sets the section's visibility and height. The saved height and collapsed flag
 * persist across binds, so a collapsed row can be restored to its earlier height.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.dashboard.response.DashboardInformationResponse;
import co.eldador.app.newLayout.dashboard.DashboardReviewerTaskItemAdapter;
import co.eldador.app.newLayout.dashboard.event.DashboardNetworkRetryEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class DashboardReviewerAssigneePastDueViewHolder extends DashboardViewHolder {
    /**
     * Wraps the data set of the first model bound; later binds reuse it.
     */
    DashboardReviewerTaskItemAdapter mDashboardReviewerTaskItemAdapter;

    @BindView(R.id.dashboard_assignee_recycler_view)
    RecyclerView mDashboardReviewerRecyclerView;

    @BindView(R.id.dashboard_main_layout)
    ConstraintLayout mMainLayout;

    private DashboardReviewerAssigneePastDueViewModelProtocol mBoundModel;
    private Observer mReviewerTaskObserver;
    private Observer mDashboardInfoObserver;
    /**
     * True while the row is collapsed to zero height. It keeps mMainLayoutHeight from being
     * overwritten with zero.
     */
    private boolean mHeightCollapsed;
    /**
     * Height saved before collapsing, restored when the user is an active reviewer again.
     */
    private int mMainLayoutHeight;

    public DashboardReviewerAssigneePastDueViewHolder(View itemView) {
        super(itemView);
        // The recycler view field is dereferenced right after super, so it must be bound by then.
        mDashboardReviewerRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    @Override
    protected DashboardNetworkRetryEvent.Types getRetryEventType() {
        return DashboardNetworkRetryEvent.Types.DashboardReviewerAssigneePastDueTask;
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        DashboardReviewerAssigneePastDueViewModelProtocol dashboardReviewerTaskModel = (DashboardReviewerAssigneePastDueViewModelProtocol) recyclerViewItem.getData();
        // Both observers are set in the same call that sets mBoundModel, so they are non-null
        // whenever this runs.
        if (mBoundModel != null) {
            mBoundModel.getDashboardReviewerAssigneePastDueResponse().removeObserver(mReviewerTaskObserver);
            mBoundModel.getDashboardInformationResponse().removeObserver(mDashboardInfoObserver);
        }
        mBoundModel = dashboardReviewerTaskModel;

        // This guard keeps the recycler view from receiving a new adapter on every rebind.
        if (mDashboardReviewerTaskItemAdapter == null) {
            mDashboardReviewerTaskItemAdapter = new DashboardReviewerTaskItemAdapter(dashboardReviewerTaskModel.getDashboardReviewerTaskItemDataSet());
            mDashboardReviewerRecyclerView.setAdapter(mDashboardReviewerTaskItemAdapter);
        }

        // get assignee past due task for reviewer
        Observer dashboardReviewerTaskObserver = (Observer<FokoLiveData>) reviewerTaskResult -> {
            switch (reviewerTaskResult.mState) {
                case READY:
                    // Items are regenerated before the adapter is notified; otherwise the list
                    // would redraw stale items.
                    dashboardReviewerTaskModel.generateReviewerAssigneePastDueItems();
                    mDashboardReviewerRecyclerView.getAdapter().notifyDataSetChanged();
                    showData();
                    break;
                case LOADING:
                    showLoading();
                    break;
                case ERROR:
                    showErrorLayout(reviewerTaskResult.mError, FokoTypes.DashboardErrorType.DASHBOARD_REVIEWER_ASSIGNEE_PAST_DUE);
                    break;
            }
        };

        mReviewerTaskObserver = dashboardReviewerTaskObserver;
        // Needs a LifecycleOwner context. The observer is stored first so the next bind can remove
        // it.
        dashboardReviewerTaskModel.getDashboardReviewerAssigneePastDueResponse().observe((LifecycleOwner) itemView.getContext(), dashboardReviewerTaskObserver);

        // show this section only for active reviewers
        Observer dashboardInfoObserver = (Observer<FokoLiveData>) dashboardInfoData -> {
            // Only READY changes visibility; loading and error emissions leave the row as it is.
            switch (dashboardInfoData.mState) {
                case READY:
                    // mData is treated as non-null in the READY state.
                    DashboardInformationResponse dashboardInformationResponse = (DashboardInformationResponse)dashboardInfoData.mData;
                    if(dashboardInformationResponse.isActiveReviewer()){
                        mMainLayout.setVisibility(View.VISIBLE);
                        if (mHeightCollapsed) {
                            // This cast requires the main layout to be the item's root, laid out
                            // directly by the RecyclerView.
                            RecyclerView.LayoutParams visibleParams = (RecyclerView.LayoutParams) mMainLayout.getLayoutParams();
                            visibleParams.height = mMainLayoutHeight;
                            mHeightCollapsed = false;
                            mMainLayout.setLayoutParams(visibleParams);
                        }
                    } else {
                        mMainLayout.setVisibility(View.GONE);
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mMainLayout.getLayoutParams();
                        // Saves the height only on the first collapse. For example, a 300 px row
                        // collapses to 0 with 300 saved. A second non-reviewer emission keeps the
                        // saved 300, and a later reviewer emission restores it.
                        if (!mHeightCollapsed) {
                            mMainLayoutHeight = layoutParams.height;
                            mHeightCollapsed = true;
                        }
                        // The height is zeroed as well as set to GONE, so the row takes no
                        // vertical space in the list.
                        layoutParams.height = 0;
                        mMainLayout.setLayoutParams(layoutParams);
                    }
                    break;
            }
        };

        mDashboardInfoObserver = dashboardInfoObserver;
        dashboardReviewerTaskModel.getDashboardInformationResponse().observe((LifecycleOwner) itemView.getContext(), dashboardInfoObserver);
    }
}
