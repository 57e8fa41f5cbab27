package co.eldador.app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostAnnotateViewCommand;
import co.eldador.app.commands.navigation.LaunchPostCreateViewCommand;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.commands.post.PostDeleteCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.Post;
import co.eldador.app.events.deeplink.DeepLinkDataSyncCompleteEvent;
import co.eldador.app.events.deeplink.DeepLinkDataSyncErrorEvent;
import co.eldador.app.events.post.PostUploadCancelledEvent;
import co.eldador.app.events.post.PostUploadFailedEvent;
import co.eldador.app.events.post.PostUploadRetryEvent;
import co.eldador.app.events.post.PostUploadSaveEvent;
import co.eldador.app.events.post.PostUploadedEvent;
import co.eldador.app.events.ui.LaunchAviaryRequestEvent;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.helpers.PhotoEditor;
import co.eldador.app.newLayout.channel.channelFeed.events.PostImageDidCommentIconClickEvent;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemViewModel;
import co.eldador.app.sync.feed.FeedManager;
import co.eldador.app.sync.feed.PostFeedManager;
import co.eldador.app.tasks.DeepLinkDataSyncTask;
import co.eldador.app.ui.activities.FeedActivity;
import co.eldador.app.ui.activities.FokoActionBarActivity;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;
import co.eldador.app.ui.adapters.FeedItemAdapter;
import co.eldador.app.ui.viewmodels.PhotoCaptureViewModel;
import co.eldador.app.utilities.Logger;
import co.eldador.app.utilities.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed of posts for the channel named by the "channelId" argument. It keeps the adapter in step
 * with refresh and paging results and with upload, delete and deep link events posted on EventBus.
 */
public abstract class FeedFragment extends EndlessScrollingFragment {

    private static final String TAG = "FeedFragment";

    @BindView(R.id.feed_recycler_view)
    RecyclerView mFeedRecyclerView;

    protected FeedItemAdapter mFeedAdapter;
    protected PostFeedManager mFeedManager;
    protected PhotoCaptureViewModel mPhotoCaptureViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The photo capture state survives recreation through the "photoCaptureVM" key written in
        // onSaveInstanceState; both keys must match.
        if(savedInstanceState != null)
            mPhotoCaptureViewModel = savedInstanceState.getParcelable("photoCaptureVM");
        else
            mPhotoCaptureViewModel = new PhotoCaptureViewModel();

        // Standard feed manager
        mFeedManager = new PostFeedManager(getContext(), getChannelId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set current channel id when the channel is visible to the user
        FokoSession.getInstance().setCurrentChannelId(getChannelId());
    }

    /**
     * Called when an activity started for a result returns to this fragment.
     * Handles the photo editor result and reloads the feed when the returned
     * post exists locally.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // The "aviaryPostId" argument names the post that was annotated.
            if (requestCode == PhotoEditor.REQUEST_CODE_PHOTO_EDITOR && data != null) {
                // Logic executed if the photo editor was executed
                String editedImagePath = PhotoEditor.getResults(data);

                if (editedImagePath != null) {
                    // Launch post creation with the edited image
                    Invoker.storeAndExecute(new LaunchPostCreateViewCommand(this, getArguments().getString("aviaryPostId"), "", new ArrayList<Mention>(), editedImagePath));

                    // Remove the aviary editor's id, we don't want to store that for the next go around
                    getArguments().remove("aviaryPostId");
                }
            }

            // This runs for any OK result with data, including the photo editor one. The feed
            // reloads with cache invalidation only when the "postId" extra names a locally stored
            // post.
            if (data != null) {
                String postId = data.getStringExtra("postId");
                Post post = Post.getPostWithId(postId, getContext().getContentResolver());

                // Reload the feed when the returned post exists
                if (post != null) {
                    reloadFeedRequest(true);
                }
            }
        }
    }

    /**
     * Save all appropriate fragment state.
     *
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // store vm -> bundle.
        outState.putParcelable("photoCaptureVM", mPhotoCaptureViewModel);

        super.onSaveInstanceState(outState);
    }

    /**
     * Performs insert into the Adapter
     *
     * @param postId added post's ID
     */
    public void insertPost(@Nullable String postId) {
        if(postId != null) {
            // The post is read from the content resolver, so it must already be stored locally to
            // be shown.
            mFeedAdapter.insertNewPost(getContext(), Post.getPostWithId(postId, getContext().getContentResolver()));
        }
    }

    /**
     * Takes the old and replaces it with a new post, only requiring
     * postId and Post object
     * @param postId Post's ID
     */
    public void refreshPost(@Nullable String postId) {
        if(postId != null) {
            mFeedAdapter.replacePost(getContext(), postId, Post.getPostWithId(postId, getContext().getContentResolver()));
        }
    }

