/*
 * Flips the skipped flag of a result step in memory on the calling thread and posts
 * StepActionToggledEvent with the task, result step and project step. Nothing is sent to the
 * server or stored here.
 */
package co.eldador.app.commands.project;

import co.eldador.app.commands.Command;
import co.eldador.app.events.project.StepActionToggledEvent;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

import de.greenrobot.event.EventBus;

/**
 * Toggles the skipped attribute of an Action ResultStep in the User Project.
 */

public class StepActionToggleCommand implements Command {

    Task mTask;
    Task.ResultStep mResultStep;
    Project.ProjectStep mStep;

    public StepActionToggleCommand(Task task, Task.ResultStep resultStep, Project.ProjectStep step) {
        mTask = task;
        mResultStep = resultStep;
        mStep = step;
    }

    @Override
    public void execute() {
        // Running the command twice restores the original flag.
        mResultStep.setSkipped(!mResultStep.isSkipped());

        EventBus.getDefault().post(new StepActionToggledEvent(mTask, mResultStep, mStep));
    }
}
