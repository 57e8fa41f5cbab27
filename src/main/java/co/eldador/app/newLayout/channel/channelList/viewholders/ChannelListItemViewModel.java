package co.eldador.app.newLayout.channel.channelList.viewholders;

import co.eldador.app.dao.Channel;

/**
 * Adapts a Channel to the row protocol; new activity and priority activity both count as new.
 * Search results come from the community-wide channel search, which carries no activity of the
 * user, so their rows never show activity.
 */
public class ChannelListItemViewModel implements ChannelListItemViewModelProtocol {
    private final Channel mChannel;
    private final boolean mIsSearchResult;

    public ChannelListItemViewModel(Channel channel) {
        this(channel, false);
    }

    public ChannelListItemViewModel(Channel channel, boolean isSearchResult) {
        mChannel = channel;
        mIsSearchResult = isSearchResult;
    }

    @Override
    public Channel getChannel() {
        return mChannel;
    }

    @Override
    public String getChannelName() {
        return mChannel.getName();
    }

    @Override
    public boolean isPrivateChannel() {
        return mChannel.isPrivateChannel();
    }

    @Override
    public boolean getHasNewActivity() {
        if (mIsSearchResult) {
            return false;
        }
        return Boolean.TRUE.equals(mChannel.getHasNewActivity()) || Boolean.TRUE.equals(mChannel.getHasPriorityActivity());
    }
}
