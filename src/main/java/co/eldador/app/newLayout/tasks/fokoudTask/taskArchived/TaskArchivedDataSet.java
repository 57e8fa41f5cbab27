/*
 * Turns the model controller's task list and loading flag into the ordered rows of the archived
 * task list. The controller calls generateItems after each successful page, and the adapter that
 * was given this data set reads the rows from it.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskArchived;

import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.newLayout.tasks.fokoudTask.taskArchived.viewholders.TaskArchivedItemViewModel;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskEmptyViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

public class TaskArchivedDataSet extends RecyclerViewItemDataSet<TaskArchivedDataSet.Types> {

    private static final int NUM_PLACEHOLDERS = 5;
    private final TaskArchivedModelController mModelController;


    public enum Types {
        Placeholder,
        Empty,
        TaskItem,
        Divider
    }

    public TaskArchivedDataSet(TaskArchivedModelController modelController) {
        mModelController = modelController;
    }

    /**
     * Rebuilds from scratch every time, so rows are never duplicated across pages and the whole
     * accumulated list is laid out again.
     */
    public void generateItems() {
        mRecyclerViewItems.clear();
        setTaskData();
    }

    private void setTaskData() {
        // Three cases: an empty list while loading gives five placeholder rows; an empty list
        // while idle gives a single empty-state row; otherwise each task gets a divider above it,
        // so three tasks yield six rows.
        if (mModelController.getTaskItems().isEmpty()) {
            if (mModelController.isLoading()) {
                addPlaceholderItems();
            } else {
                mRecyclerViewItems.add(new RecyclerViewItem(new TaskEmptyViewModel(true), Types.Empty));
            }
        } else {
            for (TaskItem taskItem : mModelController.getTaskItems()) {
                mRecyclerViewItems.add(new RecyclerViewItem(Types.Divider));
                mRecyclerViewItems.add(new RecyclerViewItem(new TaskArchivedItemViewModel(taskItem), Types.TaskItem));
            }
        }
    }

    private void addPlaceholderItems() {
        for (int i = 0; i < NUM_PLACEHOLDERS; i++) {
            mRecyclerViewItems.add(new RecyclerViewItem(Types.Placeholder));
        }
    }
}
