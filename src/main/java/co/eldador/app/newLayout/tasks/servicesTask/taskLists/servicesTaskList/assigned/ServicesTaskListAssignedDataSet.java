/*
 * Sorts the assigned controller's items into past due, due today and ongoing groups by due date,
 * then turns them into rows for the list. setTaskData splits the items, and the private
 * generateDataSetItems emits each non-empty group under its own header in that fixed order. When
 * all three groups are empty it emits a single empty-state row instead.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.assigned;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskItem;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListDataSetProtocol;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListFragment;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListModelControllerProtocol;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders.ServicesTaskEmptyViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServicesTaskListAssignedDataSet extends ServicesTaskListDataSetProtocol
{
    /**
     * The constructor accepts any controller, but this cast requires an assigned controller and
     * throws ClassCastException otherwise.
     */
    private final ServicesTaskListAssignedModelController mModelController = (ServicesTaskListAssignedModelController) getModelController();

    public ServicesTaskListAssignedDataSet(ServicesTaskListModelControllerProtocol modelController, ServicesTaskListFragment.TaskListType taskType)
    {
        super(modelController, taskType);
    }

    @Override
    protected void setTaskData()
    {
        List<ServicesTaskItem> taskItems = mModelController.getTaskItems();

        List<ServicesTaskItem> pastDueTaskItems = new ArrayList<>();
        List<ServicesTaskItem> dueTodayTaskItems = new ArrayList<>();
        List<ServicesTaskItem> ongoingTaskItems = new ArrayList<>();

        for (ServicesTaskItem taskItem : taskItems)
        {
            Date taskDueDate = taskItem.getDueDate();
            // The checks run in order, so an item matching isPast is never tested with isToday,
            // and an item matching neither lands in ongoing.
            if (DateUtils.isPast(taskDueDate))
            {
                pastDueTaskItems.add(taskItem);
            }
            else if (DateUtils.isToday(taskDueDate))
            {
                dueTodayTaskItems.add(taskItem);
            }
            else
            {
                ongoingTaskItems.add(taskItem);
            }
        }

        generateDataSetItems(pastDueTaskItems, dueTodayTaskItems, ongoingTaskItems);
    }

    private void generateDataSetItems(List<ServicesTaskItem> pastDueTaskItems, List<ServicesTaskItem> dueTodayTaskItems, List<ServicesTaskItem> ongoingTaskItems)
    {
        // Example: items due yesterday, today and next week give six rows: a PAST_DUE header and
        // its item, a DUE_TODAY header and its item, and an ONGOING header and its item. No items
        // give one empty row.
        if (pastDueTaskItems.isEmpty() && dueTodayTaskItems.isEmpty() && ongoingTaskItems.isEmpty())
        {
            mRecyclerViewItems.add(new RecyclerViewItem(new ServicesTaskEmptyViewModel(getTaskListType()), Types.Empty));
        }
        else
        {
            // A group with no items adds neither a header nor rows, so a header never appears
            // alone; within a group, items keep the controller's order.
            if (pastDueTaskItems.size() > 0)
            {
                addTaskHeader(FokoTypes.TaskType.PAST_DUE);
                for (ServicesTaskItem servicesTaskItem : pastDueTaskItems)
                {
                    addTaskItem(servicesTaskItem, FokoTypes.TaskType.PAST_DUE);
                }
            }

            if (dueTodayTaskItems.size() > 0)
            {
                addTaskHeader(FokoTypes.TaskType.DUE_TODAY);
                for (ServicesTaskItem servicesTaskItem : dueTodayTaskItems)
                {
                    addTaskItem(servicesTaskItem, FokoTypes.TaskType.DUE_TODAY);
                }
            }

            if (ongoingTaskItems.size() > 0)
            {
                addTaskHeader(FokoTypes.TaskType.ONGOING);
                for (ServicesTaskItem servicesTaskItem : ongoingTaskItems)
                {
                    addTaskItem(servicesTaskItem, FokoTypes.TaskType.ONGOING);
                }
            }
        }
    }
}
