/*
 * Carries the task tab to open for a view all tasks click; getTaskType returns this TaskTabType.
 */
package co.eldador.app.newLayout.dashboard.event;

import co.eldador.app.FokoTypes;

public class DashboardViewAllTasksClickEvent {

    private final FokoTypes.TaskTabType mTaskTabType;

    public DashboardViewAllTasksClickEvent(FokoTypes.TaskTabType taskTabType) {
        this.mTaskTabType = taskTabType;
    }

    public FokoTypes.TaskTabType getTaskType() {
        return mTaskTabType;
    }

}
