/*
 * The contract the reviewer task view holder reads through. It provides the two streams to
 * observe, the item data set for the nested adapter, the dashboard type, and a hook that rebuilds
 * the items from the latest task data.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.network.dashboard.response.DashboardInformationResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponseResult;
import co.eldador.app.newLayout.dashboard.DashboardDataSet;
import co.eldador.app.newLayout.dashboard.DashboardReviewerTaskItemDataSet;

import java.util.List;

interface
DashboardReviewerTaskViewModelProtocol {

    MutableLiveData<FokoLiveData<DashboardReviewerTaskResponse>>
    getDashboardReviewerTaskResponse();

    DashboardReviewerTaskItemDataSet getDashboardReviewerTaskDataSet();

    /**
     * Called by the view holder when the task response becomes READY, just before the adapter is
     * notified.
     */
    void generateReviewerTaskItems();

    DashboardDataSet.Types getDashboardType();

    /**
     * May be null while no task response has been posted.
     */
    List<DashboardReviewerTaskResponseResult> getDashboardReviewerTaskData();

    MutableLiveData<FokoLiveData<DashboardInformationResponse>>
    getDashboardInformationResponse();
}
