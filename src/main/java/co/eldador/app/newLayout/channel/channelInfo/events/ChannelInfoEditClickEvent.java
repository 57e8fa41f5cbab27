/*
 * Payload-free marker posted when the edit icon on the name or description row is tapped.
 */
package co.eldador.app.newLayout.channel.channelInfo.events;

public class ChannelInfoEditClickEvent {

    public ChannelInfoEditClickEvent() {}
}