    /**
     *
     * Takes the old post ID, and replaces it with a new post
     * @param postId Post's ID
     */
    public void refreshPost(@Nullable String postId, @Nullable Post post) {
        if(postId != null) {
            mFeedAdapter.replacePost(getContext(), postId, post);
        }
    }

    /**
     *
     * @param postId The Local Post ID (post Id & local post ID for posts that havent uploaded yet)
     */
    public void removePost(@Nullable String postId) {
        if(postId != null) {
            mFeedAdapter.removePost(postId);
        }
    }

    protected void setAdapterFeedList(List<Post> posts) {
        mFeedAdapter.setReachedEndOfFeed(mFeedManager.hasReachedEndOfFeed());
        List<Post> localPosts = mFeedManager.getLocalPosts();

        // With null posts only the cached local posts are shown and no upload cards are added.
        // Otherwise upload cards for the local posts are inserted over the given posts.
        if (posts == null) {
            if (localPosts != null) {
                //display the cached posts if so
                mFeedAdapter.setPosts(getContext(), localPosts, mFeedManager.hasReachedEndOfFeed());
            }
        } else {
            //display the previously noted posts as well as the cached posts on top of the items
            mFeedAdapter.setPosts(getContext(), posts, mFeedManager.hasReachedEndOfFeed());
            mFeedAdapter.insertUploadCards(getContext(), localPosts);
        }

        if (mScrollListener != null) {
            mScrollListener.resetLoadingState();
        }

        feedPostsUpdated();
    }

    protected Channel getChannel() {
        return Channel.getChannelWithId(getChannelId(), getContext().getContentResolver());
    }

    protected String getChannelId() {
        return getArguments().getString("channelId");
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mFeedRecyclerView;
    }

    @Override
    protected EndlessScrollingAdapter getAdapter() {
        return mFeedAdapter;
    }

    /**
     *
     * Controls the lifecycle of the RecyclerView to refresh new requests;
     * @param invalidateCache Whether or not you need to wipe the current cache or create a new one
     */
    @Override
    protected void reloadFeedRequest(boolean invalidateCache) {
        // The refresh result arrives later as a RefreshCompleteEvent. Meanwhile local posts fill
        // the adapter when it is empty or the cache is invalidated.
        mFeedManager.requestRefresh();

        //if not refreshed or an invalidation is requested, revert to the noted posts from DB
        if (mFeedAdapter.getItemCount() == 0 || invalidateCache) {
            setAdapterFeedList(mFeedManager.getLocalRefresh());
        }
    }

    @Override
    protected void requestNextPage() {
        // The page loading indicator appears only when the manager accepted the request.
        if (mFeedManager.requestNextPage()) {
            mFeedAdapter.showPageLoadingIndicator();
        }
    }

    public void onEventMainThread(DeepLinkDataSyncCompleteEvent event) {
        showLoadingIndicator();
        event.getDeepLink().goDirectOrLaunch((FokoActionBarActivity) getActivity());
    }

    public void onEventMainThread(DeepLinkDataSyncTask.DeepLinkDataSyncExceptionEvent event) {
        hideLoadingIndicator();
    }

    // Notification associated with uploading a comment or post
    public void onEventMainThread(PostUploadedEvent event) {
        // The uploaded post is looked up by server id, but its card in the adapter is keyed by the
        // local id. The replacement therefore maps the local id to the stored post.
        Post localPost = Post.getPostWithId(event.getQueuedPost().getServerPostId(), getContext().getContentResolver());
        if (localPost == null) {
            //Uploaded post is not stored locally - remove the local card
            mFeedAdapter.removePost(event.getQueuedPost().getLocalPostId());
        } else {
            //Update the recyclerview but make sure to change the parent container of the local post that was uploaded
            mFeedAdapter.replacePost(getContext(), event.getQueuedPost().getLocalPostId(), localPost);

            // A container item post also changes its parent's card, so the parent is re-read and
            // replaced.
            if (localPost.isContainerItemPost() && localPost.getParentPostId() != null) {
                refreshPost(localPost.getParentPostId());
            }
        }
    }

    public void onEventMainThread(PostUploadCancelledEvent event) {
        dismissCancelDialog();
        mFeedAdapter.removePost(event.getPost().getId());
        ToastUtil.showToast(event.getPost().getProjectId() != null
                        ? getString(R.string.task_upload_cancelled)
                        : getString(R.string.post_upload_cancelled),
                Toast.LENGTH_LONG);
    }

    public void onEventMainThread(PostUploadFailedEvent event) {
        Post localPost;

        // The failed post is looked up by server id when it has one, else by local id. Container
        // item posts are left as they are. For other posts, both the local-keyed and server-keyed
        // cards are replaced, so whichever the adapter holds shows the stored state.
        if (event.getQueuedPost().getServerPostId() != null) {
            localPost = Post.getPostWithId(event.getQueuedPost().getServerPostId(), getContext().getContentResolver());
        } else {
            localPost = Post.getPostWithId(event.getQueuedPost().getLocalPostId(), getContext().getContentResolver());
        }

        if (localPost != null) {
            if(!localPost.isContainerItemPost()) {
                mFeedAdapter.replacePost(getContext(), event.getQueuedPost().getLocalPostId(), localPost);

                if (event.getQueuedPost().getServerPostId() != null) {
                    mFeedAdapter.replacePost(getContext(), event.getQueuedPost().getServerPostId(), localPost);
                }
            }
        } else {
            Logger.e(TAG, new Throwable("PostUploadFailedEvent::localPost missing"));
        }
    }

