/*
 * Reports a failed post upload by pairing the queued post with the exception raised. Both are
 * final, set by the constructor and returned by getters.
 */
package co.eldador.app.events.post;

import co.eldador.app.dao.QueueUploadPost;

/**
 * Used to signal that uploading a post failed
 */
public class PostUploadFailedEvent
{
    private final QueueUploadPost mQueuedPost;
    private final  Exception  mException;

    /**
     * Unlike the file upload failure event, this constructor takes the queued item before the
     * exception.
     */
    public PostUploadFailedEvent(QueueUploadPost queuedPost, Exception exception)
    {
        mQueuedPost = queuedPost;
        mException = exception;
    }

    public QueueUploadPost getQueuedPost()
    {
        return mQueuedPost;
    }

    public Exception getException()
    {
        return mException;
    }
}
