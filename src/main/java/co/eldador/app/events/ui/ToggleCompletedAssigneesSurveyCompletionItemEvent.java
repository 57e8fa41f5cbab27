/*
 * Holds one project step choice id string, final and set at construction, and returns it
 * unchanged.
 */
package co.eldador.app.events.ui;

public class ToggleCompletedAssigneesSurveyCompletionItemEvent {
    private final String mProjectStepChoiceId;

    public ToggleCompletedAssigneesSurveyCompletionItemEvent(String projectStepChoiceId) {
        mProjectStepChoiceId = projectStepChoiceId;
    }

    public String getProjectStepChoiceId() {
        return mProjectStepChoiceId;
    }
}
