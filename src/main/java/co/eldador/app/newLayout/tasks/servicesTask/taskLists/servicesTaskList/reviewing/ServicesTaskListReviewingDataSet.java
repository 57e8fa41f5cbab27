/*
 * Builds rows for tasks under review from the controller's items: an empty-state row when there
 * are none, otherwise one ONGOING header followed by every item tagged ONGOING, with no grouping
 * by due date.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.reviewing;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskItem;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListDataSetProtocol;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListFragment;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListModelControllerProtocol;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders.ServicesTaskEmptyViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.List;

public class ServicesTaskListReviewingDataSet extends ServicesTaskListDataSetProtocol {
    /**
     * The constructor takes any controller, so one of another type fails this cast with
     * ClassCastException after the base constructor runs.
     */
    private final ServicesTaskListReviewingModelController mModelController = (ServicesTaskListReviewingModelController) getModelController();

    public ServicesTaskListReviewingDataSet(ServicesTaskListModelControllerProtocol modelController, ServicesTaskListFragment.TaskListType taskListType) {
        super(modelController, taskListType);
    }

    @Override
    protected void setTaskData() {
        List<ServicesTaskItem> taskItems = mModelController.getTaskItems();

        if (taskItems.isEmpty()) {
            mRecyclerViewItems.add(new RecyclerViewItem(new ServicesTaskEmptyViewModel(getTaskListType()),
                    Types.Empty));
        } else {
            // Unlike the assigned list, this header is added once for the whole list, whatever the
            // due dates are.
            addTaskHeader(FokoTypes.TaskType.ONGOING);
            for (ServicesTaskItem servicesTaskItem : taskItems) {
                addTaskItem(servicesTaskItem, FokoTypes.TaskType.ONGOING);
            }
        }
    }
}
