package co.eldador.app.events.channel;

import co.eldador.app.dao.Channel;

/**
 * New channel selected event - triggered on each new channel selection
 */
public class ChannelSelectedEvent extends ChannelEvent
{
    /**
     * Extends ChannelEvent directly, so it is not a ChannelUpdatedEvent.
     */
    public ChannelSelectedEvent(Channel channel)
    {
        super(channel);
    }
}
