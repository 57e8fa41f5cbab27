/*
 * Reports the follow state by asking the wrapped Channel on each call, so it reflects later
 * changes to that channel object.
 */
package co.eldador.app.newLayout.channel.channelInfo.viewholders;

import co.eldador.app.dao.Channel;

public class ChannelInfoLeaveViewModel implements ChannelInfoLeaveViewModelProtocol {

    private final Channel mChannel;

    public ChannelInfoLeaveViewModel(Channel channel) {

        this.mChannel = channel;
    }

    @Override
    public boolean isFollowing() {

        return mChannel.isFollowing();
    }
}
