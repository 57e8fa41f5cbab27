package co.eldador.app.events.channel;

/**
 * The channels have been updated
 */
public class ChannelsDidUpdateEvent
{
    // nothing (intentional)
}
