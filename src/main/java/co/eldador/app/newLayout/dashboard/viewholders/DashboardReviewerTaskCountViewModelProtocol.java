/*
 * Sets out what the task count holder casts its item data to: three counts and the two streams it
 * observes.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.network.dashboard.response.DashboardInformationResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskCountResponse;

interface DashboardReviewerTaskCountViewModelProtocol {

        int getInReviewTaskCount();

        int getCompletedTodayTaskCount();

        int getCompletedThisWeekTaskCount();

        MutableLiveData<FokoLiveData<DashboardReviewerTaskCountResponse>> getDashboardReviewerTaskCountResponse();

        MutableLiveData<FokoLiveData<DashboardInformationResponse>> getDashboardInformationResponse();

}
