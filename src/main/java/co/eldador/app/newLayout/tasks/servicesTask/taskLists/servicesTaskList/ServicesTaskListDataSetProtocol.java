/*
 * Abstract item list for one services task list type. generateItems empties the inherited item
 * list and lets the subclass's setTaskData refill it through addTaskHeader and addTaskItem. Every
 * task is preceded by a divider, so a header followed by two tasks gives Header, Divider,
 * TaskItem, Divider, TaskItem. The Types enum tags each item with the view type the adapter builds
 * for it.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskItem;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders.ServicesTaskListHeaderViewModel;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders.ServicesTaskListItemViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

public abstract class ServicesTaskListDataSetProtocol extends RecyclerViewItemDataSet<ServicesTaskListDataSetProtocol.Types> {

    private final ServicesTaskListModelControllerProtocol mModelController;

    private final ServicesTaskListFragment.TaskListType mTaskListType;

    public ServicesTaskListDataSetProtocol(ServicesTaskListModelControllerProtocol modelController,
                                           ServicesTaskListFragment.TaskListType taskListType) {
        this.mModelController = modelController;
        this.mTaskListType = taskListType;
    }

    public void generateItems() {
        // Clearing first means repeated calls rebuild the list instead of appending duplicates.
        mRecyclerViewItems.clear();
        setTaskData();
    }

    public void addTaskHeader(FokoTypes.TaskType taskType) {
        mRecyclerViewItems.add(new RecyclerViewItem(new ServicesTaskListHeaderViewModel(taskType), Types.Header));
    }

    public void addTaskItem(ServicesTaskItem servicesTask, FokoTypes.TaskType taskType) {
        // The divider goes before the task, so even the first task under a header is separated
        // from the row above it.
        mRecyclerViewItems.add(new RecyclerViewItem(Types.Divider));
        mRecyclerViewItems.add(new RecyclerViewItem(
                new ServicesTaskListItemViewModel(taskType, servicesTask, getTaskListType()),
                Types.TaskItem));
    }

    protected ServicesTaskListModelControllerProtocol getModelController() {
        return mModelController;
    }

    public ServicesTaskListFragment.TaskListType getTaskListType() {
        return mTaskListType;
    }

    protected abstract void setTaskData();

    /**
     * Order matters because the adapter matches view types by ordinal, from Empty at 0 to Divider
     * at 3.
     */
    public enum Types {
        Empty,
        Header,
        TaskItem,
        Divider
    }
}
