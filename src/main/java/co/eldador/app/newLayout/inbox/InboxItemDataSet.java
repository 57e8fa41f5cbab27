/*
 * Flattens a list of inbox items into the rows the adapter displays. It adds two leading rows for
 * the mark-all-as-read action, then for each item a header, optional actor, content, title and
 * subtitle rows, and a closing separator.
 */
package co.eldador.app.newLayout.inbox;

import co.eldador.app.fokoud.models.InboxItem;
import co.eldador.app.newLayout.inbox.viewholders.InboxItemDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.List;

public class InboxItemDataSet extends RecyclerViewItemDataSet<InboxItemDataSet.Types> {
    public void addAllInboxItems(List<InboxItem> inboxItems) {
        // The row list is rebuilt from scratch on every call.
        mRecyclerViewItems.clear();

        // add the [mark all as read] menu item
        mRecyclerViewItems.add(new RecyclerViewItem<>(new InboxItemDataModel(null, inboxItems), Types.MarkAllAsRead));
        // The leading rows carry a null item, and every row's data model also receives the whole
        // item list.
        mRecyclerViewItems.add(new RecyclerViewItem<>(new InboxItemDataModel(null, inboxItems), Types.Separator));

        // add each inbox item with its specifications
        for (InboxItem inboxItem: inboxItems) {
            mRecyclerViewItems.add(new RecyclerViewItem<>(new InboxItemDataModel(inboxItem, inboxItems), Types.Header));

            // The actors row is added only for two or more actors; for example, an item with two
            // actors, images, a title and no subtitle yields Header, Actors, Content, Title and
            // Separator.
            if (inboxItem.getActors() != null && inboxItem.getActors().size() > 1) {
                mRecyclerViewItems.add(new RecyclerViewItem<>(new InboxItemDataModel(inboxItem, inboxItems), Types.Actors));
            }

            // A content row appears for images, for non-empty text, or for both.
            if ((inboxItem.getImages() != null && inboxItem.getImages().size() > 0) || (inboxItem.getContent() != null && !inboxItem.getContent().isEmpty())) {
                mRecyclerViewItems.add(new RecyclerViewItem<>(new InboxItemDataModel(inboxItem, inboxItems), Types.Content));
            }

            if (inboxItem.getTitle() != null && !inboxItem.getTitle().isEmpty()) {
                mRecyclerViewItems.add(new RecyclerViewItem<>(new InboxItemDataModel(inboxItem, inboxItems), Types.Title));
            }

            if (inboxItem.getSubTitle() != null && !inboxItem.getSubTitle().isEmpty()) {
                mRecyclerViewItems.add(new RecyclerViewItem<>(new InboxItemDataModel(inboxItem, inboxItems), Types.Subtitle));
            }
            
            mRecyclerViewItems.add(new RecyclerViewItem<>(new InboxItemDataModel(inboxItem, inboxItems), Types.Separator));
        }
    }

    public enum Types {
        MarkAllAsRead,
        Header,
        Actors,
        Content,
        Title,
        Subtitle,
        Separator
    }
}
