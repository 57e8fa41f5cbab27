/*
 * Builds the RecyclerView adapter for the channel list by handing a ChannelListItemDataSet and a
 * private view holder factory to the shared item adapter base. The factory maps each row type
 * number to a layout and a view holder class. Rows for active and quiet channels share both the
 * channel layout and the channel item holder, and the broadcast row reuses that layout with its
 * own holder. A number that matches none of the Types ordinals makes creation fail with an
 * IllegalStateException.
 */
package co.eldador.app.newLayout.channel.channelList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelList.viewholders.ChannelDividerViewHolder;
import co.eldador.app.newLayout.channel.channelList.viewholders.ChannelListBroadcastItemViewHolder;
import co.eldador.app.newLayout.channel.channelList.viewholders.ChannelListHeaderViewHolder;
import co.eldador.app.newLayout.channel.channelList.viewholders.ChannelListItemViewHolder;
import co.eldador.app.newLayout.channel.channelList.viewholders.ChannelListQuietHeaderViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ChannelListAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, ChannelListItemDataSet.Types> {

  /**
   * This constructor is package-private, so it is built only from this package, as the fragment
   * does. Each adapter gets its own factory instance.
   */
  ChannelListAdapter(ChannelListItemDataSet dataSet) {
    super(dataSet, new ChannelListViewHolderFactory());
  }

  /**
   * Returns this same instance, not a wrapper or a copy.
   */
  public ChannelListAdapter getAdapter() {
    return this;
  }


  /**
   * Delegate creation of ViewHolder objects to separate class.
   */
  private static class ChannelListViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

    /**
     * The type number is compared against Types ordinals, so reordering the enum constants changes
     * which number gets which layout. For example, QuietChannelHeader is ordinal 3 and gets
     * quiet_channel_list_header. Every layout is inflated with attachToRoot false, so the
     * RecyclerView attaches the row view itself.
     */
    @Override
    public RecyclerViewViewHolder create(final ViewGroup parent, final int type) {

      RecyclerViewViewHolder viewHolder;

      if (type == ChannelListItemDataSet.Types.ChannelHeader.ordinal()) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_header, parent, false);
        // The header and channel holders receive the parent's context as well as the view, while
        // the broadcast, quiet header and divider holders get only the view.
        viewHolder = new ChannelListHeaderViewHolder(parent.getContext(), view);

      } else if (type == ChannelListItemDataSet.Types.BroadcastChannel.ordinal()) {
        /**
         * broadcast channel uses the same view as a normal channel.
         */
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_new, parent, false);
        viewHolder = new ChannelListBroadcastItemViewHolder(view);

      } else if (type == ChannelListItemDataSet.Types.Channels.ordinal()
          || type == ChannelListItemDataSet.Types.QuietChannels.ordinal()) {
        // Channels and QuietChannels rows get the same holder class, so any difference in how they
        // show must come from the view model each row carries.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_new, parent, false);
        viewHolder = new ChannelListItemViewHolder(parent.getContext(), view);


      } else if (type == ChannelListItemDataSet.Types.QuietChannelHeader.ordinal()) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiet_channel_list_header, parent, false);
        viewHolder = new ChannelListQuietHeaderViewHolder(view);

      } else if (type == ChannelListItemDataSet.Types.Divider.ordinal()) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_list_divider, parent, false);
        viewHolder = new ChannelDividerViewHolder(view);

      } else {
        // Any number outside the six ordinals 0 to 5 ends here instead of returning a null holder.
        throw new IllegalStateException("Unknown viewType:" + type);
      }

      return viewHolder;
    }
  }
}
