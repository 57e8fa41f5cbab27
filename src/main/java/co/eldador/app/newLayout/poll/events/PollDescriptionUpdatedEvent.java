/*
 * Carries the new description text for a poll, set once in the constructor.
 */
package co.eldador.app.newLayout.poll.events;

public class PollDescriptionUpdatedEvent {

    String mDescription;

    public PollDescriptionUpdatedEvent(String description) {

        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }
}
