/*
 * Supplies the task type that picks a header row's title and icon. The no-argument constructor
 * leaves the type null, and the holder's switch cannot accept null.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.newLayout.dashboard.DashboardAssigneeTasksDataSet;

public class DashboardTaskHeaderViewModel implements DashboardTaskHeaderViewModelProtocol {

    DashboardAssigneeTasksDataSet.Types mTaskType;
    public DashboardTaskHeaderViewModel() {}

    public DashboardTaskHeaderViewModel(DashboardAssigneeTasksDataSet.Types taskType) {
        mTaskType = taskType;
    }

    @Override
    public DashboardAssigneeTasksDataSet.Types getTaskType() {
        return mTaskType;
    }

}
