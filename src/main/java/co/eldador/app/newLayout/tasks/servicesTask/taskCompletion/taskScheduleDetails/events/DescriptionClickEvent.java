/*
 * Immutable event that carries the text of a schedule item's description, posted when that
 * description is tapped.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskScheduleDetails.events;

public class DescriptionClickEvent {

    private final String mDescription;

    public DescriptionClickEvent(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }
}
