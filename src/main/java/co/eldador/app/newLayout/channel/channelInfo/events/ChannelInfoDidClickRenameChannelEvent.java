/*
 * Immutable carrier of a channel name and description. Both are set in the constructor and stored
 * exactly as given, null included, then read back through the two getters.
 */
package co.eldador.app.newLayout.channel.channelInfo.events;

public class ChannelInfoDidClickRenameChannelEvent {

    private final String mChannelName;
    private final String mChannelDescription;

    public ChannelInfoDidClickRenameChannelEvent(String channelName, String channelDescription) {

        mChannelName = channelName;
        mChannelDescription = channelDescription;
    }

    public String getChannelDescription() {

        return mChannelDescription;
    }

    public String getChannelName() {

        return mChannelName;
    }
}
