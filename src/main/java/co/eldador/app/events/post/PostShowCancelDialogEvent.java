package co.eldador.app.events.post;

import co.eldador.app.dao.Post;

/**
 * PostShowCancelDialogEvent
 * <p/>
 * Indicates that the Show Cancel Event has been triggered
 */
public class PostShowCancelDialogEvent
{
    Post mPost;

    /**
     * Holds a post but is not a PostEvent subclass.
     */
    public PostShowCancelDialogEvent(Post post)
    {
        mPost = post;
    }

    public Post getPost()
    {
        return mPost;
    }
}
