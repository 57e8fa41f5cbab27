/*
 * Contract between the reviewer past-due view holder and its model. The holder observes the
 * past-due response and the dashboard information live data, asks for items to be regenerated when
 * the response is ready, and builds its adapter from the model's data set.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.network.dashboard.response.DashboardInformationResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponseResult;
import co.eldador.app.newLayout.dashboard.DashboardReviewerTaskItemDataSet;

import java.util.List;

interface DashboardReviewerAssigneePastDueViewModelProtocol{
    DashboardReviewerTaskItemDataSet getDashboardReviewerTaskItemDataSet();
    void generateReviewerAssigneePastDueItems();
    List<DashboardReviewerTaskResponseResult> getDashboardReviewerAssigneePastDueData();
    MutableLiveData<FokoLiveData<DashboardReviewerTaskResponse>> getDashboardReviewerAssigneePastDueResponse();
    MutableLiveData<FokoLiveData<DashboardInformationResponse>> getDashboardInformationResponse();
}
