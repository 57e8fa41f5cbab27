package co.eldador.app.events.post;

/**
 * PostAddDocumentEvent
 * <p/>
 * Indicates that "Add Document" should be triggered
 */
public class PostAddDocumentEvent
{
    // nothing (intentional)
}
