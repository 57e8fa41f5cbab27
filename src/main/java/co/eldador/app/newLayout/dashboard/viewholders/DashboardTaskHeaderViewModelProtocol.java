package co.eldador.app.newLayout.dashboard.viewholders;

import co.eldador.app.newLayout.dashboard.DashboardAssigneeTasksDataSet;

/**
 * Declares the task type accessor that the header row switches on.
 */
interface DashboardTaskHeaderViewModelProtocol {

    DashboardAssigneeTasksDataSet.Types getTaskType();
}
