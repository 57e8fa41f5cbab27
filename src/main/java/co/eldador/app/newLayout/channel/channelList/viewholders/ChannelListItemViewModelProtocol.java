package co.eldador.app.newLayout.channel.channelList.viewholders;

import co.eldador.app.dao.Channel;

/**
 * Data the channel row view holder reads when binding.
 */
interface ChannelListItemViewModelProtocol {
    Channel getChannel();

    String getChannelName();

    boolean isPrivateChannel();

    boolean getHasNewActivity();
}
