/*
 * Adapts a DashboardAssigneeTaskResponse to the task item protocol. Each getter forwards to the
 * response on every call, and nothing is cached here.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import androidx.annotation.NonNull;

import co.eldador.app.network.dashboard.response.DashboardAssigneeTaskResponse;

public class DashboardTaskItemViewModel implements DashboardTaskItemViewModelProtocol {

    /**
     * Held by reference, so any change made to this response object shows up at the next bind.
     */
    private final DashboardAssigneeTaskResponse mDashboardAssigneeTaskResponse;

    public DashboardTaskItemViewModel(@NonNull DashboardAssigneeTaskResponse dashboardAssigneeTaskResponse) {
        mDashboardAssigneeTaskResponse = dashboardAssigneeTaskResponse;
    }

    @Override
    public String getTaskName() {
        return mDashboardAssigneeTaskResponse.getName();
    }

    @Override
    public String getTaskStatus() {
        return mDashboardAssigneeTaskResponse.getStatus();
    }

    @Override
    public String getDeepLink() {
        return mDashboardAssigneeTaskResponse.getDeeplink();
    }

}
