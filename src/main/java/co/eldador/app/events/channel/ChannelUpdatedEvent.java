package co.eldador.app.events.channel;

import co.eldador.app.dao.Channel;

/**
 * A channel has been updated
 */
public class ChannelUpdatedEvent extends ChannelEvent
{
    /**
     * Parent of ChannelLeftEvent and ChannelRenamedEvent, so checks for this type match both.
     */
    public ChannelUpdatedEvent(Channel channel)
    {
        super(channel);
    }
}
