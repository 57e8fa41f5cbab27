/*
 * Carries inbox items either as the caller's list or as a new one-element list built from a single
 * item. The getter returns that list itself.
 */
package co.eldador.app.events.inbox;

import co.eldador.app.fokoud.models.InboxItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bus inbox event
 */
public class InboxEvent
{
    private final List<InboxItem> mInboxItems;

    public InboxEvent(List<InboxItem> inboxItems)
    {
        mInboxItems = inboxItems;
    }

    /**
     * Wraps the item in a fresh ArrayList so listeners receive a list either way.
     */
    public InboxEvent(InboxItem inboxItem)
    {
        mInboxItems = new ArrayList<>();
        mInboxItems.add(inboxItem);
    }

    public List<InboxItem> getInboxItems()
    {
        return mInboxItems;
    }
}
