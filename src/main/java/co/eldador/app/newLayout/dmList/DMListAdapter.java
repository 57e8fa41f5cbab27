/*
 * Connects the direct message list data set to a RecyclerView through a nested factory that builds
 * one view holder per row kind. The factory receives the integer view type and compares it with
 * the ordinal of each DMListItemDataSet.Types constant. It inflates the matching layout and wraps
 * it in the matching holder. Header, channel, divider and footer rows each have their own layout,
 * and the divider reuses the channel list's divider holder.
 */
package co.eldador.app.newLayout.dmList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelList.viewholders.ChannelDividerViewHolder;
import co.eldador.app.newLayout.dmList.viewholders.DMListFooterViewHolder;
import co.eldador.app.newLayout.dmList.viewholders.DMListHeaderViewHolder;
import co.eldador.app.newLayout.dmList.viewholders.DMListItemViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

class DMListAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, DMListItemDataSet.Types> {
    DMListAdapter(DMListItemDataSet dataSet) {
        // The factory is stateless, so each adapter gets its own new instance.
        super(dataSet, new DirectMessageListViewHolderFactory());
    }

    private static class DirectMessageListViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {
        @Override
        public RecyclerViewViewHolder create(final ViewGroup parent, int viewType) {
            // Each branch inflates with attachToRoot set to false because RecyclerView attaches
            // item views itself; header and channel holders also receive the parent's context.
            if (viewType == DMListItemDataSet.Types.DMHeader.ordinal()) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_dm_list_header, parent, false);
                return new DMListHeaderViewHolder(parent.getContext(), view);
            }

            if (viewType == DMListItemDataSet.Types.DMChannel.ordinal()) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_dm_list, parent, false);

                return new DMListItemViewHolder(parent.getContext(), view);
            }

            if (viewType == DMListItemDataSet.Types.Divider.ordinal()) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.channel_list_divider, parent, false);

                return new ChannelDividerViewHolder(view);
            }

            if (viewType == DMListItemDataSet.Types.DMFooter.ordinal()) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_dm_list_footer, parent, false);
                return new DMListFooterViewHolder(view);
            }

            // Any view type not among the four Types ordinals ends here.
            throw new IllegalStateException("Unknown viewType:" + viewType);
        }
    }
}
