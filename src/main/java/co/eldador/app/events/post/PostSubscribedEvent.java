package co.eldador.app.events.post;

import co.eldador.app.dao.Post;

/**
 * Post subscribed event - triggered each time a post is subscribed
 */
public class PostSubscribedEvent extends PostUpdatedEvent
{
    /**
     * As a PostUpdatedEvent, it also matches checks for post updates.
     */
    public PostSubscribedEvent(Post post)
    {
        super(post);
    }
}
