package co.eldador.app.events.inbox;

/**
 * Bus inbox "mark as read" all event
 */
public class InboxMarkAllAsReadEvent
{
    // nothing (intentional)
}
