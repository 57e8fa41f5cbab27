/*
 * Connects the shared paging logic to an assigned data set, which this controller builds with the
 * ASSIGNED list type and returns from getDataSet.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.assigned;

import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListDataSetProtocol;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListFragment;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListModelControllerProtocol;

public class ServicesTaskListAssignedModelController extends ServicesTaskListModelControllerProtocol {
    /**
     * The data set casts this controller back to the assigned type, so it has to be built here
     * with this.
     */
    private final ServicesTaskListDataSetProtocol mItemDataSet = new ServicesTaskListAssignedDataSet(this, ServicesTaskListFragment.TaskListType.ASSIGNED);

    @Override
    public ServicesTaskListDataSetProtocol getDataSet() {
        return mItemDataSet;
    }
}
