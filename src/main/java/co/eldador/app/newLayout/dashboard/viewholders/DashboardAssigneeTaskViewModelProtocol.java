/*
 * Contract through which the assignee task row gets the LiveData it observes, the data set for its
 * inner adapter, and the call that regenerates that data set's items.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.network.dashboard.response.DashboardAssigneeTaskResponse;
import co.eldador.app.newLayout.dashboard.DashboardAssigneeTasksDataSet;

import java.util.List;

interface DashboardAssigneeTaskViewModelProtocol {
  MutableLiveData<FokoLiveData<List<DashboardAssigneeTaskResponse>>> getAssigneeTaskData();

  void generateAssigneeTaskItems();

  DashboardAssigneeTasksDataSet getAssigneeDataSet();
}
