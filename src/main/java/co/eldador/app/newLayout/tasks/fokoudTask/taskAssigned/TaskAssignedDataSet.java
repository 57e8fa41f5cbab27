/*
 * Turns the controller's loaded tasks into the flat row list the adapter shows. generateItems
 * rebuilds mRecyclerViewItems from scratch and sorts each task by due date into past due, due
 * today or ongoing. Each non-empty group is written as a header followed by divider and task rows,
 * in that fixed group order. With no tasks at all, a single empty-state row is written instead.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskAssigned;

import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.newLayout.tasks.fokoudTask.taskAssigned.viewholders.TaskAssignedItemViewModel;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskEmptyViewModel;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskHeaderViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;
import co.eldador.app.utilities.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskAssignedDataSet extends RecyclerViewItemDataSet<TaskAssignedDataSet.Types> {

    /**
     * The controller that owns the task list; the data set reads it on every regeneration and
     * keeps no copy of its own.
     */
    private final TaskAssignedModelController mModelController;

    /**
     * Row kinds; their ordinals double as RecyclerView view types in TaskAssignedAdapter.
     */
    public enum Types {
        Placeholder,
        Header,
        Empty,
        TaskItem,
        Divider
    }

    public TaskAssignedDataSet(TaskAssignedModelController modelController) {
        mModelController = modelController;
    }

    /**
     * Must be called after the controller's task list changes, since rows are not updated
     * otherwise; the controller calls it after merging each page.
     */
    public void generateItems() {
        List<TaskItem> taskItems = mModelController.getTaskItems();

        // Clearing first makes each call a full rebuild, so repeated calls never duplicate rows.
        mRecyclerViewItems.clear();

        List<TaskItem> pastDuedataSet = new ArrayList<>();
        List<TaskItem> dueTodayDataSet = new ArrayList<>();
        List<TaskItem> taskFutureDataSet = new ArrayList<>();
        List<TaskItem> ongoingDataSet = new ArrayList<>();
        for (TaskItem taskItem : taskItems) {
            Date dueDate = taskItem.getDueAt();

            // The checks run in order, so a task matching isPast never reaches the isToday check;
            // anything matching neither goes to ongoing.
            if (DateUtils.isPast(dueDate)) {
                pastDuedataSet.add(taskItem);
            } else if (DateUtils.isToday(dueDate)) {
                dueTodayDataSet.add(taskItem);
            } else {
                ongoingDataSet.add(taskItem);
            }
        }

        setTaskData(pastDuedataSet, dueTodayDataSet, ongoingDataSet);
    }

    private void setTaskData(List<TaskItem> pastDuedataSet, List<TaskItem> dueTodayDataSet, List<TaskItem> ongoingDataSet) {
        // Only when all three groups are empty does the list get the single empty-state row.
        if (pastDuedataSet.isEmpty() && dueTodayDataSet.isEmpty() && ongoingDataSet.isEmpty()) {
            mRecyclerViewItems.add(new RecyclerViewItem(new TaskEmptyViewModel(false), Types.Empty));
        } else {
            // Example: two past-due tasks and one ongoing task give eight rows: header, divider,
            // task, divider, task, then header, divider, task.
            if (pastDuedataSet != null && pastDuedataSet.size() > 0) {
                addTaskHeader(FokoTypes.TaskType.PAST_DUE);
                for (TaskItem item : pastDuedataSet) {
                    addTaskItem(item, FokoTypes.TaskType.PAST_DUE);
                }
            }

            if (dueTodayDataSet != null && dueTodayDataSet.size() > 0) {
                addTaskHeader(FokoTypes.TaskType.DUE_TODAY);
                for (TaskItem item : dueTodayDataSet) {
                    addTaskItem(item, FokoTypes.TaskType.DUE_TODAY);
                }
            }

            if (ongoingDataSet != null && ongoingDataSet.size() > 0) {
                addTaskHeader(FokoTypes.TaskType.ONGOING);
                for (TaskItem item : ongoingDataSet) {
                    addTaskItem(item, FokoTypes.TaskType.ONGOING);
                }
            }
        }
    }

    private void addTaskHeader(FokoTypes.TaskType type) {
        mRecyclerViewItems.add(new RecyclerViewItem(new TaskHeaderViewModel(type), Types.Header));
    }

    /**
     * Every task row is preceded by its own divider, including the first row under a header; the
     * section's TaskType is handed to TaskAssignedItemViewModel along with the task.
     */
    private void addTaskItem(TaskItem item, FokoTypes.TaskType type) {
        mRecyclerViewItems.add(new RecyclerViewItem(Types.Divider));
        mRecyclerViewItems.add(new RecyclerViewItem(new TaskAssignedItemViewModel(item, type), Types.TaskItem));
    }
}
