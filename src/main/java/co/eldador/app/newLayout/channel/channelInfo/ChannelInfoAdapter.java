/*
 * Supplies the channel info rows to a RecyclerView by pairing a ChannelInfoItemDataSet with a
 * factory that builds a view holder for each row type. The base RecyclerViewItemAdapter provides
 * the list handling; this class only chooses the factory. The factory maps a view type back to a
 * Types constant, inflates that row's layout without attaching it, and wraps it in the matching
 * holder.
 */
package co.eldador.app.newLayout.channel.channelInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelInfo.ChannelInfoItemDataSet.Types;
import co.eldador.app.newLayout.channel.channelInfo.viewholders.ChannelInfoChannelDescriptionViewHolder;
import co.eldador.app.newLayout.channel.channelInfo.viewholders.ChannelInfoChannelNameViewHolder;
import co.eldador.app.newLayout.channel.channelInfo.viewholders.ChannelInfoFollowersViewHolder;
import co.eldador.app.newLayout.channel.channelInfo.viewholders.ChannelInfoInviteSomeoneViewHolder;
import co.eldador.app.newLayout.channel.channelInfo.viewholders.ChannelInfoLeaveViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter.RecyclerViewViewHolderFactory;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ChannelInfoAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, Types> {

    /**
     * Package-private, so only code in this package, such as ChannelInfoActivity, creates it from
     * the controller's data set.
     */
    ChannelInfoAdapter(@NonNull ChannelInfoItemDataSet dataSet) {
        super(dataSet, new ChannelInfoViewHolderFactory());
    }

    /**
     * Returns this same instance.
     */
    public ChannelInfoAdapter getAdapter() {
        return this;
    }

    private static class ChannelInfoViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {
        @Override
        public RecyclerViewViewHolder create(ViewGroup root, int viewType) {
            // viewType is compared with each Types ordinal, so an item's view type must equal its
            // enum ordinal. For example, a Followers row has viewType 3 because Followers is the
            // fourth constant.
            if (viewType == Types.ChannelName.ordinal()) {
                View view = LayoutInflater.from(root.getContext())
                        .inflate(R.layout.channel_info_channel_name, root, false);
                return new ChannelInfoChannelNameViewHolder(view);
            } else if (viewType == Types.Description.ordinal()) {
                View view = LayoutInflater.from(root.getContext())
                        .inflate(R.layout.channel_info_channel_description, root, false);
                return new ChannelInfoChannelDescriptionViewHolder(view);
            } else if (viewType == Types.Followers.ordinal()) {
                View view = LayoutInflater.from(root.getContext())
                        .inflate(R.layout.channel_info_followers, root, false);
                return new ChannelInfoFollowersViewHolder(view);
            } else if (viewType == Types.InviteSomeone.ordinal()) {
                View view = LayoutInflater.from(root.getContext())
                        .inflate(R.layout.channel_info_invite_someone, root, false);
                return new ChannelInfoInviteSomeoneViewHolder(view);
            } else if (viewType == Types.LeaveChannel.ordinal()) {
                View view = LayoutInflater.from(root.getContext())
                        .inflate(R.layout.channel_info_leave_channel, root, false);
                // Only the leave holder also receives the parent's Context.
                return new ChannelInfoLeaveViewHolder(root.getContext(), view);

            } else if (viewType == Types.Divider.ordinal()) {
                View view = LayoutInflater.from(root.getContext())
                        .inflate(R.layout.divider_item_full_width_no_margin, root, false);
                // Divider rows use the plain base holder, with no row-specific class.
                return new RecyclerViewViewHolder(view);
            }

            // Any other value ends here, including Pinned's ordinal 2, which has no branch above.
            throw new IllegalStateException("Unknown viewType:"
                    + viewType);
        }
    }
}
