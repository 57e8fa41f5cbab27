/*
 * Immutable holder for the one flag telling the empty row whether the list shown is the archived
 * task list.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.viewholders;

public class TaskEmptyViewModel implements TaskEmptyViewModelProtocol {

    private final boolean mIsArchivedTaskList;

    public TaskEmptyViewModel(boolean isArchivedTaskList) {
        mIsArchivedTaskList = isArchivedTaskList;
    }

    @Override
    public boolean isArchivedTaskList() {
        return mIsArchivedTaskList;
    }
}
