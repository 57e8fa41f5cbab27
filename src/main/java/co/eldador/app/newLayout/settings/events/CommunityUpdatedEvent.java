package co.eldador.app.newLayout.settings.events;

/**
 * Class to track when Community updates are posted.
 */

public class CommunityUpdatedEvent {
}
