package co.eldador.app.events.channel;

import co.eldador.app.dao.Channel;

/**
 * Indicates that a particular channel has been renamed
 */
public class ChannelRenamedEvent extends ChannelUpdatedEvent
{
    /**
     * Also a ChannelUpdatedEvent, so handlers that match updates by type see renames too.
     */
    public ChannelRenamedEvent(Channel channel)
    {
        super(channel);
    }
}
