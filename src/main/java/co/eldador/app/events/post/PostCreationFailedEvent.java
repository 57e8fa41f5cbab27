package co.eldador.app.events.post;

/**
 * Post created failed event - triggered when a new post failed to create
 */
public class PostCreationFailedEvent
{
    // nothing (intentional)
}
