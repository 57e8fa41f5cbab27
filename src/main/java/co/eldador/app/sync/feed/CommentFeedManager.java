/*
 * Pages through the comments of one post. A local refresh loads the stored comments and sets the
 * skip offset to their count. The anonymous task fetches 20 comments from PostService, syncs them
 * into local posts, advances the same offset and posts a refresh or next-page event. setPostId
 * changes the post without resetting the offset.
 */
package co.eldador.app.sync.feed;

import android.content.Context;

import co.eldador.app.FokoConstants;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.PostService;
import co.eldador.app.fokoud.RestAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CommentFeedManager extends FeedManager<Post> {

    /**
     * Shared by the local refresh and the task; it counts synced posts rather than raw server
     * items.
     */
    private Integer mSkip = 0;
    private String mPostId;


    public CommentFeedManager(Context context, String postId) {
        super(context);
        this.mPostId = postId;
    }

    @Override
    public List<Post> getLocalRefresh() {
        List<Post> comments = Post.getCommentWithOwnerPostId(mPostId, mContext.getContentResolver(),FokoConstants.COMMENT_FEED_START_PAGE_SIZE);
        // For example, if 10 comments are stored, the first next-page request starts at offset 10.
        captureSkip(comments, true);
        return comments;
    }

    private void captureSkip(List<Post> comments, boolean isRefresh) {
        // A refresh resets before adding, while a next page accumulates: 10 followed by a page of
        // 20 gives 30. A null list leaves the offset unchanged.
        if (isRefresh) {
            mSkip = 0;
        }
        if (comments != null) {
            mSkip += comments.size();
        }
    }
    public void setPostId(String postId) {
        this.mPostId = postId;
    }

    public List<Post> getLocalPosts() {
        return Post.getLocalPostPosts(mPostId, mContext.getContentResolver());
    }

    @Override
    protected GetFeedTask buildFeedSyncTask(boolean isRefresh) {
        return new GetFeedTask(mSenderId, mContext, isRefresh) {
            @Override
            public void run() throws Exception {
                try {
                PostService postService = RestAPIFactory.create(PostService.class);
                final List<co.eldador.app.fokoud.models.Post> fokoPosts;
                Integer pageSize = 20;

                // A refresh sends no skip argument; the offset is zeroed here and captureSkip then
                // sets it to the refreshed page's size.
                if (mIsRefresh) {
                    fokoPosts = postService.getComments(mPostId,pageSize);
                    mSkip = 0;
                } else {
                    fokoPosts = postService.getComments(mPostId, pageSize,mSkip);
                }
                List<Post> posts = Post.syncPosts(mContext, fokoPosts, false);
                captureSkip(posts, mIsRefresh);
                if (mIsRefresh) {
                    EventBus.getDefault().post(new RefreshCompleteEvent<>(mSenderId, posts));

                } else {
                    EventBus.getDefault().post(new NextPageCompleteEvent<>(mSenderId, posts));
                }

                } finally {
                // Cleared after the event is posted, or when the request fails, so no other
                // request starts while this one runs.
                mRequest = null;
                }
            }
        };
    }

    public  int getStartPageSize() {
        return 0;
    }

}
