package co.eldador.app.events.channel;

import co.eldador.app.dao.Channel;

/**
 * Indicates the user has left a particular channel
 */
public class ChannelLeftEvent extends ChannelUpdatedEvent
{
    /**
     * Being a ChannelUpdatedEvent, it also matches any type check for channel updates.
     */
    public ChannelLeftEvent(Channel channel)
    {
        super(channel);
    }
}
