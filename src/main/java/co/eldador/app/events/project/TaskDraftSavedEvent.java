/*
 * Task event for a saved task draft; besides project and task, it carries a final boolean
 * isNameOnly flag, fixed when the event is built.
 */
package co.eldador.app.events.project;

import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Task;

public class TaskDraftSavedEvent extends TaskEvent {

    private final boolean mIsNameOnly;

    public TaskDraftSavedEvent(Project project, Task task, boolean isNameOnly){
        super(project,task);
        mIsNameOnly = isNameOnly;
    }

    public boolean isNameOnly(){
        return mIsNameOnly;
    }
}
