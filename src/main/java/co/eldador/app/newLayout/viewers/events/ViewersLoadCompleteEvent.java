package co.eldador.app.newLayout.viewers.events;

/**
 * Indicate that Viewers for Broadcast have loaded.
 */

public class ViewersLoadCompleteEvent {
}
