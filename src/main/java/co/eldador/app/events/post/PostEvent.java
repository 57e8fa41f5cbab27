/*
 * Base event storing one post at construction; subclasses such as created and deleted events reuse
 * its getter.
 */
package co.eldador.app.events.post;

import co.eldador.app.dao.Post;

/**
 * Base "post" event class
 */
public class PostEvent
{
    Post mPost;

    public PostEvent(Post post)
    {
        mPost = post;
    }

    public Post getPost()
    {
        return mPost;
    }
}
