package co.eldador.app.events.post;

import co.eldador.app.dao.Post;

/**
 * Post pinned event - triggered each time a post is pinned
 */
public class PostPinnedEvent extends PostEvent
{
    /**
     * Not a PostUpdatedEvent, so pinning stays outside update checks.
     */
    public PostPinnedEvent(Post post)
    {
        super(post);
    }
}
