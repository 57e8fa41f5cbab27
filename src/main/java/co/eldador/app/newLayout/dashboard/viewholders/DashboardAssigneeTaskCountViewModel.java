/*
 * Wraps one LiveData of the assignee count response and reads four counts from its current value.
 * Each count is 0 while the response's data is null.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.network.dashboard.response.DashboardAssigneeTaskCountResponse;

public class DashboardAssigneeTaskCountViewModel implements DashboardAssigneeTaskCountViewModelProtocol {

  /**
   * Package-private and shared with the holder, which observes this same instance.
   */
  MutableLiveData<FokoLiveData<DashboardAssigneeTaskCountResponse>> mDashboardAssigneeCountResponse;

  public DashboardAssigneeTaskCountViewModel(MutableLiveData<FokoLiveData<DashboardAssigneeTaskCountResponse>> assigneeTaskCountResponse) {
    mDashboardAssigneeCountResponse = assigneeTaskCountResponse;
  }

  @Override
  public int getPastDueTaskCount() {
    // getValue() is dereferenced directly, so the LiveData must already hold a wrapper whenever a
    // count is read; only its mData may be null. The holder reads counts only on READY.
    return mDashboardAssigneeCountResponse.getValue().mData == null ? 0 : mDashboardAssigneeCountResponse.getValue().mData.getPastDue();
  }

  @Override
  public int getTodayDueTaskCount() {
    return mDashboardAssigneeCountResponse.getValue().mData == null ? 0 : mDashboardAssigneeCountResponse.getValue().mData.getDueToday();
  }

  @Override
  public int getThisWeekDueTaskCount() {
    return mDashboardAssigneeCountResponse.getValue().mData == null ? 0 : mDashboardAssigneeCountResponse.getValue().mData.getDueThisWeek();
  }

  @Override
  public int getOngoingDueTaskCount() {
    return mDashboardAssigneeCountResponse.getValue().mData == null ? 0 : mDashboardAssigneeCountResponse.getValue().mData.getOngoing();
  }

  @Override
  public MutableLiveData<FokoLiveData<DashboardAssigneeTaskCountResponse>> getDashboardAssigneeTaskCountResponse() {
    return mDashboardAssigneeCountResponse;
  }
}
