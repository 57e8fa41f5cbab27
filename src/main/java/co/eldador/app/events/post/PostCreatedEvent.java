package co.eldador.app.events.post;

import co.eldador.app.dao.Post;

/**
 * New post created event - triggered each time a new post is created
 */
public class PostCreatedEvent extends PostEvent
{
    public PostCreatedEvent(Post post)
    {
        // Extends PostEvent directly, not PostUpdatedEvent, so checks for updates do not match it.
        super(post);
    }
}
