package co.eldador.app.commands.project;

import co.eldador.app.commands.Command;
import co.eldador.app.events.project.StepImageDeletedEvent;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

import de.greenrobot.event.EventBus;

/**
 * Deletes an image from the User Project by marking the corresponding Resultstep
 * as skipped and removes the file details. If there are no other ResultSteps with
 * a stepId equal to the mStep.getId(), create a new one and mark it as skipped.
 */

public class StepImageDeleteCommand implements Command {

    Task mTask;
    Task.ResultStep mResultStep;
    Project.ProjectStep mStep;

    public StepImageDeleteCommand(Task task, Task.ResultStep resultStep, Project.ProjectStep step) {
        mTask = task;
        mResultStep = resultStep;
        mStep = step;
    }

    @Override
    public void execute() {
        //if there is a result step for the current stepId, delete it
        if (mResultStep != null) {
            // A disapproved result step that is the only one for this project step is kept, marked
            // skipped and stripped of its file, instead of being removed.
            if (mResultStep.isDisapproved() && mTask.getResultStepsByProjectStepId(mStep.getId()).size() == 1) {
                //leave a skipped result step for the step
                mResultStep.setSkipped(true);
                mResultStep.setFileId(null);
                mResultStep.setFile(null);
                mResultStep.setFilePath(null);
            } else {
                mTask.removeResultStep(mResultStep);
                // Cleared so that the event reports null unless a placeholder is created below.
                mResultStep = null;
            }
        }

        // After this block the task always has at least one result step for this project step. If
        // none remain, a skipped placeholder is added and becomes the one reported.
        if (mTask.getResultStepsByProjectStepId(mStep.getId()).size() == 0) {
            mResultStep = new Task.ResultStep();
            mResultStep.setSkipped(true);
            mResultStep.setStepId(mStep.getId());
            mTask.addResultStep(mResultStep);
        }

        EventBus.getDefault().post(new StepImageDeletedEvent(mTask, mResultStep, mStep));
    }
}
