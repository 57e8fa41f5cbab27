package co.eldador.app.newLayout.channel.channelList.viewholders;

/**
 * Data the channel list header reads when binding; the query must not be null, since the header
 * calls isEmpty on it.
 */
interface ChannelListHeaderViewModelProtocol {
    String getQuery();
}
