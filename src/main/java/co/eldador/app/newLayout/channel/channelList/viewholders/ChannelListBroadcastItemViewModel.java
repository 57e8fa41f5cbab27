package co.eldador.app.newLayout.channel.channelList.viewholders;

import co.eldador.app.network.broadcast.model.BroadcastBadgeResponse;

/**
 * The broadcast channel row: its display name and the badge state from the services badge call.
 * A missing badge response (not fetched, or the community is not migrated) reads as nothing
 * unread.
 */
public class ChannelListBroadcastItemViewModel {
    private final String mChannelName;
    private final BroadcastBadgeResponse mBadgeResponse;

    public ChannelListBroadcastItemViewModel(String channelName, BroadcastBadgeResponse badgeResponse) {
        mChannelName = channelName;
        mBadgeResponse = badgeResponse;
    }

    public String getChannelName() {
        return mChannelName;
    }

    public int getUnreadCount() {
        return mBadgeResponse == null ? 0 : mBadgeResponse.getUnreadCount();
    }

    /**
     * Empty when all broadcasts are read, the same value the broadcast feed gets when opened from
     * elsewhere.
     */
    public String getUnreadBroadcastId() {
        if (mBadgeResponse == null || mBadgeResponse.getUnreadBroadcastId() == null) {
            return "";
        }
        return mBadgeResponse.getUnreadBroadcastId();
    }
}
