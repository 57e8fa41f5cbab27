package co.eldador.app.sync.feed;

import android.content.Context;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.ChannelService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.FeedPostsResponse;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Pages one channel's posts by time rather than offset: each next page asks for posts older than
 * mOldestPostPokedAt.
 */
public class PostFeedManager extends FeedManager {

    private static final String TAG = "PostFeedManager";
    private final String mChannelId;
    /**
     * Cursor for the next page, taken from the last post kept. It is null after a page with no
     * posts of a known type.
     */
    protected Date mOldestPostPokedAt;

    public PostFeedManager(Context context, final String channelId) {
        super(context);
        this.mChannelId = channelId;
    }

    @Override
    protected GetFeedTask buildFeedSyncTask(boolean isRefresh) {
        return new PostGetFeedTask(mSenderId, mContext, isRefresh);
    }

    @Override
    public List<Post> getLocalRefresh() {
        List<Post> cached = getFirstPageCachedPosts();
        if (cached != null) {
            if (cached.size() > 0) {
                Channel currentChannel = getChannel();
                // Unread count is recomputed from cached posts newer than the checkpoint, and only
                // when the channel has one.
                if (currentChannel.getCheckpoint() != null) {
                    int count = 0;
                    for (Post post : cached) {
                        if (post.getPokedAt().after(currentChannel.getCheckpoint())) {
                            count++;
                        }
                    }
                    currentChannel.setUnreadPostCount(count);
                    currentChannel.update(mContext.getContentResolver());
                }
                // The cursor comes from the last element of the merged list.
                if (cached.get(cached.size()-1) != null) {
                    mOldestPostPokedAt = cached.get(cached.size()-1).getPokedAt();
                }
            }
        }
        return cached;
    }

    @Override
    public boolean requestNextPage() {
        // The in-flight check runs before the end-of-feed test, so no EndOfFeedEvent is posted
        // while a request runs.
        if (mRequest == null) {
            return super.requestNextPage();
        }
        return false;
    }

    public List<Post> getLocalPosts() {
        return Post.getLocalChannelPosts(mChannelId, mContext.getContentResolver());
    }

    private Channel getChannel() {
        return Channel.getChannelWithId(mChannelId, FokoApplication.getCR());
    }

    /**
     * @return cached posts for the first page of a stream, if any
     */
    public List<Post> getFirstPageCachedPosts() {

        // Each of the two queries reads up to 20 posts, so the merged list can hold up to 40
        // before filtering.
        final int feedPageSize = FokoConstants.FEED_PAGE_SIZE;

        final List<Post> updatedPostList = filterUnknownPostTypes(
                Post.getPostsByChannelId(mChannelId, true, feedPageSize, mContext.getContentResolver())
        );

        List<Post> mergedList;

        if (updatedPostList != null) {
            mergedList = updatedPostList;
        } else {
            mergedList = new ArrayList<>();
        }

        final List<Post> postList = filterUnknownPostTypes(
                Post.getPostsByChannelId(mChannelId, false, feedPageSize, mContext.getContentResolver())
        );

        // Posts from the first query come before those from the second.
        mergedList.addAll(postList);
        mergedList = filterLocalOnlyPosts(mergedList);

        return mergedList;
    }

    /**
     * Remove posts that are local-only
     */
    protected static List<Post> filterLocalOnlyPosts(final List<Post> list) {
        // A null isLocalOnly counts as not local-only. The method always returns a new list.
        List<Post> filteredList = new ArrayList<>();
        for (Post post : list) {
            if (post.getIsLocalOnly() != null && post.getIsLocalOnly()) {
                //skip it
            } else {
                filteredList.add(post);
            }
        }
        return filteredList;
    }
    /**
     * Keeps only text, album, image and project posts. Null input gives an empty list, never null.
     */
    protected static List<Post> filterUnknownPostTypes(final List<Post> posts) {
        List<Post> fixedPosts = new ArrayList<>();
        if (posts != null) {
            for (Post post : posts) {
                if (post.isTextPost() || post.isAlbumPost() || post.isImagePost() || post.isProjectPost()) {
                    fixedPosts.add(post);
                }
            }
        }
        return fixedPosts;
    }

    public class PostGetFeedTask extends GetFeedTask {
        private final ChannelService mService;
        private static final String TAG = "PostGetFeedTask";

        public PostGetFeedTask(UUID senderId, Context context, boolean isRefresh) {
            super(senderId, context, isRefresh);
            mService = RestAPIFactory.create(ChannelService.class);
        }

