/*
 * Renders the inbox as typed rows. setData has InboxItemDataSet rebuild its row list from the
 * given items and then notifies the RecyclerView. The nested factory creates a view holder for
 * each row type by inflating that type's layout. View types are the ordinals of
 * InboxItemDataSet.Types, and the factory has a branch for each of the seven.
 */
package co.eldador.app.newLayout.inbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.InboxItem;
import co.eldador.app.newLayout.inbox.viewholders.InboxItemActorViewHolder;
import co.eldador.app.newLayout.inbox.viewholders.InboxItemContentViewHolder;
import co.eldador.app.newLayout.inbox.viewholders.InboxItemHeaderViewHolder;
import co.eldador.app.newLayout.inbox.viewholders.InboxItemMarkAllAsReadViewHolder;
import co.eldador.app.newLayout.inbox.viewholders.InboxItemSubtitleViewHolder;
import co.eldador.app.newLayout.inbox.viewholders.InboxItemTitleViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import java.util.List;

public class InboxItemAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, InboxItemDataSet.Types> {

    public InboxItemAdapter(final InboxItemDataSet itemDataSet) {
        super(itemDataSet, new InboxItemViewHolderFactory());
    }

    /**
     * Updates the data of the adapter, will call notifyDataSetChanged()
     * @param inboxItems the data that gets set
     */
    public void setData(List<InboxItem> inboxItems) {
        // addAllInboxItems clears and rebuilds every row, so the list passed in must be the full
        // item list and not just a new page.
        getInboxItemDataSet().addAllInboxItems(inboxItems);
        notifyDataSetChanged();
    }

    private InboxItemDataSet getInboxItemDataSet() {
        // The cast holds because the only constructor passes an InboxItemDataSet to the
        // superclass.
        return (InboxItemDataSet) mItemDataSet;
    }

    private static class InboxItemViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {
        public RecyclerViewViewHolder create(final ViewGroup parent, final int viewType) {
            RecyclerViewViewHolder recyclerViewViewHolder = null;
            View view = null;

            // Each viewType is compared against a Types ordinal, so a row type added to the enum
            // needs a branch here or it reaches the throw below.
            if (viewType == InboxItemDataSet.Types.MarkAllAsRead.ordinal()) {
                // Layouts are inflated with attachToRoot false because RecyclerView attaches the
                // holder's view itself.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_item_mark_all_as_read, parent, false);
                recyclerViewViewHolder = new InboxItemMarkAllAsReadViewHolder(view);
            } else if (viewType == InboxItemDataSet.Types.Header.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_item_header, parent, false);
                recyclerViewViewHolder = new InboxItemHeaderViewHolder(view);
            } else if (viewType == InboxItemDataSet.Types.Actors.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_item_actors, parent, false);
                recyclerViewViewHolder = new InboxItemActorViewHolder(view);
            } else if (viewType == InboxItemDataSet.Types.Content.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_item_content, parent, false);
                recyclerViewViewHolder = new InboxItemContentViewHolder(view);
            }  else if (viewType == InboxItemDataSet.Types.Title.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_item_title, parent, false);
                recyclerViewViewHolder = new InboxItemTitleViewHolder(view);
            }  else if (viewType == InboxItemDataSet.Types.Subtitle.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_item_subtitle, parent, false);
                recyclerViewViewHolder = new InboxItemSubtitleViewHolder(view);
            } else if (viewType == InboxItemDataSet.Types.Separator.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.divider_item_full_width_no_margin, parent, false);
                // A Separator row needs no binding logic, so it gets the plain base holder around
                // a divider layout.
                recyclerViewViewHolder = new RecyclerViewViewHolder(view);
            } else {
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }

            return recyclerViewViewHolder;
        }
    }
}
