/*
 * Pairs one inbox item with the whole list it came from. A row can then read its own item, and the
 * mark-all-as-read row can check whether anything in the list is unread.
 */
package co.eldador.app.newLayout.inbox.viewholders;

import co.eldador.app.fokoud.models.InboxItem;

import java.util.List;

public class InboxItemDataModel {
    private final InboxItem mInboxItem;
    private final List<InboxItem> mInboxItems;

    public InboxItemDataModel(InboxItem inboxItem, List<InboxItem> inboxItems) {
        this.mInboxItem = inboxItem;
        this.mInboxItems = inboxItems;
    }

    public InboxItem getInboxItem() { return this.mInboxItem; }
    /**
     * True if any item in the list is unread; an empty list gives false.
     */
    public boolean getHasUnreadInboxItems() {
        boolean result = false;

        for (InboxItem item : this.mInboxItems) {
            if (!item.hasBeenRead()) {
                result = true;
            }
        }
        return result;
    }
}
