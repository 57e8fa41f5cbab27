/*
 * Fills a ChannelFeedItemDataSet through ChannelFeedItemAdapter from the inherited FeedFragment
 * refresh cycle. reloadFeedRequest asks FeedManager for posts, processReloadData places them,
 * scrolls once to the read line and marks visible rows read, and this feed's own
 * RefreshCompleteEvent then moves the channel checkpoint. After that, EventBus events keep the
 * shown rows current: post, project and upload events patch single rows or reload the feed, and
 * card click events become Invoker commands or new screens. State shared across these steps is the
 * first-load flag, the refresh-on-resume flag and the single open upload-cancel dialog.
 */
package co.eldador.app.ui.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.channel.ChannelCheckpointCommand;
import co.eldador.app.commands.navigation.LaunchPostCreateViewCommand;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.commands.navigation.LaunchProfileViewCommand;
import co.eldador.app.commands.navigation.LaunchUserListViewCommand;
import co.eldador.app.commands.post.PostLikeCommand;
import co.eldador.app.commands.post.PostSyncCommand;
import co.eldador.app.commands.post.PostUploadCancelCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.Post;
import co.eldador.app.deeplink.DeepLink;
import co.eldador.app.events.file.FileUploadProgressEvent;
import co.eldador.app.events.post.PostCancelDialogEvent;
import co.eldador.app.events.post.PostCreatedEvent;
import co.eldador.app.events.post.PostDeletedEvent;
import co.eldador.app.events.post.PostEvent;
import co.eldador.app.events.post.PostPinnedEvent;
import co.eldador.app.events.post.PostShowCancelDialogEvent;
import co.eldador.app.events.post.PostSubscribedEvent;
import co.eldador.app.events.post.PostUnpinnedEvent;
import co.eldador.app.events.post.PostUpdatedEvent;
import co.eldador.app.events.project.ProjectEndedEvent;
import co.eldador.app.events.project.ProjectUpdatedEvent;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.helpers.BulkDownloadEvent;
import co.eldador.app.helpers.OverflowHelper;
import co.eldador.app.newLayout.DispatchActivity;
import co.eldador.app.newLayout.channel.channelFeed.PostRecyclerViewItem;
import co.eldador.app.newLayout.channel.channelFeed.events.PostCardDidClickCommentEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostCardDidClickContextCluesEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostCardDidClickDescriptionEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickBackgroundEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickDateEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickDocumentEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickImageEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickLikeCountEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickLikeEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickLocationEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickMoreDocumentsEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickOverflowEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickOwnerIconEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickViewerCountEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.TaskItemDidClickEvent;
import co.eldador.app.newLayout.channel.channelInfo.ChannelInfoActivity;
import co.eldador.app.newLayout.poll.events.PollChoiceButtonDidClickEvent;
import co.eldador.app.newLayout.poll.events.PollDidClickChangeAnswerEvent;
import co.eldador.app.newLayout.poll.events.PollDidClickRefreshResultsEvent;
import co.eldador.app.newLayout.poll.events.PollDidClickSubmitButtonEvent;
import co.eldador.app.newLayout.poll.events.PollDidClickViewDetailsEvent;
import co.eldador.app.newLayout.poll.events.PollMarkCompletedEvent;
import co.eldador.app.newLayout.poll.events.PostSyncCompleteEvent;
import co.eldador.app.newLayout.poll.responders.PollRespondersActivity;
import co.eldador.app.sync.feed.FeedManager;
import co.eldador.app.tasks.MoveOrRepostTask;
import co.eldador.app.ui.activities.FeedActivity;
import co.eldador.app.ui.activities.FokoActionBarActivity;
import co.eldador.app.ui.adapters.ChannelFeedItemAdapter;
import co.eldador.app.ui.datamodels.ChannelFeedItemDataSet;
import co.eldador.app.ui.datamodels.PostDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.DocumentLoader;
import co.eldador.app.utilities.MenuHelper;
import co.eldador.app.utilities.ToastUtil;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.List;

