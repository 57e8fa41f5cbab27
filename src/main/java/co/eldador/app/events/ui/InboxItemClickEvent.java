/*
 * Carries the InboxItem that was clicked; the final field is set once and returned as given.
 */
package co.eldador.app.events.ui;

import co.eldador.app.fokoud.models.InboxItem;

public class InboxItemClickEvent {
    private final InboxItem mInboxItem;

    public InboxItemClickEvent(InboxItem inboxItem) {
        mInboxItem = inboxItem;
    }

    public InboxItem getInboxItem() {
        return mInboxItem;
    }
}
