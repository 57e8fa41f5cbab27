package co.eldador.app.events.post;

import co.eldador.app.dao.Post;

/**
 * Post updated event - triggered each time an existing post is updated / modified
 */
public class PostUpdatedEvent extends PostEvent
{
    /**
     * Parent of PostLikedEvent and PostSubscribedEvent, so checks for this type match both.
     */
    public PostUpdatedEvent(Post post)
    {
        super(post);
    }
}
