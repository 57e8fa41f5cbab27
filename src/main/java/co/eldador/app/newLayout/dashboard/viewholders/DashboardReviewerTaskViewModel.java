/*
 * Holds the task and information LiveData streams supplied by the caller, the dashboard type, and
 * a DashboardReviewerTaskItemDataSet built with this view model as its source. The view holder
 * observes both streams. When the task response is READY it calls generateReviewerTaskItems, which
 * passes the latest results to the data set with the TODAY range for the due-today type and the
 * ONGOING range for any other type.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoTypes;
import co.eldador.app.network.dashboard.response.DashboardInformationResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponseResult;
import co.eldador.app.newLayout.dashboard.DashboardDataSet;
import co.eldador.app.newLayout.dashboard.DashboardReviewerTaskItemDataSet;

import java.util.List;

public class DashboardReviewerTaskViewModel implements DashboardReviewerTaskViewModelProtocol {

    private final MutableLiveData<FokoLiveData<DashboardReviewerTaskResponse>>
            mDashboardReviewerTaskResponse;
    /**
     * The information stream is shared with the caller, and the view holder uses its
     * isActiveReviewer flag to show or collapse the card.
     */
    MutableLiveData<FokoLiveData<DashboardInformationResponse>> mDashboardInformationResponse;
    private final DashboardReviewerTaskItemDataSet mDataSet;
    private final DashboardDataSet.Types mDashboardType;

    public DashboardReviewerTaskViewModel(
            MutableLiveData<FokoLiveData<DashboardReviewerTaskResponse>> dashboardReviewerTaskResponse,
            MutableLiveData<FokoLiveData<DashboardInformationResponse>> dashboardInformationResponse,
            DashboardDataSet.Types dashboardType) {
        mDashboardReviewerTaskResponse = dashboardReviewerTaskResponse;
        mDashboardInformationResponse = dashboardInformationResponse;
        // The data set receives this view model as its source.
        mDataSet = new DashboardReviewerTaskItemDataSet(this);
        mDashboardType = dashboardType;
    }

    @Override
    public MutableLiveData<FokoLiveData<DashboardReviewerTaskResponse>>
    getDashboardReviewerTaskResponse() {
        return mDashboardReviewerTaskResponse;
    }

    @Override
    public DashboardReviewerTaskItemDataSet getDashboardReviewerTaskDataSet() {
        return mDataSet;
    }

    @Override
    public void generateReviewerTaskItems() {
        // Both branches use the TASKS type and the DASHBOARD_HOME source and differ only in the
        // range.
        if (mDashboardType == DashboardDataSet.Types.DashboardReviewerDueTodayTask) {
            mDataSet.generateReviewerTaskDueItems(getDashboardReviewerTaskData(),
                    FokoTypes.ReviewerTaskType.TASKS, FokoTypes.ReviewerTaskRangeType.TODAY,
                    FokoTypes.DashboardReviewerItemsViewSource.DASHBOARD_HOME);
        } else {
            mDataSet.generateReviewerTaskDueItems(getDashboardReviewerTaskData(),
                    FokoTypes.ReviewerTaskType.TASKS, FokoTypes.ReviewerTaskRangeType.ONGOING,
                    FokoTypes.DashboardReviewerItemsViewSource.DASHBOARD_HOME);
        }
    }

    @Override
    public DashboardDataSet.Types getDashboardType() {
        return mDashboardType;
    }

    @Override
    public List<DashboardReviewerTaskResponseResult> getDashboardReviewerTaskData() {
        // Returns null until a value has been posted. Once a value exists, its mData is read
        // without a check, so a posted value must carry data.
        return mDashboardReviewerTaskResponse.getValue() != null ?
                mDashboardReviewerTaskResponse.getValue().mData.getResults() : null;
    }

    @Override
    public MutableLiveData<FokoLiveData<DashboardInformationResponse>>
    getDashboardInformationResponse() {
        return mDashboardInformationResponse;
    }
}
