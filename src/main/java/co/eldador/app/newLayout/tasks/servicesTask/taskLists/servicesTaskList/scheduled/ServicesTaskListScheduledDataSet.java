/*
 * Splits the scheduled task items held by the model controller into tasks whose role is CREATOR
 * and all others, then fills the inherited recycler item list from them. setTaskData reads the
 * items through getModelController and passes the two groups to generateDataSetItems. That method
 * adds one header plus one row per task for each non-empty group, or a single empty-state row when
 * both groups are empty; addTaskHeader, addTaskItem and mRecyclerViewItems come from the base
 * class.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.scheduled;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskItem;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListDataSetProtocol;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListFragment;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders.ServicesTaskEmptyViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

public class ServicesTaskListScheduledDataSet extends ServicesTaskListDataSetProtocol {
    public ServicesTaskListScheduledDataSet(ServicesTaskListScheduledModelController servicesTaskListScheduledModelController, ServicesTaskListFragment.TaskListType taskListType) {
        super(servicesTaskListScheduledModelController, taskListType);
    }

    @Override
    protected void setTaskData() {
        List<ServicesTaskItem> servicesTaskItems = getModelController().getTaskItems();
        List<ServicesTaskItem> createdTaskList = new ArrayList<>();
        List<ServicesTaskItem> assignedTaskList = new ArrayList<>();

        for (ServicesTaskItem taskItem : servicesTaskItems) {
            // The role is compared with ==, so any role other than CREATOR goes to the assigned
            // group, including a null role.
            if (taskItem.getTaskRole() == FokoTypes.TaskRole.CREATOR) {
                createdTaskList.add(taskItem);
            } else {
                assignedTaskList.add(taskItem);
            }
        }

        generateDataSetItems(createdTaskList, assignedTaskList);
    }

    private void generateDataSetItems(List<ServicesTaskItem> createdTaskList, List<ServicesTaskItem> assignedTaskList) {
        // With no tasks at all, the list gets exactly one Empty row whose view model carries this
        // data set's list type, so the holder can choose its message.
        if (createdTaskList.isEmpty() && assignedTaskList.isEmpty()) {
            ServicesTaskEmptyViewModel viewModel = new ServicesTaskEmptyViewModel(getTaskListType());
            mRecyclerViewItems.add(new RecyclerViewItem(viewModel, Types.Empty));
        } else {
            // The created group is added before the assigned group. For example, 2 created and 1
            // assigned give: CREATED header, 2 rows, ASSIGNED header, 1 row, which is 5 items. A
            // group with no tasks gets no header.
            if (createdTaskList.size() > 0) {
                addTaskHeader(FokoTypes.TaskType.CREATED);

                for (ServicesTaskItem taskItem : createdTaskList) {
                    addTaskItem(taskItem, FokoTypes.TaskType.CREATED);
                }
            }

            if (assignedTaskList.size() > 0) {
                addTaskHeader(FokoTypes.TaskType.ASSIGNED);

                for (ServicesTaskItem taskItem : assignedTaskList) {
                    addTaskItem(taskItem, FokoTypes.TaskType.ASSIGNED);
                }
            }
        }
    }
}
