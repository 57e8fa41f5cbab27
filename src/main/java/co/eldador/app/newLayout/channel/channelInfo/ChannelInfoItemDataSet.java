/*
 * Builds the ordered list of rows for the channel info screen from the controller's channel,
 * following each content row with a divider. It keeps the controller so generateItems can read the
 * channel and the shared name and description LiveData when the list is built.
 */
package co.eldador.app.newLayout.channel.channelInfo;

import co.eldador.app.dao.Channel;
import co.eldador.app.newLayout.channel.channelInfo.viewholders.ChannelInfoChannelNameViewModel;
import co.eldador.app.newLayout.channel.channelInfo.viewholders.ChannelInfoFollowersViewModel;
import co.eldador.app.newLayout.channel.channelInfo.viewholders.ChannelInfoLeaveViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

public class ChannelInfoItemDataSet extends RecyclerViewItemDataSet<ChannelInfoItemDataSet.Types> {

    /**
     * Declaration order matters because the adapter matches view types against these ordinals, so
     * inserting or reordering constants changes which layout a row gets.
     */
    public enum Types {
        ChannelName,
        Description,
        Pinned,
        Followers,
        InviteSomeone,
        LeaveChannel,
        Divider
    }

    private final ChannelInfoModelController mModelController;

    ChannelInfoItemDataSet(ChannelInfoModelController modelController) {
        mModelController = modelController;
    }

    /**
     * Clears and rebuilds the whole list, so a second call replaces rows instead of adding to
     * them. The name, description and followers rows always appear. The invite row appears only
     * when settings allow invites, and the leave row only when the channel is not mandatory. For
     * example, a channel that allows invites and is not mandatory gives 10 items, five rows each
     * followed by a divider; a mandatory channel without invites gives 6.
     */
    void generateItems() {
        final Channel channel = mModelController.mChannel;
        mRecyclerViewItems.clear();

        // The name and description rows get separate view model instances over the same LiveData,
        // so an edit in either row is what Save reads.
        mRecyclerViewItems.add(new RecyclerViewItem(new ChannelInfoChannelNameViewModel(channel, mModelController.mChannelName,
                                                                                        mModelController.mChannelDescription),
                                                    Types.ChannelName));
        addDivider();
        mRecyclerViewItems.add(new RecyclerViewItem(new ChannelInfoChannelNameViewModel(channel, mModelController.mChannelName,
                                                                                        mModelController.mChannelDescription),
                                                    Types.Description));
        addDivider();
        mRecyclerViewItems.add(new RecyclerViewItem(new ChannelInfoFollowersViewModel(channel),
                                                    Types.Followers));
        addDivider();
        if (channel.getSettings().canInvite()) {
            mRecyclerViewItems.add(new RecyclerViewItem(Types.InviteSomeone));
            addDivider();
        }

        if (!mModelController.isMandatory()) {
            mRecyclerViewItems.add(new RecyclerViewItem(new ChannelInfoLeaveViewModel(channel),
                                                        Types.LeaveChannel));
            addDivider();
        }
    }

    private void addDivider() {
        mRecyclerViewItems.add(new RecyclerViewItem(Types.Divider));
    }
}
