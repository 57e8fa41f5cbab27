package co.eldador.app.events.post;

import co.eldador.app.dao.Post;

/**
 * Post unpinned event - triggered each time a post is unpinned
 */
public class PostUnpinnedEvent extends PostEvent
{
    /**
     * Like PostPinnedEvent, it extends PostEvent directly rather than PostUpdatedEvent.
     */
    public PostUnpinnedEvent(Post post)
    {
        super(post);
    }
}
