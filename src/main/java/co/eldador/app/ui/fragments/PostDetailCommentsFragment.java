/*
 * Shows one post with its comment thread in a RecyclerView and a chat box for adding text
 * comments. It also provides arrows for stepping through the sibling items that share the post's
 * parent (an album-style container). updateView loads the current Post from the content resolver,
 * points the CommentFeedManager at it, fills the adapter from the local cache and asks for a
 * refresh; the refresh answer comes back as a FeedManager event and reloads the adapter with
 * server results plus unsent local posts. Everything else arrives through EventBus handlers: post
 * lifecycle, upload state, row clicks from the adapter and deep-link results. The bus is
 * registered in onCreate and unregistered in onDestroy, so handlers may fire whenever the fragment
 * exists. mPostId, once set by arrow navigation, overrides the "postId" argument everywhere.
 */
package co.eldador.app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostAnnotateViewCommand;
import co.eldador.app.commands.navigation.LaunchPostCreateViewCommand;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.commands.navigation.LaunchProfileViewCommand;
import co.eldador.app.commands.navigation.LaunchUserListViewCommand;
import co.eldador.app.commands.post.PostDeleteCommand;
import co.eldador.app.commands.post.PostLikeCommand;
import co.eldador.app.commands.post.PostSyncCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.deeplink.DeepLink;
import co.eldador.app.events.deeplink.DeepLinkDataSyncCompleteEvent;
import co.eldador.app.events.post.PostCreatedEvent;
import co.eldador.app.events.post.PostDeletedEvent;
import co.eldador.app.events.post.PostEvent;
import co.eldador.app.events.post.PostSubscribedEvent;
import co.eldador.app.events.post.PostUpdatedEvent;
import co.eldador.app.events.post.PostUploadCancelledEvent;
import co.eldador.app.events.post.PostUploadFailedEvent;
import co.eldador.app.events.post.PostUploadRetryEvent;
import co.eldador.app.events.post.PostUploadedEvent;
import co.eldador.app.events.project.TaskApprovalEvent;
import co.eldador.app.events.project.TaskApprovalFailedEvent;
import co.eldador.app.events.ui.FeedLoadMoreClickEvent;
import co.eldador.app.events.ui.LaunchAviaryRequestEvent;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Hashtag;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.helpers.BulkDownloadEvent;
import co.eldador.app.helpers.OverflowHelper;
import co.eldador.app.helpers.PhotoEditor;
import co.eldador.app.newLayout.DispatchActivity;
import co.eldador.app.newLayout.channel.channelFeed.PostRecyclerViewItem;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickDateEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickDocumentEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickImageEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickLikeCountEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickLikeEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickOverflowEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickOwnerIconEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickViewerCountEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostImageDidCommentIconClickEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.TaskResultDidClickOpenTaskEvent;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemViewModel;
import co.eldador.app.newLayout.poll.events.PollChoiceButtonDidClickEvent;
import co.eldador.app.newLayout.poll.events.PollDidClickChangeAnswerEvent;
import co.eldador.app.newLayout.poll.events.PollDidClickRefreshResultsEvent;
import co.eldador.app.newLayout.poll.events.PollDidClickSubmitButtonEvent;
import co.eldador.app.newLayout.poll.events.PollDidClickViewDetailsEvent;
import co.eldador.app.newLayout.poll.events.PollMarkCompletedEvent;
import co.eldador.app.newLayout.poll.events.PostSyncCompleteEvent;
import co.eldador.app.newLayout.poll.responders.PollRespondersActivity;
import co.eldador.app.sync.feed.CommentFeedManager;
import co.eldador.app.sync.feed.FeedManager;
import co.eldador.app.tasks.DeepLinkDataSyncTask;
import co.eldador.app.tasks.GenericTask;
import co.eldador.app.tasks.MoveOrRepostTask;
import co.eldador.app.ui.activities.FokoActionBarActivity;
import co.eldador.app.ui.activities.PostDetailActivity;
import co.eldador.app.ui.adapters.CommentItemAdapter;
import co.eldador.app.ui.datamodels.CommentFeedItemDataSet;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.AutoCompleteTagMentionTextView;
import co.eldador.app.ui.viewcomponents.EndlessRecyclerOnScrollListener;
import co.eldador.app.ui.viewmodels.PhotoCaptureViewModel;
import co.eldador.app.ui.viewmodels.PostViewModel;
import co.eldador.app.utilities.CameraHelper;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.DocumentLoader;
import co.eldador.app.utilities.IsTypingEventHandler;
import co.eldador.app.utilities.Logger;
import co.eldador.app.utilities.MenuHelper;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.EventBus;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostDetailCommentsFragment extends BaseFragment implements IsTypingEventHandler.IsTypingEventListener {

    /**
     * Holds the currently shown post; updateView swaps its post with changePost, and
     * getPostPosition and updateArrowView read it back. It is parcelled in onSaveInstanceState and
     * restored in onCreate.
     */
    protected PostViewModel mPostViewModel;
    /**
     * Stays null until an arrow click picks a sibling; getPostId falls back to the "postId"
     * argument while it is null. It is saved and restored so the navigated post survives
     * recreation.
     */
    private String mPostId;
    /**
     * Rebuilt by setupFeedScroller and set to null by tearDownFeedScroller in onStop, which is why
     * the feed handlers null-check it before resetting its loading state.
     */
    private EndlessRecyclerOnScrollListener mScrollListener;
    protected CommentItemAdapter mFeedAdapter;


    @BindView(R.id.feed_recycler_view)
    RecyclerView mFeedRecyclerView;

    @BindView(R.id.feed_footer)
    LinearLayout mFeedFooter;


    @BindView(R.id.comment_left_arrow)
    ImageView mLeftArrow;


    @BindView(R.id.comment_right_arrow)
    ImageView mRightArrow;

    /**
     * Loaded by updateView, which onCreateView calls before onChatBoxCreateView; that method reads
     * canComment on it, so this order must be kept.
     */
    private Post mPost;
    /**
     * Posts sharing the current post's parent id, as returned by Post.getContainerItemPosts;
     * indexes into it drive the arrows, the album title and arrow navigation.
     */
    private List<Post>mContainerItems;

    @BindView(R.id.post_comment_edittext)
    AutoCompleteTagMentionTextView mPostCommentEditText;

    @BindView(R.id.edit_actions)
    ImageView mEditActionsButton;

    @BindView(R.id.post_comment_send_button)
    Button mSendPostButton;

    @BindView(R.id.is_typing_text)
    TextView mIsTypingText;

    @BindView(R.id.is_typing_divider)
    View mIsTypingDivider;

    /**
     * Created in onChatBoxCreateView with the current channel and post id, then resumed and paused
     * alongside the fragment; it calls back into isTypingStarted and isTypingFinished.
     */
    IsTypingEventHandler mIsTypingHandler;

    private PhotoCaptureViewModel mPhotoCaptureViewModel;
    /**
     * Backing data for mFeedAdapter; the click handlers map the clicked RecyclerViewItem back to
     * its Post through it.
     */
    private CommentFeedItemDataSet mDataset;
    /**
     * Created lazily by getFeedManager with the post id current at that moment; updateView later
     * retargets it with setPostId.
     */
    private CommentFeedManager mFeedManager;
    /**
     * Read from the "shouldScrollFeed" argument; it makes the first completed refresh scroll to
     * the last item.
     */
    private boolean mScrollFeed;
    /**
     * Cleared after the first refresh scroll, so later refreshes keep the user's scroll position.
     */
    private boolean mIsFirstLoad = true;

    /**
     * Factory that also stores a comment id. "shouldScrollFeed" is not set here, so onCreate's
     * getBoolean default of false applies.
     */
    public static Fragment newInstance(final String postId, final String commentId) {
        Fragment fragment = new PostDetailCommentsFragment();
        Bundle args = new Bundle();
        args.putString("postId", postId);
        args.putString("commentId", commentId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for opening on a post with keyboard and scroll flags; "shouldScrollFeed" becomes
     * mScrollFeed in onCreate.
     */
    public static Fragment newInstance(final String postId, final boolean openKeyboard, final boolean scroll) {
        Fragment fragment = new PostDetailCommentsFragment();
        Bundle args = new Bundle();
        args.putString("postId", postId);
        args.putBoolean("openKeyboard", openKeyboard);
        args.putBoolean("shouldScrollFeed", scroll);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced without a null check, so the fragment must be built through
        // one of the newInstance factories.
        mScrollFeed = getArguments().getBoolean("shouldScrollFeed", false);
        // greenrobot EventBus throws if the same subscriber registers twice; the guard keeps a
        // repeated onCreate on the same instance from failing.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A fresh start builds the view model from the argument id. A restore takes both the
        // parcelled view model and the navigated id, so an arrow-chosen post survives rotation.
        if (savedInstanceState == null) {
            mPostViewModel = new PostViewModel(getArguments().getString("postId"), getActivity());
        }
        else {
            mPostViewModel = savedInstanceState.getParcelable("viewModel");
            mPostId = savedInstanceState.getString("currentPostId");
        }
        // Restores or creates the photo-capture view model that CameraHelper needs when the camera
        // is relaunched from onActivityResult.
        onChatBoxCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_post_detail_comments, container, false);

        ButterKnife.bind(this, rootView);

        // A new dataset and adapter are made on every view creation, so the comment list is
        // rebuilt from the feed manager each time the view is recreated.
        mDataset = new CommentFeedItemDataSet();
        mFeedAdapter = new CommentItemAdapter( mDataset);
        mFeedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedRecyclerView.setAdapter(mFeedAdapter);
        // Turns off nested scrolling, so the list does not hand its scroll gestures to any
        // scrolling parent.
        mFeedRecyclerView.setNestedScrollingEnabled(false);

        // updateView must run before onChatBoxCreateView because it sets mPost, which the chat box
        // setup reads.
        updateView();
        // Also called from onStart; setupFeedScroller removes any earlier listener first, so the
        // double call leaves a single listener attached.
        setupFeedScroller();

        onChatBoxCreateView();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupFeedScroller();
    }

    @Override
    public void onResume() {
        super.onResume();
        onChatBoxResume();
        // Re-reads the post from the database on every resume so that changes made in other
        // screens, such as likes or edits, show up in the header row.
        mFeedAdapter.replacePost(getContext(), getPostId(), Post.getPostWithId(getPostId(), getContext().getContentResolver()));
    }

    @Override
    public void onPause() {
        super.onPause();
        onChatBoxPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the setup in onStart so that no scroll callbacks reach a stopped fragment.
        tearDownFeedScroller();
    }

    @Override
    public void onDestroy() {
        // Unregistering only here means events keep arriving between onStop and onDestroy, while
        // the view is still bound.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The chat box state is written into the same bundle before the fragment's own keys.
        onChatBoxSaveInstanceState(savedInstanceState);

        savedInstanceState.putParcelable("viewModel", mPostViewModel);
        savedInstanceState.putString("currentPostId", mPostId);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Redraws one row from the database copy of the post; a null id is ignored.
     */
    public void refreshPost(String postId){
        if (postId != null) {
            mFeedAdapter.replacePost(getContext(), postId, Post.getPostWithId(postId, getContext().getContentResolver()));
        }
    }

    private String getPostId() {
        // The navigated id wins over the argument, so every lookup follows arrow navigation.
        return (mPostId == null) ? getArguments().getString("postId") : mPostId;
    }

    /**
     * Sets the album title from a zero-based position. For example, position 1 of 3 formats
     * R.string.album_title with 2 and 3. A size of 1 or less clears the title.
     */
    private void setTitle(int position, int size) {
        // The cast assumes the host is PostDetailActivity; a null activity (detached fragment)
        // returns early.
        PostDetailActivity activity = (PostDetailActivity) getActivity();
        if (activity == null)
            return;

        if (size > 1)
            activity.setTitle(activity.getResources().getString(R.string.album_title, position + 1, size));
        else
            activity.setTitle(null);
    }

    private void loadAdapterData(List<Post>results) {
        // The main post row is reset on every load so that the header matches the current post
        // after arrow navigation.
        mFeedAdapter.setMainPost(getContext(),Post.getPostWithId(getPostId(), getContext().getContentResolver()));
        if (results == null)
            results = new ArrayList<>();
        else
            Collections.reverse(results);
        // Local, not-yet-uploaded posts are appended after the fetched ones, so unsent comments
        // sit at the end of the list. With null results only these local posts are shown.
        results.addAll(getFeedManager().getLocalPosts());

        mFeedAdapter.resetComments(getContext(), results);
    }

    /**
     * Linear search for the current post's id among the container items. It returns 0 both for the
     * first item and when the post is not in the list, so callers cannot tell these cases apart.
     */
    private int getPostPosition() {
        Post post = mPostViewModel.getPost(getActivity());
        for (int i = 0; i < mContainerItems.size(); i++) {
            if (post.getId().equals(mContainerItems.get(i).getId()))
                return i;
        }

        return 0;
    }

    public void updateView() {
        // The post is assumed to exist in the database; its id is then used to retarget the feed
        // manager before any refresh request.
        mPost =  Post.getPostWithId(getPostId(), getActivity().getContentResolver());
        getFeedManager().setPostId(mPost.getId());
        // The view model is switched first because the container list on the next line is looked
        // up from the view model's post's parent id.
        mPostViewModel.changePost( mPost,getContext());
        mContainerItems = Post.getContainerItemPosts(mPostViewModel.getPost(getActivity()).getParentPostId(), getActivity().getContentResolver());
        // The loading indicator is hidden by the RefreshCompleteEvent or FeedExceptionEvent
        // handler.
        showLoadingIndicator();
        reloadFeedRequest();
        updateArrowView();
        setTitle(getPostPosition(), mContainerItems.size());
        // Tells the activity which post is now current, so the activity tracks arrow navigation
        // too.
        updateCurrentPostId(mPost.getId());

        // Reset chat box
        mSendPostButton.setEnabled(false);
    }

    /**
     * With 3 container items, position 0 shows only the right arrow, position 1 shows both and
     * position 2 shows only the left. A single item at position 0 falls to the last branch and
     * shows neither. Posts that are not container items never show arrows.
     */
    private void updateArrowView() {
        Post post = mPostViewModel.getPost(getActivity());
        if (!post.isContainerItemPost()) {
            mLeftArrow.setVisibility(View.GONE);
            mRightArrow.setVisibility(View.GONE);

            return;
        }

        int currentPostPosition = getPostPosition();
        if (currentPostPosition > 0 && currentPostPosition == mContainerItems.size() - 1) {
            mLeftArrow.setVisibility(View.VISIBLE);
            mRightArrow.setVisibility(View.GONE);
        } else if (currentPostPosition == 0 && mContainerItems.size() > 1) {
            mLeftArrow.setVisibility(View.GONE);
            mRightArrow.setVisibility(View.VISIBLE);
        } else if (currentPostPosition > 0 && currentPostPosition < mContainerItems.size()) {
            mLeftArrow.setVisibility(View.VISIBLE);
            mRightArrow.setVisibility(View.VISIBLE);
        } else {
            mLeftArrow.setVisibility(View.GONE);
            mRightArrow.setVisibility(View.GONE);
        }
    }

    private void updateCurrentPostId(String currentPostId) {
        PostDetailActivity activity = (PostDetailActivity) getActivity();
        activity.setCurrentPostId(currentPostId);
    }

    @OnClick(R.id.comment_right_arrow)
    public void onRightArrowClick() {
        int position = getPostPosition();
        // Stops at the last index. For example, with 3 items position 2 gives 2 >= 2 and returns,
        // so position + 1 is always a valid index.
        if (position < 0 || mContainerItems == null || position >= mContainerItems.size() - 1)
            return;

        // Setting mPostId before updateView makes getPostId, and with it the reload, the title and
        // the activity's current id, follow the chosen sibling.
        mPostId = mContainerItems.get(position + 1).getId();
        updateView();
    }

    @OnClick(R.id.comment_left_arrow)
    public void onLeftArrowClick() {
        int position = getPostPosition();
        // Position 0 returns, so position - 1 is never negative.
        if (position <= 0 || mContainerItems == null || position > mContainerItems.size())
            return;

        mPostId = mContainerItems.get(position - 1).getId();
        updateView();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Feed management methods
    ///////////////////////////////////////////////////////////////////////////////////////////////

    private void setupFeedScroller() {
        if (mScrollListener != null)
            mFeedRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new EndlessRecyclerOnScrollListener(mFeedRecyclerView, mFeedAdapter) {
            @Override
            protected void onScrolling(int dx, int dy, View view) {
                onScrollingFeed(dx, dy, view);
            }

            @Override
            public void onThresholdScrollUp() {
                // Do nothing
            }

            @Override
            public void onThresholdScrollDown() {
                // Do nothing
            }

            @Override
            protected void onScrollIdled(int x, int y) {
                // Do nothing
            }

            @Override
            public void onLoadMore() {
                // do nothing
            }
        };
        mFeedRecyclerView.addOnScrollListener(mScrollListener);

    }

    private void tearDownFeedScroller() {
        // The scroll listener is set to null so that the feed handlers' null checks skip
        // resetLoadingState while stopped.
        mFeedRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = null;
    }

    private CommentFeedManager getFeedManager() {
        if (mFeedManager == null)
            mFeedManager = new CommentFeedManager(getContext(), getPostId());

        return mFeedManager;
    }

    /**
     * The local cache fills the list immediately. The server answer is applied later by the
     * RefreshCompleteEvent handler, which calls loadAdapterData again.
     */
    private void reloadFeedRequest() {
        getFeedManager().requestRefresh();
        loadAdapterData(getFeedManager().getLocalRefresh());
    }

    private void requestNextPage() {
        // The page spinner is hidden by the NextPageCompleteEvent, FeedExceptionEvent or
        // EndOfFeedEvent handler.
        mFeedAdapter.showPageLoadingIndicator();
        getFeedManager().requestNextPage();
    }

    protected void onScrollingFeed(int dx, int dy, View view) {
        // Re-checks the divider on each scroll with animation, since scrolling changes whether
        // there is content below.
        showTypingDivider(true);
    }

    // Is Typing
    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void isTypingStarted(String users) {
        // The users string from the typing handler is shown as given.
        mIsTypingText.setText(users);
        mIsTypingText.setVisibility(View.VISIBLE);
        showTypingDivider(false);
    }

    @Override
    public void isTypingFinished() {
        mIsTypingText.setVisibility(View.GONE);
        showTypingDivider(false);
    }

    /**
     * Shows the divider only while someone is typing and the list can still scroll down, meaning
     * newer rows are out of view. The fade runs only when visibility actually changes, so repeated
     * scroll callbacks do not restart it.
     */
    private void showTypingDivider(boolean animate) {
        if (mIsTypingText.getVisibility() == View.VISIBLE && mFeedRecyclerView.canScrollVertically(1)) {
            if (animate && mIsTypingDivider.getVisibility() == View.GONE) {
                AlphaAnimation animation = new AlphaAnimation(0, 1);
                animation.setDuration(getResources().getInteger(R.integer.animation_is_typing_divider_length));
                mIsTypingDivider.startAnimation(animation);
            }
            mIsTypingDivider.setVisibility(View.VISIBLE);
        } else {
            if (animate && mIsTypingDivider.getVisibility() == View.VISIBLE) {
                AlphaAnimation animation = new AlphaAnimation(1, 0);
                animation.setDuration(getResources().getInteger(R.integer.animation_is_typing_divider_length));
                mIsTypingDivider.startAnimation(animation);
            }
            mIsTypingDivider.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(PostEvent event) {
        if (event.getPost() == null) return;
        // Three cases. The first is a child of the shown post, meaning a comment, which is added,
        // replaced or removed. The second is the shown post itself. The third is any other post,
        // which matters only when it is the shown post's parent container.
        if (event.getPost().getParentPostId() != null && event.getPost().getParentPostId().equals(getPostId())) {
            if (event instanceof PostCreatedEvent) {
                // The hasPost check skips comments already added locally by the send button, so
                // the created event does not add a duplicate row.
                if (!mFeedAdapter.hasPost(event.getPost().getId())) {
                    // Scrolling and resetting the chat box happen only when the created post is
                    // not a comment post.
                    this.addLocalPost(event.getPost(), !event.getPost().isCommentPost());
                }
            } else if (event instanceof PostUpdatedEvent) {
                mFeedAdapter.replacePost(getContext(), event.getPost().getId(), event.getPost());
            } else if (event instanceof PostDeletedEvent) {
                mFeedAdapter.removePost(event.getPost().getId());
            }
        } else {
            if (event.getPost().getId().equals(getPostId())) {
                if (event instanceof PostUpdatedEvent) {
                    mFeedAdapter.replacePost(getContext(), event.getPost().getId(), event.getPost());
                }else if(event instanceof PollMarkCompletedEvent) {
                    refreshPost(event.getPost().getId());
                }
            } else {
                // When the parent container changed, the feed is refreshed, which also reloads the
                // main post.
                Post post = Post.getPostWithId(getPostId(), getContext().getContentResolver());
                if (post.getParentPostId() != null && post.getParentPostId().equals(event.getPost().getId())) {
                    reloadFeedRequest();
                }
            }
        }
    }

    public void onEventMainThread(FeedLoadMoreClickEvent event) {
        requestNextPage();
    }

    public void onEventMainThread(PostDidClickImageEvent event) {
        openImageSoloView(event.getRecyclerViewItem());
    }

    public void onEventMainThread(PostImageDidCommentIconClickEvent event) {
        // The row's data is cast to TaskItemViewModel; the detail screen is launched with the
        // event's context cast to PostDetailActivity and the flag set to true.
        Post post = ((TaskItemViewModel) event.getRecyclerViewItem().getData()).getPost();
        Invoker.storeAndExecute(new LaunchPostDetailViewCommand((PostDetailActivity)event.getContext(), post.getId(), true));
    }

    private void openImageSoloView(RecyclerViewItem recyclerViewItem) {
        // Only PostRecyclerViewItem rows open a detail view, with the flag false; other row types
        // are ignored.
        if (recyclerViewItem instanceof PostRecyclerViewItem) {
            Post post = ((PostRecyclerViewItem) recyclerViewItem).getPost();
            if (post != null) {
                Invoker.storeAndExecute(new LaunchPostDetailViewCommand(getActivity(), post.getId(), false));
            }
        }
    }

    public void onEventMainThread(FeedManager.RefreshCompleteEvent event) {
        // Every CommentFeedManager posts the same event type, so results meant for another
        // screen's manager are dropped.
        if (!getFeedManager().isEventSender(event.getSenderId()))
            return;

        hideLoadingIndicator();
        if (mScrollListener != null)
            mScrollListener.resetLoadingState();
        List<Post> results = event.getResults();
        // Only a page of exactly COMMENT_FEED_START_PAGE_SIZE can have more behind it; any other
        // count, including zero, marks the end and removes the load-more button. Null results
        // leave the end flag untouched.
        if (results != null && results.size() != FokoConstants.COMMENT_FEED_START_PAGE_SIZE) {
            mFeedAdapter.setReachedEndOfFeed(true);
            mFeedAdapter.removeLoadMoreCommentsButton();
        }
        loadAdapterData(results);

        if(mIsFirstLoad && mScrollFeed) {
            // Scrolls to the last item once, on the first completed refresh, when the fragment was
            // opened with shouldScrollFeed.
            mFeedRecyclerView.smoothScrollToPosition(mFeedAdapter.getItemCount()-1);
            mIsFirstLoad = false;
        }
    }

    public void onEventMainThread(FeedManager.NextPageCompleteEvent event) {
        if (!getFeedManager().isEventSender(event.getSenderId()))
            return;

        if (mScrollListener != null)
            mScrollListener.resetLoadingState();
        mFeedAdapter.hidePageLoadingIndicator();
        List<Post> results = event.getResults();
        // An empty page only removes the button; a short non-empty page also sets the end flag.
        if (results == null || results.size() == 0) {
            mFeedAdapter.removeLoadMoreCommentsButton();
        } else {
            if (results.size() != FokoConstants.COMMENT_FEED_NEXT_PAGE_SIZE) {
                mFeedAdapter.setReachedEndOfFeed(true);
                mFeedAdapter.removeLoadMoreCommentsButton();
            }
            // addComments returns the position to scroll to, which keeps the newly inserted older
            // comments in view.
            int p = mFeedAdapter.addComments(getContext(), results);
            mFeedRecyclerView.scrollToPosition(p);
        }
    }

    public void onEventMainThread(FeedManager.FeedExceptionEvent event) {
        // Clears both spinners and the scroll loading state so that a later refresh or page
        // request can start again.
        mFeedAdapter.hidePageLoadingIndicator();
        hideLoadingIndicator();
        if (mScrollListener != null)
            mScrollListener.resetLoadingState();
    }

    /**
     * Unlike the refresh handlers, this one does not check the sender id.
     */
    public void onEventMainThread(FeedManager.EndOfFeedEvent event) {
        mFeedAdapter.hidePageLoadingIndicator();
        mFeedAdapter.removeLoadMoreCommentsButton();
    }

    public void onEventMainThread(PostSubscribedEvent event) {
        // The message follows the post's new subscribed state.
        ToastUtil.showToast(getString(event.getPost().isSubscribed() ? R.string.message_subscribed :
                R.string.message_unsubscribed), Toast.LENGTH_LONG);
    }

    public void onEventMainThread(MoveOrRepostTask.ReshareEvent event) {
        // After a reshare, the app opens the channel the resulting post belongs to.
        DispatchActivity.goToChannel(getContext(), event.getPost().getPostChannelId());
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Post Listeners
    ///////////////////////////////////////////////////////////////////////////////////////////////

    public void onEventMainThread(PostDeleteCommand.PostDeleteConfirmedEvent event) {
        // The spinner stays up until the delete success or failure event arrives.
        showLoadingIndicator();
    }

    public void onEventMainThread(PostDeleteCommand.PostDeleteSuccessfulEvent event) {
        hideLoadingIndicator();
        // Deleting the post that is being viewed closes the whole activity; deleting a comment
        // only removes its row.
        if (event.getPost().getId().equals(getPostId())) {
            // The post being deleted is the post being viewed
            getActivity().finish();
        } else {
            mFeedAdapter.removePost(event.getPost().getId());
        }
    }

    public void onEventMainThread(PostDeleteCommand.PostDeleteFailedEvent event) {
        hideLoadingIndicator();
        ToastUtil.showToast(getString(R.string.error_comment_delete), Toast.LENGTH_LONG);
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Overflow Listeners
    ///////////////////////////////////////////////////////////////////////////////////////////////

    public void onEventMainThread(BulkDownloadEvent event) {
        // Only a successful bulk download opens the ready dialog; a failed one gives no feedback
        // here.
        if (event.getBulkDownloadResponse().isSuccess())
            MenuHelper.BuildFileRequestReadyDialog(getContext());
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // PostUploadState Listeners
    ///////////////////////////////////////////////////////////////////////////////////////////////

    public void onEventMainThread(PostUploadedEvent event) {
        // The queued post's local id is swapped for the server copy. If the server copy is not in
        // the database, the local row is dropped instead.
        Post post = Post.getPostWithId(event.getQueuedPost().getServerPostId(), getContext().getContentResolver());
        if (post == null)
            mFeedAdapter.removePost(event.getQueuedPost().getLocalPostId());
        else
            mFeedAdapter.replacePost(getContext(), event.getQueuedPost().getLocalPostId(), post);
    }

    public void onEventMainThread(PostUploadCancelledEvent event) {
        mFeedAdapter.removePost(event.getPost().getId());
        ToastUtil.showToast(getString(R.string.comment_upload_cancelled), Toast.LENGTH_SHORT);
    }

    public void onEventMainThread(PostUploadFailedEvent event) {
        // Re-reads the local copy so the row shows its failed state; a missing local copy is only
        // logged.
        Post post = Post.getPostWithId(event.getQueuedPost().getLocalPostId(), getContext().getContentResolver());
        if (post != null) {
            mFeedAdapter.replacePost(getContext(), event.getQueuedPost().getLocalPostId(), post);
        }
        else {
            Logger.e("CarouselAdapter", new Exception("PostUploadFailedEvent::Local comment is missing"));
        }
    }

    public void onEventMainThread(PostUploadRetryEvent event) {
        mFeedAdapter.replacePost(getContext(), event.getPost().getId(), event.getPost());
        ToastUtil.showToast(getString(R.string.comment_upload_retry), Toast.LENGTH_LONG);
    }

    public void onEventMainThread(TaskApprovalEvent event) {
        // Redraws every row because an approval can change task rows whose identity the event does
        // not give.
        mFeedAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(TaskApprovalFailedEvent event) {
        ToastUtil.showToast(getResources().getString(R.string.error_task_approval), Toast.LENGTH_LONG);
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Button Clicks
    ///////////////////////////////////////////////////////////////////////////////////////////////

    public void onEventMainThread(PostDidClickOwnerIconEvent event) {
        RecyclerViewItem recyclerViewItem = event.getRecyclerViewItem();
        // A row that maps to no post is ignored.
        Post post = mDataset.getPostFromRecyclerViewItem(recyclerViewItem);
        if (post != null) {
            Invoker.storeAndExecute(new LaunchProfileViewCommand(getActivity(), post.getOwnerId()));
        }
    }

    public void onEventMainThread(PostDidClickDateEvent event) {
        RecyclerViewItem recyclerViewItem = event.getRecyclerViewItem();
        Post post = mDataset.getPostFromRecyclerViewItem(recyclerViewItem);
        // The tooltip is anchored at the clicked date view and shows the ready-at time, or the
        // created-at time, in pretty format. The post is used without a null check.
        SimpleTooltip dateTooltip = new SimpleTooltip.Builder(getActivity())
                .anchorView(event.getDateView())
                .text(DateUtils.formatDatePretty(post.getReadyAtOrCreatedAt()))
                .gravity(Gravity.START)
                .animated(false)
                .transparentOverlay(true)
                .build();

        dateTooltip.show();
    }

    public void onEventMainThread(PostDidClickDocumentEvent event) {
        RecyclerViewItem recyclerViewItem = event.getRecyclerViewItem();
        Post post = mDataset.getPostFromRecyclerViewItem(recyclerViewItem);


        Document document = event.getDocument();

        // Documents on local-only posts, which are not yet uploaded, or on disabled documents are
        // not opened.
        if (!post.getIsLocalOnly() && !document.getIsDisabled()) {
            new DocumentLoader(getContext(), document).execute();
        }
    }

    public void onEventMainThread(PollChoiceButtonDidClickEvent event) {
        RecyclerViewItem recyclerViewItem = event.getRecyclerViewItem();
        Post post = mDataset.getPostFromRecyclerViewItem(recyclerViewItem);

        // The choice is recorded only on the in-memory post from the dataset and redrawn. Nothing
        // is sent until the submit event.
        post.addSelectedPollChoice(event.getPollChoice().getId());

        refreshPost(post.getId(), post);
    }

    public void onEventMainThread(PollDidClickSubmitButtonEvent event) {
        RecyclerViewItem recyclerViewItem = event.getRecyclerViewItem();
        Post post = mDataset.getPostFromRecyclerViewItem(recyclerViewItem);

        // Sends the choices gathered by the choice-click handler above.
        post.markPoll(getActivity(), post.getSelectedPollChoices());
    }

    public void onEventMainThread(PollDidClickChangeAnswerEvent event) {
        RecyclerViewItem recyclerViewItem = event.getRecyclerViewItem();
        Post post = mDataset.getPostFromRecyclerViewItem(recyclerViewItem);

        // A fresh database copy is taken and the change-answer flag is set only on that copy,
        // which is handed to the adapter without being saved.
        Post updatedPost = Post.getPostWithId(post.getId(), getContext().getContentResolver());
        updatedPost.setPollChangeAnswer(true);
        refreshPost(post.getId(), updatedPost);
    }

    public void onEventMainThread(PollDidClickViewDetailsEvent event) {
        RecyclerViewItem recyclerViewItem = event.getRecyclerViewItem();
        Post post = mDataset.getPostFromRecyclerViewItem(recyclerViewItem);

        // The responders screen receives the poll post's id through the "pollResponderPostId"
        // extra.
        Intent i= new Intent(getContext(), PollRespondersActivity.class );
        i.putExtra("pollResponderPostId", post.getId());
        startActivity(i);
    }

    public void onEventMainThread(TaskResultDidClickOpenTaskEvent event) {
        String linkUrl = event.getLinkUrl();
        // An empty link does nothing. Otherwise the spinner is hidden by the
        // DeepLinkDataSyncCompleteEvent or DeepLinkDataSyncExceptionEvent handler.
        if(!linkUrl.isEmpty()) {
            showLoadingIndicator();
            DeepLink.syncAndLaunch((FokoActionBarActivity) getActivity(), linkUrl);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Chat Box
    ///////////////////////////////////////////////////////////////////////////////////////////////

    private void refreshPost(String postId, Post post) {
        if (postId != null) {
            mFeedAdapter.replacePost(getContext(), postId, post);
        }
    }

    /**
     * Appends a comment row. With scroll, it jumps to the last row and clears the chat box with
     * the keyboard hidden.
     */
    public void addLocalPost(Post post, boolean scroll) {
        mFeedAdapter.addComment(getContext(), post);
        if (scroll) {
            int c = mFeedAdapter.getItemCount();
            mFeedRecyclerView.scrollToPosition(c - 1);
            resetChatBox(true);
        }
    }



    private void resetChatBox(boolean resetActions) {
        // The text is always cleared; the keyboard is hidden only when resetActions is true.
        mPostCommentEditText.setText("");

        if (resetActions) {
            hideKeyboard();
        }
    }

    /**
     * Uses the saved capture view model when one exists, so a camera flow survives recreation.
     */
    public void onChatBoxCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mPhotoCaptureViewModel = savedInstanceState.getParcelable("photoCaptureVM");
        }
        else {
            mPhotoCaptureViewModel = new PhotoCaptureViewModel();
        }
    }

    public void onChatBoxCreateView() {
        mPostCommentEditText.setOnEditorActionListener(postEditTextActionListener);
        mPostCommentEditText.addTextChangedListener(postCommentTextWatcher);
        mPostCommentEditText.setHint(R.string.comment_chat_box_hint);

        // The send button starts disabled; postCommentTextWatcher enables it once there is text.
        mSendPostButton.setEnabled(false);

        // When the post cannot take comments, input and the actions button are disabled and the
        // button is greyed out, but the view stays visible.
        if (!mPost.canComment(getContext())) {
            mPostCommentEditText.setEnabled(false);
            mPostCommentEditText.setHint(R.string.comment_chat_box_disabled_hint);

            mEditActionsButton.setEnabled(false);
            mEditActionsButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey_10));
        }

        // The typing handler is bound to the channel and post id current at view creation.
        mIsTypingHandler = new IsTypingEventHandler(mPostCommentEditText, getContext(), FokoSession.getInstance().getCurrentChannelId(), getPostId() , this);
    }

    private void onChatBoxResume() {
        mIsTypingHandler.onResume();
    }

    private void onChatBoxPause() {
        mIsTypingHandler.onPause();
    }

    public void onChatBoxSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable("photoCaptureVM", mPhotoCaptureViewModel);
    }

    /**
     * Whatever the result, the list is reloaded from the local cache and scrolled to the end
     * afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // The edited photo's path opens post creation together with the current draft
                    // text and mentions, so the draft is carried over.
                    case PhotoEditor.REQUEST_CODE_PHOTO_EDITOR:
                        if (data != null) {
                            data.getExtras();
                            String path = PhotoEditor.getResults(data);
                            if (path != null) {
                                Invoker.storeAndExecute(new LaunchPostCreateViewCommand(this, getPostId(), getCommentText(), getCommentMentions(), path));
                            }
                        }
                        break;
                    case FokoConstants.REQUEST_CODE_POST_CREATE:
                        if (data == null)
                            break;
                        // The created post id comes back as the "postId" extra; the post is read
                        // from the database and appended with scrolling.
                        String postId = data.getStringExtra("postId");
                        Post queuedPost = Post.getPostWithId(postId, getActivity().getApplicationContext().getContentResolver());
                        if (queuedPost != null) {
                            addLocalPost(queuedPost, true);
                        }
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                switch (requestCode) {
                    case FokoConstants.REQUEST_CODE_POST_CREATE:
                        // Post creation was cancelled; reopen the camera if it was started from there
                        if (data == null)
                            break;

                        // A cancelled creation that started from the camera reopens the camera
                        // with the saved capture view model.
                        boolean fromCamera = data.getBooleanExtra("fromCamera", false);
                        if (fromCamera) {
                            CameraHelper.launchCamera(this, mPhotoCaptureViewModel);
                        }
                        break;
                }
                break;
        }

        loadAdapterData(getFeedManager().getLocalRefresh());
        mFeedRecyclerView.scrollToPosition(mFeedAdapter.getItemCount()-1);
    }

    @OnClick(R.id.post_add_btn)
    public void onAddPostClick() {
        // Opens post creation with the current draft text and mentions and no image path.
        Invoker.storeAndExecute(new LaunchPostCreateViewCommand(this, getPostId(), getCommentText(), getCommentMentions(), null));
    }

    private String getCommentText() {
        // Returns null rather than an empty string when there is no text.
        return (!mPostCommentEditText.getText().toString().isEmpty()) ? mPostCommentEditText.getText().toString() : null;
    }

    private ArrayList<Mention> getCommentMentions() {
        // Mentions are passed only when there is text and at least one mention; otherwise null.
        return (!mPostCommentEditText.getText().toString().isEmpty() && !mPostCommentEditText.getMentions().isEmpty()) ? mPostCommentEditText.getMentions() : null;
    }

    public void onEventMainThread(LaunchAviaryRequestEvent event) {
        // The annotate screen gets the event's post and this fragment as the target for its
        // result.
        Invoker.storeAndExecute(new LaunchPostAnnotateViewCommand(event.getPost(), this));
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Post Text Listeners
    private final TextWatcher postCommentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //not used
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text, even whitespace only, enables send; onClick trims and rejects
            // whitespace-only input.
            boolean hasText = !s.toString().isEmpty();
            mSendPostButton.setEnabled(hasText);
        }

        @Override
        public void afterTextChanged(Editable s) {
            //not used
        }
    };

    private final TextView.OnEditorActionListener postEditTextActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // Consumes the IME send action only for non-blank text, returning false otherwise so
            // default handling continues. It does not post the comment itself; posting happens in
            // the send button handler.
            return actionId == EditorInfo.IME_ACTION_SEND
                    && !mPostCommentEditText.getText().toString().isEmpty()
                    && mPostCommentEditText.getText().toString().trim().length() != 0;
        }
    };

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Error Listeners
    public void onEventMainThread(GenericTask.ExceptionEvent event) {
        // The spinner is hidden in case a task that showed it failed, and a document error toast
        // is shown.
        hideLoadingIndicator();
        ToastUtil.showToast(getString(R.string.error_document_processing), Toast.LENGTH_LONG);
    }

    public void onEventMainThread(DeepLinkDataSyncCompleteEvent event) {
        hideLoadingIndicator();
        // Hides the spinner shown by the task-open handler, then follows the synced deep link.
        event.getDeepLink().goDirectOrLaunch((FokoActionBarActivity) getActivity());
    }

    public void onEventMainThread(DeepLinkDataSyncTask.DeepLinkDataSyncExceptionEvent event) {
        hideLoadingIndicator();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Button Listeners
    @OnClick(R.id.post_comment_send_button)
    public void onClick() {
        // The text is trimmed, so whitespace-only input returns without creating anything.
        String text = mPostCommentEditText.getText().toString().trim();

        if (text == null || text.isEmpty()) {
            return;
        }
        ArrayList<Mention> mentions = mPostCommentEditText.getMentions();
        ArrayList<Hashtag> hashtags = new ArrayList<>();
        // Builds a local text post in the current community and channel, with the current post id
        // passed in two argument positions and an empty hashtag list.
        Post post = Post.createLocalTextPost(getContext(), FokoSession.getInstance().getCurrentCommunityId(), text,
                mentions, hashtags, getPostId(), getPostId(), FokoSession.getInstance().getCurrentChannelId(), null);

        // The post is queued for upload and then shown at once. The later PostCreatedEvent for it
        // is skipped by the hasPost check.
        post.queueForUploadingAndRun(false);
        addLocalPost(post, true);

        mPostCommentEditText.setText("");
        hideKeyboard();
    }

    public void onEventMainThread(PostDidClickLikeEvent event) {
        RecyclerViewItem recyclerViewItem = event.getRecyclerViewItem();
        Post post = mDataset.getPostFromRecyclerViewItem(recyclerViewItem);
        // The like toggle runs as a command on the clicked row's post.
        Invoker.storeAndExecute(new PostLikeCommand(getActivity(), post));
    }

    public void onEventMainThread(PostDidClickLikeCountEvent event) {
        RecyclerViewItem recyclerViewItem = event.getRecyclerViewItem();
        Post post = mDataset.getPostFromRecyclerViewItem(recyclerViewItem);
        // Opens the likers list for that post.
        Invoker.storeAndExecute(new LaunchUserListViewCommand(getActivity(), post.getId(), FokoConstants.USERLIST_LIKERS));
    }

    public void onEventMainThread(PostDidClickViewerCountEvent event) {
        RecyclerViewItem recyclerViewItem = event.getRecyclerViewItem();
        Post post = mDataset.getPostFromRecyclerViewItem(recyclerViewItem);
        // Opens the viewers list for that post.
        Invoker.storeAndExecute(new LaunchUserListViewCommand(getActivity(), post.getId(), FokoConstants.USERLIST_VIEWERS));
    }

    public void onEventMainThread(PostDidClickOverflowEvent event) {
        RecyclerViewItem recyclerViewItem = event.getRecyclerViewItem();
        Post post = mDataset.getPostFromRecyclerViewItem(recyclerViewItem);
        // The overflow menu is anchored to the clicked view.
        OverflowHelper.generateOverflow(getActivity(), event.getView(),post).show();
    }

    public void onEventMainThread(PollDidClickRefreshResultsEvent event) {
        RecyclerViewItem recyclerViewItem = event.getRecyclerViewItem();
        Post post = mDataset.getPostFromRecyclerViewItem(recyclerViewItem);
        // Syncs the poll post; PostSyncCompleteEvent then redraws it from the database.
        Invoker.storeAndExecute(new PostSyncCommand(post, getContext()));
    }

    public void onEventMainThread(PostSyncCompleteEvent event){
        // Re-reads the synced post from the database so that the row shows the fresh results.
        refreshPost(event.getPost().getId());
    }

}
