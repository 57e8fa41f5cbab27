/*
 * Builds the archived task rows from the model controller's items: one empty-state row when there
 * are none, otherwise one row per item in list order, with no section headers.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.archived;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskItem;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListDataSetProtocol;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListFragment;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders.ServicesTaskEmptyViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.List;

public class ServicesTaskListArchivedDataSet extends ServicesTaskListDataSetProtocol {
    /**
     * The cast runs after the base constructor has finished, so a controller of another type fails
     * here with ClassCastException.
     */
    private final ServicesTaskListArchivedModelController mModelController = (ServicesTaskListArchivedModelController) getModelController();

    public ServicesTaskListArchivedDataSet(ServicesTaskListArchivedModelController modelController, ServicesTaskListFragment.TaskListType taskListType) {
        super(modelController, taskListType);
    }

    @Override
    protected void setTaskData() {
        List<ServicesTaskItem> taskItems = mModelController.getTaskItems();

        if (taskItems.isEmpty()) {
            // The empty model gets this list's type, which its controller sets to ARCHIVED.
            mRecyclerViewItems.add(new RecyclerViewItem(new ServicesTaskEmptyViewModel(getTaskListType()),
                    Types.Empty));
        } else {
            for (ServicesTaskItem servicesTaskItem : taskItems) {
                addTaskItem(servicesTaskItem, FokoTypes.TaskType.NO_HEADER);
            }
        }
    }
}
