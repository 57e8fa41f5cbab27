package co.eldador.app.events.post;

import co.eldador.app.dao.Post;

/**
 * New post created by the server event - triggered each time a new post is created by the server
 */
public class PostServerCreatedEvent extends PostEvent
{
    /**
     * Separate from PostCreatedEvent. Neither extends the other, and both extend PostEvent.
     */
    public PostServerCreatedEvent(Post post)
    {
        super(post);
    }
}
