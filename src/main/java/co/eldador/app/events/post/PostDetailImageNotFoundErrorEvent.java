package co.eldador.app.events.post;

/**
 * PostDetailImageNotFoundErrorEvent
 * <p/>
 * The full image wasn't found on the server.
 */
public class PostDetailImageNotFoundErrorEvent
{
    // nothing (intentional)
}
