package co.eldador.app.events.channel;

/**
 * The DM channel(s) have been updated
 */
public class DmsDidUpdateEvent
{
    // nothing (intentional)
}
