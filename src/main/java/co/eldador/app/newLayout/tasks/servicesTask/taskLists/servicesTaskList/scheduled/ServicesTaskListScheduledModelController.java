/*
 * Owns the data set for the scheduled task list. The constructor builds it once with the SCHEDULED
 * list type and passes this controller in, so the data set can read task items back through
 * getModelController.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.scheduled;

import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListDataSetProtocol;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListFragment;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListModelControllerProtocol;

public class ServicesTaskListScheduledModelController extends ServicesTaskListModelControllerProtocol {
    private final ServicesTaskListDataSetProtocol mServicesTaskListDataSet;

    public ServicesTaskListScheduledModelController() {
        super();
        // The field is final, so getDataSet returns this same instance for the controller's whole
        // life.
        mServicesTaskListDataSet = new ServicesTaskListScheduledDataSet(this, ServicesTaskListFragment.TaskListType.SCHEDULED);
    }

    @Override
    public ServicesTaskListDataSetProtocol getDataSet() {
        return mServicesTaskListDataSet;
    }
}
