/*
 * Connects the shared paging logic to a reviewing data set, built with the REVIEWING list type and
 * returned from getDataSet.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.reviewing;

import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListDataSetProtocol;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListFragment;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListModelControllerProtocol;

public class ServicesTaskListReviewingModelController extends ServicesTaskListModelControllerProtocol {
    /**
     * Passing this lets the data set read this controller's task items when it builds its rows.
     */
    private final ServicesTaskListDataSetProtocol mItemDataSet = new ServicesTaskListReviewingDataSet(this, ServicesTaskListFragment.TaskListType.REVIEWING);

    @Override
    public ServicesTaskListDataSetProtocol getDataSet() {
        return mItemDataSet;
    }
}
