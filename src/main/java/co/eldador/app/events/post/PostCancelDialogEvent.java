package co.eldador.app.events.post;

/**
 * PostCancelDialogEvent
 * <p/>
 * Post cancel dialog event
 */
public class PostCancelDialogEvent
{
    // nothing (intentional)
}
