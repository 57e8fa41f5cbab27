package co.eldador.app.events.channel;

import co.eldador.app.dao.Channel;

/**
 * Event for when a new DM has been opened
 */
public class DMChannelSelectedEvent extends ChannelEvent
{
    /**
     * Separate from ChannelSelectedEvent, and neither type extends the other.
     */
    public DMChannelSelectedEvent(Channel channel)
    {
        super(channel);
    }
}