    public void onEventMainThread(PostUploadRetryEvent event) {
        mFeedAdapter.replacePost(getContext(), event.getPost().getId(), event.getPost());
        ToastUtil.showToast(getString(R.string.post_upload_retry), Toast.LENGTH_LONG);
    }

    public void onEventMainThread(PostUploadSaveEvent event) {
        mFeedAdapter.removePost(event.getPost().getId());
        ToastUtil.showToast(getString(R.string.post_upload_save), Toast.LENGTH_LONG);
    }

    public void onEventMainThread(FeedManager.RefreshCompleteEvent event) {

        // Every feed fragment receives these events, so only results from this fragment's own feed
        // manager are handled.
        if (!mFeedManager.isEventSender(event.getSenderId()))
            return;

        mFeedAdapter.hidePageLoadingIndicator();
        mScrollListener.resetLoadingState();

        List<Post> posts = event.getResults();

        //when there are fewer new items in the feed, mark end of feed
        if (posts != null && posts.size() != FokoConstants.FEED_PAGE_SIZE)
            mFeedAdapter.setReachedEndOfFeed(true);

        processReloadData(posts);
        dismissCancelDialog();
    }

    abstract void processReloadData(List<Post> data);
    abstract void dismissCancelDialog();
    abstract void feedPostsUpdated();

    public void onEventMainThread(final FeedManager.NextPageCompleteEvent event) {

        if (!mFeedManager.isEventSender(event.getSenderId()))
            return;

        mFeedAdapter.hidePageLoadingIndicator();
        mScrollListener.resetLoadingState();

        List<Post> posts = event.getResults();

        // A null or empty page returns here without marking the end of the feed. The loading state
        // has already been reset.
        if (posts == null || posts.size() == 0) {
            return;
        }

        //when there are fewer new items in the feed, mark end of feed
        if (posts.size() != FokoConstants.FEED_PAGE_SIZE) {
            mFeedAdapter.setReachedEndOfFeed(true);
        }

        mFeedAdapter.addAllPosts(getContext(), posts, mFeedManager.hasReachedEndOfFeed());
    }

    public void onEventMainThread(FeedManager.FeedExceptionEvent event) {

        // handle unauthorized, exceptions
        ((FeedActivity) getActivity()).handleUnauthorizedRequestException(event.getError());

        mFeedAdapter.hidePageLoadingIndicator();
        mScrollListener.resetLoadingState();
    }

    /**
     * Consumes the {@link PostImageDidCommentIconClickEvent} event.
     *
     * @param event {@link PostImageDidCommentIconClickEvent}
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(PostImageDidCommentIconClickEvent event) {
        // The clicked item must carry a TaskItemViewModel, and the event context must be a
        // FeedActivity.
        TaskItemViewModel taskItemViewModel = (TaskItemViewModel) event.getRecyclerViewItem().getData();
        Post post = taskItemViewModel.getPost();

        Invoker.storeAndExecute(new LaunchPostDetailViewCommand((FeedActivity) event.getContext(), post.getId(), true));
    }

    public void onEventMainThread(PostDeleteCommand.PostDeleteConfirmedEvent event) {
        showLoadingIndicator();
    }

    public void onEventMainThread(PostDeleteCommand.PostDeleteSuccessfulEvent event) {
        hideLoadingIndicator();
        mFeedAdapter.removePost(event.getPost().getId());
    }

    public void onEventMainThread(PostDeleteCommand.PostDeleteFailedEvent event) {
        hideLoadingIndicator();
        ToastUtil.showToast(getString(R.string.error_post_delete), Toast.LENGTH_LONG);
    }

    public void onEventMainThread(DeepLinkDataSyncErrorEvent event) {
        hideLoadingIndicator();
        ToastUtil.showToast(getString(R.string.error_post_deleted), Toast.LENGTH_LONG);
    }

    // Remembers the post being annotated so its result can be used in onActivityResult
    public void onEventMainThread(LaunchAviaryRequestEvent event) {
        // The post id is kept in the arguments bundle, so onActivityResult can read it after the
        // editor returns, even if the fragment was recreated.
        getArguments().putString("aviaryPostId", event.getPost().getId());
        Invoker.storeAndExecute(new LaunchPostAnnotateViewCommand(event.getPost(), this));
    }

    @Override
    protected void onScrollingDown() {}

    @Override
    protected void onScrollingUp() {}
}
