/*
 * Ties the shared paging logic to an archived data set, which this controller creates with the
 * ARCHIVED list type and returns from getDataSet.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.archived;

import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListDataSetProtocol;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListFragment;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListModelControllerProtocol;

public class ServicesTaskListArchivedModelController extends ServicesTaskListModelControllerProtocol {
    /**
     * Created during field initialization, after the base class fields exist, with this controller
     * passed in.
     */
    private final ServicesTaskListDataSetProtocol mServicesTaskListDataSet = new ServicesTaskListArchivedDataSet(this, ServicesTaskListFragment.TaskListType.ARCHIVED);

    @Override
    public ServicesTaskListDataSetProtocol getDataSet() {
        return mServicesTaskListDataSet;
    }
}
