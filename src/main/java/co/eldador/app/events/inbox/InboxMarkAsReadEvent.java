/*
 * Carries the single inbox item to mark as read, held in a final field set by the constructor.
 */
package co.eldador.app.events.inbox;

import co.eldador.app.fokoud.models.InboxItem;

/**
 * Bus inbox "mark as read" event
 */
public class InboxMarkAsReadEvent
{
    private final InboxItem mInboxItem;

    public InboxMarkAsReadEvent(InboxItem inboxItem)
    {
        mInboxItem = inboxItem;
    }

    public InboxItem getInboxItem()
    {
        return mInboxItem;
    }
}