/**
 * Feed of a channel's posts, newest first, with a read line at the channel checkpoint. Visible
 * posts are marked read when scrolling stops, the checkpoint is sent after each refresh, and the
 * clicks of the feed cards open details, profiles, user lists, documents and deep links.
 * Arguments: "channelId", "likesItOnTop" (stay at the top instead of scrolling to the first unread
 * post) and "embedded" (shown inside another screen, e.g. the dashboard announcements, rather than
 * in FeedActivity: no options menu and no host-specific error handling).
 */
public class ChannelFeedFragment extends FeedFragment {

    /**
     * Visible only when the channel allows creating posts; rechecked on view creation and after
     * every feed update.
     */
    @BindView(R.id.feed_new_post_button)
    View mNewPostButton;

    /**
     * A new data set with each view, so read marking and visible positions always index the
     * current view's rows.
     */
    private ChannelFeedItemDataSet mDataSet;
    /**
     * Also used to read the visible range when marking posts read.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * At most one upload-cancel dialog is kept; showing a new one first closes the old.
     */
    private AlertDialog mCancelDialog;
    /**
     * True only until the first resume, which is the one that loads from the server.
     */
    private boolean mShouldRefreshOnResume = true;
    /**
     * Lives on the fragment instance, not the view, so the read-line scroll happens once per
     * fragment even if its view is recreated.
     */
    private boolean mIsFirstLoad = true;

    /**
     * The flags are read back through getArguments(), so the fragment must be built here or given
     * the same keys.
     */
    public static ChannelFeedFragment newInstance(String channelId, boolean likesItOnTop, boolean embedded) {
        ChannelFeedFragment fragment = new ChannelFeedFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putBoolean("likesItOnTop", likesItOnTop);
        args.putBoolean("embedded", embedded);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An embedded feed adds no channel info item to its host's menu.
        setHasOptionsMenu(!isEmbedded());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_feed, container, false);
        ButterKnife.bind(this, view);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFeedRecyclerView.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView its own size may change with its content.
        mFeedRecyclerView.setHasFixedSize(false);

        mDataSet = new ChannelFeedItemDataSet();
        // mFeedAdapter and mFeedRecyclerView are inherited fields that the base class's refresh
        // and event handling also use.
        mFeedAdapter = new ChannelFeedItemAdapter(mDataSet);
        mFeedRecyclerView.setAdapter(mFeedAdapter);

