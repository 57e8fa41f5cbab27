package co.eldador.app.commands.project;

import co.eldador.app.commands.Command;
import co.eldador.app.events.project.StepSurveyAnswerSelectedEvent;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * Adds or removes a survey answer from the project step. If the step allows multiple
 * selection, the answer is added to the selected choices, otherwise it replaces any
 * existing choices.
 */

public class StepSurveyAnswerSelectCommand implements Command {

    Task mTask;
    Task.ResultStep mResultStep;
    Project.ProjectStep mStep;
    Project.ProjectStepChoice mProjectStepChoice;

    public StepSurveyAnswerSelectCommand(Task task, Task.ResultStep resultStep, Project.ProjectStep step, Project.ProjectStepChoice choice) {
        mTask = task;
        mResultStep = resultStep;
        mStep = step;
        mProjectStepChoice = choice;
    }

    @Override
    public void execute() {
        HashMap<String, Boolean> originalChoices = mResultStep.getChoices();
        // If the step has no map yet, a new one is used. It is attached only if it ends up
        // non-empty.
        HashMap<String, Boolean> choices = originalChoices == null ? new HashMap<>() : originalChoices;
        String choiceId = mProjectStepChoice.getId();

        if (choices.containsKey(choiceId)) {
            //remove the choice since it was already selected
            choices.remove(choiceId);
        } else {
            //selecting new choice, check if the step allows multi selection
            if (!mStep.isMultiSurveyStep()) {
                //not multi selection step, replace the existing choices hashMap
                choices.clear();
            }
            // Values are always true; only the keys mark a selection. For example, with {a}
            // selected, choosing b gives {b} on a single-select step and {a, b} on a multi-select
            // step.
            choices.put(choiceId, true);
        }

        int numberOfChoices = choices.keySet().size();
        // When the last choice is removed, the step is marked skipped. An existing map is left on
        // the result step, now empty, and a null map stays null.
        if (numberOfChoices == 0) {
            //nothing is selected, mark the step as skipped
            mResultStep.setSkipped(true);
        } else {
            mResultStep.setChoices(choices);
            mResultStep.setSkipped(false);
        }
        EventBus.getDefault().post(new StepSurveyAnswerSelectedEvent(mTask, mResultStep, mStep, mProjectStepChoice));
    }
}
