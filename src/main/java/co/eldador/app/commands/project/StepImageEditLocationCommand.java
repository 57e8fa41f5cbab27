/*
 * Sets a new place id on a result step in memory and posts StepImageLocationEditedEvent with the
 * task, result step and project step. The task and storage are not touched here.
 */
package co.eldador.app.commands.project;

import co.eldador.app.commands.Command;
import co.eldador.app.events.project.StepImageLocationEditedEvent;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

import de.greenrobot.event.EventBus;

/**
 * Edits the location of an Image ResultStep in the User Project by updating its placeId.
 */

public class StepImageEditLocationCommand implements Command {

    Task mTask;
    Task.ResultStep mResultStep;
    Project.ProjectStep mStep;
    String mPlaceId;

    public StepImageEditLocationCommand(Task task, Task.ResultStep resultStep, Project.ProjectStep step, String placeId) {
        mTask = task;
        mResultStep = resultStep;
        mStep = step;
        mPlaceId = placeId;
    }

    @Override
    public void execute() {
        // Overwrites any previous place id; a null value is set as given.
        mResultStep.setPlaceId(mPlaceId);

        EventBus.getDefault().post(new StepImageLocationEditedEvent(mTask, mResultStep, mStep));
    }
}
