/*
 * Empty-state data for one list type, exposing only whether that type is ARCHIVED.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders;

import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListFragment;

public class ServicesTaskEmptyViewModel implements ServicesTaskEmptyViewModelProtocol {
    private final ServicesTaskListFragment.TaskListType mTaskListType;

    public ServicesTaskEmptyViewModel(ServicesTaskListFragment.TaskListType taskListType) {
        mTaskListType = taskListType;
    }

    @Override
    public boolean isArchivedTaskList() {
        // Every other list type, SCHEDULED included, and a null type all give false.
        return (mTaskListType == ServicesTaskListFragment.TaskListType.ARCHIVED);
    }
}
