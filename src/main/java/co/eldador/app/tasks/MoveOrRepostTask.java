/*
 * Either moves a post to another channel or reshares it there, using a service created with full
 * request logging. Only the move path posts a ReshareEvent, carrying the server's moved post
 * converted to a local post. The reshare path ignores the response and posts no event. Exceptions
 * from either call propagate out of run.
 */
package co.eldador.app.tasks;

import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.fokoud.PostService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Post;
import co.eldador.app.fokoud.models.PostMoveRequest;
import co.eldador.app.fokoud.models.PostReshareRequest;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import retrofit.RestAdapter;

public class MoveOrRepostTask implements AsyncExecutor.RunnableEx {

    private static final String TAG = "MoveOrRepostTask";

    public class ReshareEvent {
        private final co.eldador.app.dao.Post mPost;

        public ReshareEvent(co.eldador.app.dao.Post post) {
            mPost = post;
        }

        public co.eldador.app.dao.Post getPost() {
            return mPost;
        }
    }

    public static class ReshareExceptionEvent extends GenericTask.ExceptionEvent {
        public ReshareExceptionEvent(Throwable e) {
            super(e);
        }
    }

    private final String mChannelId;
    private final String mPostId;
    /**
     * True selects the move request and false the reshare request; both send mChannelId as the
     * target.
     */
    private final boolean mIsMove;

    public MoveOrRepostTask(String postId, String channelId, boolean isMove) {
        mChannelId = channelId;
        mPostId = postId;
        mIsMove = isMove;
    }

    @Override
    public void run() throws Exception {
        PostService postService = RestAPIFactory.create(PostService.class, RestAdapter.LogLevel.FULL);
        if (mIsMove) {
            Post post = postService.move(mPostId, new PostMoveRequest(mChannelId));
            // The converted post is not written to the content resolver here; subscribers receive
            // it only through the event.
            EventBus.getDefault().post(new ReshareEvent(FokoudModelConverter.toDAOPost(post)));
        } else {
            postService.reshare(mPostId, new PostReshareRequest(mChannelId));
        }
    }

}
