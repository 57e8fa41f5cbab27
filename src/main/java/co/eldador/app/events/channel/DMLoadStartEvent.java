package co.eldador.app.events.channel;

/**
 * DM load start event - Indicates that a DM load has started
 */
public class DMLoadStartEvent
{
    // nothing (intentional)
}