        @Override
        public void run() throws Exception {
            try {

            FeedPostsResponse feedPostsResponse ;
            if (mIsRefresh) {
                // A refresh asks for the newest 20; a next page sends the cursor as an ISO
                // timestamp.
                feedPostsResponse = mService.getFeedPosts(mChannelId, FokoConstants.FEED_PAGE_SIZE);
            } else {
                feedPostsResponse = mService.getFeedPosts(mChannelId, DateUtils.formatDateAsIsoTimestamp(mOldestPostPokedAt), FokoConstants.FEED_PAGE_SIZE);
            }
            final List<co.eldador.app.fokoud.models.Post> serverPosts = feedPostsResponse.getPinnedPosts();
            // Pinned posts are sorted by their own ordering, then marked pinned with type
            // "feedItem". The response's pinned list is changed in place.
            Collections.sort(serverPosts);
            for (co.eldador.app.fokoud.models.Post pinnedPost : serverPosts) {
                pinnedPost.setPinned(true);
                pinnedPost.setPostType("feedItem");
            }
            // pinned posts come first, followed by the regular feed posts
            serverPosts.addAll(feedPostsResponse.getFeedPosts());

            for (co.eldador.app.fokoud.models.Post serverPost : serverPosts) {
                serverPost.setIsFeedPost(true);
            }

            // Pinned posts count toward the page size. For example, 3 pinned plus 17 feed posts
            // makes 20, so the feed has not ended.
            setHasReachedEndOfFeed(serverPosts.size() < FokoConstants.FEED_PAGE_SIZE);

            // This runs on the full server list, before unknown post types are filtered out.
            processCheckpoint(feedPostsResponse, serverPosts);

            saveProjects(feedPostsResponse.getProjects());

            List<Post> posts = savePosts(serverPosts);
            posts = filterUnknownPostTypes(posts);

            // The cursor is taken after filtering, from the last post kept.
            if (posts.size() > 0) {
                mOldestPostPokedAt = posts.get(posts.size() - 1).getPokedAt();
            } else {
                mOldestPostPokedAt = null;
            }

            if (mIsRefresh) {
                EventBus.getDefault().post(new RefreshCompleteEvent<>(mSenderId, posts));
            } else {
                EventBus.getDefault().post(new NextPageCompleteEvent<>(mSenderId, posts));
            }

            } finally {
            // Cleared last, also when the request fails, so no other request starts while this
            // one runs.
            mRequest = null;
            }
        }


        /**
         * Reset the feeds checkpoint if the user is loading a fresh feed
         */
        private void processCheckpoint(final FeedPostsResponse feedPostsResponse, final List<co.eldador.app.fokoud.models.Post> serverPostList) {
            // Only a refresh moves the checkpoint: to the newest pokedAt among the returned posts,
            // or to the current UTC time when there are none.
            if (mIsRefresh) {
                Date nextCheckpoint = findDesiredPokedAt(serverPostList, true);
                if(nextCheckpoint==null){
                    nextCheckpoint=DateUtils.getDateInUTC(new Date());
                }
                Logger.i(TAG, "NextCheckpoint: " + DateUtils.formatDateAsIsoTimestamp(nextCheckpoint));

                Channel currentChannel = getChannel();
                currentChannel.processCheckpoint(mContext,
                        feedPostsResponse.getUnreadPostCount(),
                        feedPostsResponse.getCheckpoint(),
                        nextCheckpoint);

            }
        }

        /**
         * With latest true this returns the newest pokedAt, otherwise the oldest. A null or empty
         * list gives null.
         */
        private Date findDesiredPokedAt(final List<co.eldador.app.fokoud.models.Post> newPosts, boolean latest) {
            Date result = null;
            if (newPosts != null) {
                for (co.eldador.app.fokoud.models.Post post : newPosts) {
                    if (result == null) {
                        result = post.getPokedAt();
                    } else {
                        if ((latest && result.before(post.getPokedAt())) ||
                                (!latest && result.after(post.getPokedAt()))) {
                            result = post.getPokedAt();
                        }
                    }
                }
            }
            return result;
        }

        private List<Post> savePosts(final List<co.eldador.app.fokoud.models.Post> posts) {
            return Post.syncPosts(mContext, posts, mIsRefresh);
        }

        /**
         * Inserts a project when no local one has its id, otherwise updates the local one.
         */
        private void saveProjects(List<Project> projectModels) {
            for (Project projectModel : projectModels) {
                co.eldador.app.dao.Project existingProject = co.eldador.app.dao.Project.getProjectWithId(projectModel.getId(), mContext.getContentResolver());
                if (existingProject == null) {
                    FokoudModelConverter.toDAOProject(projectModel).insert(mContext.getContentResolver());
                } else {
                    FokoudModelConverter.toDAOProject(projectModel).update(mContext.getContentResolver());
                }
            }
        }

    }

}
