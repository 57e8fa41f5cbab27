package co.eldador.app.events.channel;

/**
 * Channel load start event - Indicates that a channel load has started
 */
public class ChannelLoadStartEvent
{
    // nothing (intentional)
}
