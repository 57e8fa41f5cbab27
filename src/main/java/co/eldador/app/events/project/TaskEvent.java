/*
 * Base for task events, pairing a task with a project; both fields are set only by the constructor
 * and have no setters.
 */
package co.eldador.app.events.project;

import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Task;

public class TaskEvent {


    /**
     * Approval events construct this with null here.
     */
    Project mProject;
    Task mTask;

    public TaskEvent(Project project, Task task){
        mProject = project;
        mTask = task;
    }

    /**
     * Get the project for the task being manipulated.
     *
     * @Nullable
     */
    public Project getProject(){
        return mProject;
    }

    public Task getTask(){
        return mTask;
    }


}