        // The footer with the new post button hides and shows with the scroll direction.
        super.onCreateView(view);
        // Sets the button from the stored channel before any load, so it matches the channel's
        // settings at once.
        updateNewPostButton();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads from the server. Later ones (back from a post, the composer or
        // the channel info) redraw the shown posts from the local store, which holds the likes,
        // comments and votes made meanwhile.
        if (mShouldRefreshOnResume) {
            // Cleared first, so every later resume takes the local redraw branch.
            mShouldRefreshOnResume = false;
            reloadFeedRequest(false);
        } else {
            mFeedAdapter.refreshData(getContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // An open upload-cancel dialog is closed and forgotten, so none stays on screen while this
        // fragment is paused.
        dismissCancelDialog();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The item carries its own click listener instead of going through onOptionsItemSelected,
        // and opens ChannelInfoActivity for this channel.
        MenuItem infoItem = menu.add(getString(R.string.channel_info_title));
        infoItem.setOnMenuItemClickListener(item -> {
            Intent intent = new Intent(getActivity(), ChannelInfoActivity.class);
            intent.putExtra("channelId", getChannelId());
            startActivity(intent);
            return true;
        });
        // Always placed in the overflow, never shown as an action icon.
        infoItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    private boolean isEmbedded() {
        // A missing key gives false; a fragment created without arguments throws here, because
        // getArguments() is then null.
        return getArguments().getBoolean("embedded", false);
    }

    private boolean likesItOnTop() {
        return getArguments().getBoolean("likesItOnTop", false);
    }

    private void updateNewPostButton() {
        Channel channel = getChannel();
        // A missing channel, or one whose settings forbid creating posts, hides the button.
        boolean canPost = channel != null && channel.getSettings().canCreatePost();
        mNewPostButton.setVisibility(canPost ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.feed_new_post_button)
    public void onNewPostClick() {
        Invoker.storeAndExecute(new LaunchPostCreateViewCommand(this));
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Feed
    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    void processReloadData(List<Post> posts) {
        // The rows are replaced first, so the read-line position below comes from the new rows.
        setAdapterFeedList(posts);

        // The first server result opens the feed at its read line, so the oldest unread post is
        // in view, unless the caller asked for the top.
        if (posts != null && mIsFirstLoad) {
            // Only a non-null result clears the flag, so when the first result is null the scroll
            // waits for the next load.
            mIsFirstLoad = false;
            int readLinePosition = mFeedAdapter.getReadLinePosition();
            // A position of 0 or less leaves the list at the top. For example, a read line at 5
            // with likesItOnTop false scrolls so that row 5 is shown.
            if (!likesItOnTop() && readLinePosition > 0) {
                mFeedRecyclerView.scrollToPosition(readLinePosition);
            }
        }

        // Posts seen without scrolling are read as well.
        mFeedRecyclerView.post(this::markVisiblePostsAsRead);
    }

    @Override
    void dismissCancelDialog() {
        // Works with no dialog or a closed one, and always drops the reference.
        if (mCancelDialog != null && mCancelDialog.isShowing()) {
            mCancelDialog.dismiss();
        }
        mCancelDialog = null;
    }

    @Override
    void feedPostsUpdated() {
        // The channel's posting settings may have changed with the update, so the button is
        // evaluated again.
        updateNewPostButton();
    }

    private void markVisiblePostsAsRead() {
        // Runs from posted runnables and scroll callbacks that can fire after the view or context
        // is gone; in that case nothing is marked.
        if (mLayoutManager == null || mDataSet == null || getContext() == null) {
            return;
        }
        int first = mLayoutManager.findFirstVisibleItemPosition();
        int last = mLayoutManager.findLastVisibleItemPosition();
        // Positions are -1 when nothing is visible, and a range past the data set is skipped; for
        // example, first 0 and last 7 with only 5 rows marks nothing.
        if (first >= 0 && last < mDataSet.size()) {
            // Passes the application context, which outlives this fragment's activity.
            mDataSet.markPostsAsReadInRange(first, last, getContext().getApplicationContext());
        }
    }

    @Override
    protected void onScrollIdledFeed(int firstVisiblePosition, int lastVisiblePosition) {
        // The base handling runs first, then the rows still in view are marked read.
        super.onScrollIdledFeed(firstVisiblePosition, lastVisiblePosition);
        markVisiblePostsAsRead();
    }

    @Override
    protected void onScrollingDown() {
        hideControls();
    }

    @Override
    protected void onScrollingUp() {
        showControls();
    }

    /**
     * After this feed's own refresh the channel checkpoint moves to now, which clears the
     * channel's activity badge; the read line of this load was already placed from the old one.
     */
    @Override
    public void onEventMainThread(FeedManager.RefreshCompleteEvent event) {
        // FeedManager events carry a sender id, and refreshes started by another sender are
        // ignored, so only this feed's own loads move the checkpoint.
        if (!mFeedManager.isEventSender(event.getSenderId()))
            return;
        super.onEventMainThread(event);
        Invoker.storeAndExecute(new ChannelCheckpointCommand(getContext(), getChannelId()));
    }

    /**
     * Outside FeedActivity (embedded) there is no host to close, so a failed load only stops the
     * indicators.
     */
    @Override
    public void onEventMainThread(FeedManager.FeedExceptionEvent event) {
        if (getActivity() instanceof FeedActivity) {
            super.onEventMainThread(event);
        } else {
            // Both indicators are stopped here; the scroll listener can still be null when the
            // failure arrives.
            mFeedAdapter.hidePageLoadingIndicator();
            if (mScrollListener != null) {
                mScrollListener.resetLoadingState();
            }
        }
    }

    /**
     * Posts of this channel created, changed or deleted elsewhere (websocket, likes, votes) are
     * applied to the shown feed; pin changes reorder it, so the feed reloads.
     */
    public void onEventMainThread(PostEvent event) {
        Post post = event.getPost();
        // Posts without a channel or in another channel are ignored; for example, a like on a post
        // in channel B leaves channel A's feed unchanged.
        if (post == null || post.getPostChannelId() == null || !post.getPostChannelId().equals(getChannelId())) {
            return;
        }
        // Any PostEvent subtype not tested below falls through and changes nothing.
        if (event instanceof PostCreatedEvent) {
            // Only feed item types are inserted, and a post already shown, such as one added by an
            // earlier event, is not added twice.
            if (post.isFeedItemPostType() && !mFeedAdapter.hasPost(post.getId())) {
                mFeedAdapter.insertNewPost(getContext(), post);
            }
        } else if (event instanceof PostUpdatedEvent || event instanceof PollMarkCompletedEvent) {
            // Updates and completed polls both redraw just the one row by its id.
            refreshPost(post.getId());
        } else if (event instanceof PostDeletedEvent) {
            removePost(post.getId());
        } else if (event instanceof PostPinnedEvent || event instanceof PostUnpinnedEvent) {
            // A pin change moves the post within the order, so the whole feed is requested again
            // instead of a single row.
            reloadFeedRequest(false);
        }
    }

    public void onEventMainThread(FileUploadProgressEvent event) {
        // Progress for an upload not tied to a post is ignored.
        if (event.getPostId() != null) {
            mFeedAdapter.updateFileUploadProgress(event.getPostId(), event.getLocalFileId(), event.getProgress());
        }
    }

    public void onEventMainThread(ProjectUpdatedEvent event) {
        if (event.getProject() != null) {
            // Only the matching project card is redrawn, without a reload.
            mFeedAdapter.updateProjectCard(event.getProject());
        }
    }

    /**
     * An ended project stops being a project card, so the feed loads again.
     */
    public void onEventMainThread(ProjectEndedEvent event) {
        // Reloads for any ended project, with no check of its channel.
        reloadFeedRequest(false);
    }

    public void onEventMainThread(PostShowCancelDialogEvent event) {
        // An earlier dialog is closed before the new one replaces the reference.
        dismissCancelDialog();
        Post post = event.getPost();
        // Yes runs the cancel command for this post; No cancels the dialog, and the reference
        // stays until the next dismissCancelDialog.
        mCancelDialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.post_upload_cancel_confirm)
                .setPositiveButton(R.string.yes, (dialog, which) ->
                        Invoker.storeAndExecute(new PostUploadCancelCommand(getContext(), post)))
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * The upload finished while the question was open, so there is nothing left to cancel.
     */
    public void onEventMainThread(PostCancelDialogEvent event) {
        dismissCancelDialog();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Feed card clicks
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * The post of a clicked row. Rows inside a card's image strip are not rows of this feed's data
     * set, so the post is read from the row itself.
     */
    private Post getPost(RecyclerViewItem item) {
        // Any other row type gives null, and every click handler then does nothing.
        if (item instanceof PostRecyclerViewItem) {
            return ((PostRecyclerViewItem) item).getPost();
        } else if (item instanceof PostDataModel) {
            return ((PostDataModel) item).getPost();
        }
        return null;
    }

    private void openPostDetail(RecyclerViewItem item, boolean openComments, boolean scrollToEnd) {
        Post post = getPost(item);
        // Local-only posts do not open.
        if (post != null && !post.getIsLocalOnly()) {
            // The flags are passed to the launch command as given: true and true for comment
            // clicks, true and false for most other card parts, and false and false for images.
            Invoker.storeAndExecute(new LaunchPostDetailViewCommand(getActivity(), post.getId(), openComments, scrollToEnd));
        }
    }

    public void onEventMainThread(PostCardDidClickCommentEvent event) {
        openPostDetail(event.getRecyclerViewItem(), true, true);
    }

    public void onEventMainThread(PostCardDidClickDescriptionEvent event) {
        openPostDetail(event.getRecyclerViewItem(), true, false);
    }

    public void onEventMainThread(PostDidClickBackgroundEvent event) {
        openPostDetail(event.getRecyclerViewItem(), true, false);
    }

    public void onEventMainThread(PostDidClickMoreDocumentsEvent event) {
        openPostDetail(event.getRecyclerViewItem(), true, false);
    }

    public void onEventMainThread(PostDidClickLocationEvent event) {
        openPostDetail(event.getRecyclerViewItem(), true, false);
    }

    public void onEventMainThread(TaskItemDidClickEvent event) {
        openPostDetail(event.getRecyclerViewItem(), true, false);
    }

    /**
     * An image opens full screen, with its album siblings a swipe away.
     */
    public void onEventMainThread(PostDidClickImageEvent event) {
        openPostDetail(event.getRecyclerViewItem(), false, false);
    }

    /**
     * Moved, reshared, mentioned and task clues link to where they came from.
     */
    public void onEventMainThread(PostCardDidClickContextCluesEvent event) {
        String linkUrl = event.getLinkUrl();
        if (linkUrl != null && !linkUrl.isEmpty()) {
            // The host must be a FokoActionBarActivity or the cast throws; an empty link does
            // nothing and shows no indicator.
            showLoadingIndicator();
            DeepLink.syncAndLaunch((FokoActionBarActivity) getActivity(), linkUrl);
        }
    }

    public void onEventMainThread(PostDidClickOwnerIconEvent event) {
        Post post = getPost(event.getRecyclerViewItem());
        if (post != null) {
            // Opens the profile of the post's owner.
            Invoker.storeAndExecute(new LaunchProfileViewCommand(getActivity(), post.getOwnerId()));
        }
    }

    public void onEventMainThread(PostDidClickDateEvent event) {
        Post post = getPost(event.getRecyclerViewItem());
        if (post == null) {
            return;
        }
        // Shows the full date of the post's ready-at time, or its created-at time, in a tooltip
        // anchored at the start side of the clicked date view.
        new SimpleTooltip.Builder(getActivity())
                .anchorView(event.getDateView())
                .text(DateUtils.formatDatePretty(post.getReadyAtOrCreatedAt()))
                .gravity(Gravity.START)
                .animated(false)
                .transparentOverlay(true)
                .build()
                .show();
    }

    public void onEventMainThread(PostDidClickDocumentEvent event) {
        Post post = getPost(event.getRecyclerViewItem());
        Document document = event.getDocument();
        // Documents open only for posts already on the server and documents not disabled.
        if (post != null && document != null && !post.getIsLocalOnly() && !document.getIsDisabled()) {
            // Each click starts its own DocumentLoader for that document.
            new DocumentLoader(getContext(), document).execute();
        }
    }

    public void onEventMainThread(PostDidClickLikeEvent event) {
        Post post = getPost(event.getRecyclerViewItem());
        if (post != null) {
            // The like command gets the post as shown in this row.
            Invoker.storeAndExecute(new PostLikeCommand(getActivity(), post));
        }
    }

    public void onEventMainThread(PostDidClickLikeCountEvent event) {
        Post post = getPost(event.getRecyclerViewItem());
        if (post != null) {
            // The likers and viewers lists open the same screen, told apart only by the USERLIST
            // constant.
            Invoker.storeAndExecute(new LaunchUserListViewCommand(getActivity(), post.getId(), FokoConstants.USERLIST_LIKERS));
        }
    }

    public void onEventMainThread(PostDidClickViewerCountEvent event) {
        Post post = getPost(event.getRecyclerViewItem());
        if (post != null) {
            Invoker.storeAndExecute(new LaunchUserListViewCommand(getActivity(), post.getId(), FokoConstants.USERLIST_VIEWERS));
        }
    }

    public void onEventMainThread(PostDidClickOverflowEvent event) {
        Post post = getPost(event.getRecyclerViewItem());
        if (post != null) {
            // The overflow menu is built for this post and anchored at the clicked view.
            OverflowHelper.generateOverflow(getActivity(), event.getView(), post).show();
        }
    }

    public void onEventMainThread(PostSubscribedEvent event) {
        // The toast text follows the post's subscribed state after the change.
        ToastUtil.showToast(getString(event.getPost().isSubscribed() ? R.string.message_subscribed :
                R.string.message_unsubscribed), Toast.LENGTH_LONG);
    }

    /**
     * A moved post leaves this feed, and the feed of its new channel opens.
     */
    public void onEventMainThread(MoveOrRepostTask.ReshareEvent event) {
        // The row is removed first, so this feed no longer shows the moved post.
        removePost(event.getPost().getId());
        // Opens the channel the post carries after the move.
        DispatchActivity.goToChannel(getContext(), event.getPost().getPostChannelId());
    }

    public void onEventMainThread(BulkDownloadEvent event) {
        if (event.getBulkDownloadResponse().isSuccess()) {
            // Only a successful bulk request shows the ready dialog; a failure shows nothing here.
            MenuHelper.BuildFileRequestReadyDialog(getContext());
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Polls
    ///////////////////////////////////////////////////////////////////////////////////////////////

    public void onEventMainThread(PollChoiceButtonDidClickEvent event) {
        Post post = getPost(event.getRecyclerViewItem());
        if (post != null) {
            // The choice changes only the shown post until the poll is submitted.
            post.addSelectedPollChoice(event.getPollChoice().getId());
            // The changed post object is passed in, so the row shows the unsubmitted selection
            // instead of the stored post.
            refreshPost(post.getId(), post);
        }
    }

    public void onEventMainThread(PollDidClickSubmitButtonEvent event) {
        Post post = getPost(event.getRecyclerViewItem());
        if (post != null) {
            // Submits every choice collected on this post object so far.
            post.markPoll(getActivity(), post.getSelectedPollChoices());
        }
    }

    public void onEventMainThread(PollDidClickChangeAnswerEvent event) {
        Post post = getPost(event.getRecyclerViewItem());
        if (post != null) {
            // The stored copy is read again and flagged for changing the answer; if the post is no
            // longer stored, the card stays as it is.
            Post updatedPost = Post.getPostWithId(post.getId(), getContext().getContentResolver());
            if (updatedPost != null) {
                updatedPost.setPollChangeAnswer(true);
                refreshPost(post.getId(), updatedPost);
            }
        }
    }

    public void onEventMainThread(PollDidClickViewDetailsEvent event) {
        Post post = getPost(event.getRecyclerViewItem());
        if (post != null) {
            Intent intent = new Intent(getContext(), PollRespondersActivity.class);
            // The responders screen reads the post id from the "pollResponderPostId" extra.
            intent.putExtra("pollResponderPostId", post.getId());
            startActivity(intent);
        }
    }

    public void onEventMainThread(PollDidClickRefreshResultsEvent event) {
        Post post = getPost(event.getRecyclerViewItem());
        if (post != null) {
            // The sync is answered by a PostSyncCompleteEvent, handled below, which redraws the
            // row.
            Invoker.storeAndExecute(new PostSyncCommand(post, getContext()));
        }
    }

    public void onEventMainThread(PostSyncCompleteEvent event) {
        // Redraws by id with no channel check, for any synced post.
        refreshPost(event.getPost().getId());
    }
}
