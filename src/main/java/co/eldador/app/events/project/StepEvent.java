/*
 * Base for step events, holding a task, its result step and a project step, each readable through
 * a getter.
 */
package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

public class StepEvent {

    Task mTask;
    Task.ResultStep mResultStep;
    Project.ProjectStep mStep;


    public StepEvent(Task task, Task.ResultStep resultStep, Project.ProjectStep step){
        mTask = task;
        mResultStep = resultStep;
        mStep = step;
    }

    public Task getTask(){
        return mTask;
    }

    public Task.ResultStep getResultStep(){
        return mResultStep;
    }

    /**
     * The only setter here; a receiver can swap the result step after the event is built, and
     * every later reader then sees the new value.
     */
    public void setResultStep(Task.ResultStep resultStep){
        mResultStep = resultStep;
    }

    public Project.ProjectStep getStep(){
        return mStep;
    }
}
