/*
 * Step event for a click to add an image, with an extra test flag that defaults to false and can
 * be set after construction.
 */
package co.eldador.app.events.project;

import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

public class StepImageAddClickedEvent extends StepEvent {

    private boolean mTestUploadFail = false;

    public StepImageAddClickedEvent(Task task, Task.ResultStep resultStep, Project.ProjectStep step) {
        super(task, resultStep, step);
    }

    public void setTestUploadFail(boolean uploadFail){
        mTestUploadFail = uploadFail;
    }

    public boolean getTestUploadFail(){
        return mTestUploadFail;
    }
}
