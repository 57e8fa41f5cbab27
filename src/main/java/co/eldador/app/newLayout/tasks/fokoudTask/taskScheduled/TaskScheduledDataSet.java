/*
 * Turns the controller's task list into the ordered rows the scheduled adapter shows, rebuilding
 * them from scratch on each call.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskScheduled;

import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.newLayout.tasks.fokoudTask.taskScheduled.viewholders.TaskScheduledItemViewModel;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskEmptyViewModel;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskHeaderViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.List;

public class TaskScheduledDataSet extends RecyclerViewItemDataSet<TaskScheduledDataSet.Types> {

    private final TaskScheduledModelController mModelController;

    public TaskScheduledDataSet(TaskScheduledModelController modelController){
        mModelController = modelController;
    }

    public enum Types { Header, Empty, TaskItem, Divider }

    public void generateItems() {
        List<TaskItem> taskItems = mModelController.getTaskItems();

        // Rebuilding from an empty list keeps rows from duplicating when a page is appended, since
        // the controller's list already holds every loaded page.
        mRecyclerViewItems.clear();

        // With no tasks, the list is a single Empty row. Otherwise it is a header, then a divider
        // before each task, so three tasks give seven rows.
        if (taskItems.isEmpty()) {
            mRecyclerViewItems.add(new RecyclerViewItem(new TaskEmptyViewModel(false), Types.Empty));
        } else {
            mRecyclerViewItems.add(new RecyclerViewItem(new TaskHeaderViewModel(FokoTypes.TaskType.UPCOMING), Types.Header));

            for (TaskItem taskItem : taskItems) {
                addTaskItem(taskItem);
            }
        }
    }

    private void addTaskItem(TaskItem taskItem) {
        mRecyclerViewItems.add(new RecyclerViewItem(Types.Divider));
        mRecyclerViewItems.add(new RecyclerViewItem(new TaskScheduledItemViewModel(taskItem), Types.TaskItem));
    }
}
