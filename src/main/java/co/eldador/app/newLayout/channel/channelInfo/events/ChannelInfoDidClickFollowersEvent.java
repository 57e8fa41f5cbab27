/*
 * Payload-free marker posted on the event bus when the followers row is tapped.
 */
package co.eldador.app.newLayout.channel.channelInfo.events;

public class ChannelInfoDidClickFollowersEvent {

    public ChannelInfoDidClickFollowersEvent() {}
}
