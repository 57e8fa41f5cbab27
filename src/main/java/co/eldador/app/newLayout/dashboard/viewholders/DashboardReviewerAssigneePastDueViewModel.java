/*
 * Backs the reviewer past-due section with two shared live data objects, the past-due task
 * response and the dashboard information. It also holds a reviewer task item data set built with
 * this model. The view holder calls generateReviewerAssigneePastDueItems when the response is
 * ready, which hands the current results to the data set along with the user, past-due and
 * home-screen type flags. Each live data getter returns the same instance it was given.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoTypes;
import co.eldador.app.network.dashboard.response.DashboardInformationResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponseResult;
import co.eldador.app.newLayout.dashboard.DashboardReviewerTaskItemDataSet;

import java.util.List;

public class DashboardReviewerAssigneePastDueViewModel implements DashboardReviewerAssigneePastDueViewModelProtocol {
    private final MutableLiveData<FokoLiveData<DashboardReviewerTaskResponse>> mDashboardReviewerAssigneePastDueResponse;
    private final MutableLiveData<FokoLiveData<DashboardInformationResponse>> mDashboardInformationResponse;
    private final DashboardReviewerTaskItemDataSet mDataSet;

    public DashboardReviewerAssigneePastDueViewModel(MutableLiveData<FokoLiveData<DashboardReviewerTaskResponse>> dashboardReviewerAssigneePastDueResponse, MutableLiveData<FokoLiveData<DashboardInformationResponse>> dashboardInformationResponse) {
        this.mDashboardReviewerAssigneePastDueResponse = dashboardReviewerAssigneePastDueResponse;
        this.mDashboardInformationResponse = dashboardInformationResponse;
        // The data set receives this model, so it can call back into the getters.
        mDataSet = new DashboardReviewerTaskItemDataSet(this);
    }

    @Override
    public DashboardReviewerTaskItemDataSet getDashboardReviewerTaskItemDataSet() {
        return mDataSet;
    }

    @Override
    public void generateReviewerAssigneePastDueItems() {
        // The three type flags are fixed for this section; only the result list varies between
        // calls.
        mDataSet.generateReviewerTaskDueItems(
                getDashboardReviewerAssigneePastDueData(),
                FokoTypes.ReviewerTaskType.USERS,
                FokoTypes.ReviewerTaskRangeType.PAST_DUE,
                FokoTypes.DashboardReviewerItemsViewSource.DASHBOARD_HOME
        );
    }

    @Override
    public List<DashboardReviewerTaskResponseResult> getDashboardReviewerAssigneePastDueData() {
        // Returns null before any value is set. Once a value exists, its mData must be non-null,
        // since getResults() is called on it directly.
        return (mDashboardReviewerAssigneePastDueResponse.getValue() != null) ? (mDashboardReviewerAssigneePastDueResponse.getValue().mData).getResults() : null;
    }

    @Override
    public MutableLiveData<FokoLiveData<DashboardReviewerTaskResponse>> getDashboardReviewerAssigneePastDueResponse() {
        return mDashboardReviewerAssigneePastDueResponse;
    }

    @Override
    public MutableLiveData<FokoLiveData<DashboardInformationResponse>> getDashboardInformationResponse() {
        return mDashboardInformationResponse;
    }
}
