/*
 * Base event that stores one channel at construction; subclasses add only a distinct type and
 * reuse this getter.
 */
package co.eldador.app.events.channel;

import co.eldador.app.dao.Channel;

/**
 * Base "channel" event class
 */
public class ChannelEvent
{
    Channel mChannel;

    public ChannelEvent(Channel channel)
    {
        mChannel = channel;
    }

    public Channel getChannel()
    {
        return mChannel;
    }
}
