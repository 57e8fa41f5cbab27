/*
 * Payload-free marker posted when the follow or leave row is tapped.
 */
package co.eldador.app.newLayout.channel.channelInfo.events;

public class ChannelInfoDidClickFollowChannelEvent {

    public ChannelInfoDidClickFollowChannelEvent() {}
}
