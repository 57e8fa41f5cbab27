package co.eldador.app.events.post;

import co.eldador.app.dao.Post;

/**
 * A post has been marked as read
 */
public class PostMarkedAsReadEvent extends PostEvent
{
    /**
     * Extends PostEvent directly, so it is not treated as an update.
     */
    public PostMarkedAsReadEvent(Post post)
    {
        super(post);
    }
}
