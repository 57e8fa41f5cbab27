/*
 * Contract through which the count row gets the LiveData it observes and the four counts it
 * displays once that data is READY.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.network.dashboard.response.DashboardAssigneeTaskCountResponse;

interface DashboardAssigneeTaskCountViewModelProtocol {
  MutableLiveData<FokoLiveData<DashboardAssigneeTaskCountResponse>> getDashboardAssigneeTaskCountResponse();

  int getPastDueTaskCount();

  int getTodayDueTaskCount();

  int getThisWeekDueTaskCount();

  int getOngoingDueTaskCount();
}
