package co.eldador.app.events.post;

import co.eldador.app.dao.Post;

/**
 * Post deleted event - triggered each time a post is deleted
 */
public class PostDeletedEvent extends PostEvent
{
    public PostDeletedEvent(Post post)
    {
        // A plain PostEvent, not a PostUpdatedEvent subtype.
        super(post);
    }
}
