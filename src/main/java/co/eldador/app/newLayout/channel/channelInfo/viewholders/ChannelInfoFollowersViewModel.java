/*
 * Supplies the follower count as text by calling toString on the channel's user count each time it
 * is read.
 */
package co.eldador.app.newLayout.channel.channelInfo.viewholders;

import co.eldador.app.dao.Channel;

public class ChannelInfoFollowersViewModel implements ChannelInfoFollowersViewModelProtocol {

    private final Channel mChannel;

    public ChannelInfoFollowersViewModel(Channel channel) {

        mChannel = channel;
    }

    @Override
    public String getFollowersCount() {

        return mChannel.getUserCount()
                       .toString();
    }
}
