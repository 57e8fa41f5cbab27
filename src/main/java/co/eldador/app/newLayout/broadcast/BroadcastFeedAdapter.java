/*
 * Connects a BroadcastDataSet to a RecyclerView by supplying a factory that maps each row type to
 * an inflated layout and its view holder; item storage and binding are handled by the base
 * adapter.
 */
package co.eldador.app.newLayout.broadcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.broadcast.viewholders.BroadcastAttachmentViewHolder;
import co.eldador.app.newLayout.broadcast.viewholders.BroadcastFeedItemActionbarViewHolder;
import co.eldador.app.newLayout.broadcast.viewholders.BroadcastFeedItemDescriptionViewHolder;
import co.eldador.app.newLayout.broadcast.viewholders.BroadcastFeedItemHeaderViewHolder;
import co.eldador.app.newLayout.broadcast.viewholders.BroadcastImageContainerViewHolder;
import co.eldador.app.newLayout.broadcast.viewholders.BroadcastUnreadViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

class BroadcastFeedAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, BroadcastDataSet.Types> {

    BroadcastFeedAdapter(BroadcastDataSet dataSet) {
        super(dataSet, new BroadcastFeedViewHolderFactory());
    }

    /**
     * View types are BroadcastDataSet.Types ordinals. EmptyResponse and DividerPost rows get the
     * plain RecyclerViewViewHolder; every other handled type gets a specialised holder. Every
     * layout is inflated with attachToRoot false, because RecyclerView attaches the view itself.
     */
    private static class BroadcastFeedViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            // The checks run in turn, and exactly one ordinal can match. Any other ordinal,
            // including Location's, falls through to the exception below.
            if (viewType == BroadcastDataSet.Types.EmptyResponse.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.broadcast_empty_feed_message, parent, false);
                return new RecyclerViewViewHolder(view);
            } else if (viewType == BroadcastDataSet.Types.Header.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.broadcast_feed_item_header, parent, false);
                return new BroadcastFeedItemHeaderViewHolder(view);
            } else if (viewType == BroadcastDataSet.Types.Images.ordinal()) {
                // Create a new view.
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.images_container, parent, false);
                return new BroadcastImageContainerViewHolder(view);
            } else if (viewType == BroadcastDataSet.Types.Description.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.post_description, parent, false);
                return new BroadcastFeedItemDescriptionViewHolder(view);
            } else if (viewType == BroadcastDataSet.Types.Attachments.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.attachments_view, parent, false);
                return new BroadcastAttachmentViewHolder(view);
            } else if (viewType == BroadcastDataSet.Types.Actionbar.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.broadcast_feed_item_action_bar, parent, false);
                return new BroadcastFeedItemActionbarViewHolder(view);
            } else if (viewType == BroadcastDataSet.Types.ReadLine.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feed_item_read_line, parent, false);
                return new BroadcastUnreadViewHolder(view);
            } else if (viewType == BroadcastDataSet.Types.DividerPost.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.divider_large, parent, false);
                return new RecyclerViewViewHolder(view);
            }

            // Fails at view creation rather than returning a holder that cannot bind the row.
            throw new IllegalStateException("Unknown viewType:" + viewType);
        }
    }
}
