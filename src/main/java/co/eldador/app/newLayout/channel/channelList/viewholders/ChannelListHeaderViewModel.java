package co.eldador.app.newLayout.channel.channelList.viewholders;

/**
 * Immutable holder for the search text shown in the channel list header.
 */
public class ChannelListHeaderViewModel implements ChannelListHeaderViewModelProtocol {
    private final String mQueryString;

    public ChannelListHeaderViewModel(String queryString) {
        this.mQueryString = queryString;
    }

    @Override
    public String getQuery() {
        return mQueryString;
    }
}
