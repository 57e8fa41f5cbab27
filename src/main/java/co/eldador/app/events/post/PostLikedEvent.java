package co.eldador.app.events.post;

import co.eldador.app.dao.Post;

/**
 * Post liked event - triggered each time a post is liked
 */
public class PostLikedEvent extends PostUpdatedEvent
{
    /**
     * As a PostUpdatedEvent, it also matches checks for post updates.
     */
    public PostLikedEvent(Post post)
    {
        super(post);
    }
}
