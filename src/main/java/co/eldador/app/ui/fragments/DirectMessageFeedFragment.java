/*
 * Shows a direct-message conversation as a bottom-anchored feed, with a chat box for sending text
 * posts. The arguments set by newInstance give the channel id and, optionally, a task name and
 * deep link that prefill the chat box with a tappable link. Posts arrive in several ways: feed
 * reloads on resume, results from the post create and edit screens, and bus events for created,
 * updated and deleted posts. Each path updates the adapter and then calls setupFeedView to show or
 * hide the empty-conversation view. Post events also move the channel's read checkpoint forward,
 * and an IsTypingEventHandler, built in onCreateView with this fragment as its listener, is
 * resumed and paused along with the fragment.
 */
package co.eldador.app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.channel.ChannelCheckpointCommand;
import co.eldador.app.commands.channel.ChannelRenameCommand;
import co.eldador.app.commands.navigation.LaunchDirectoryViewCommand;
import co.eldador.app.commands.navigation.LaunchPostAnnotateViewCommand;
import co.eldador.app.commands.navigation.LaunchPostCreateViewCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.User;
import co.eldador.app.deeplink.DeepLink;
import co.eldador.app.events.channel.ChannelUpdatedEvent;
import co.eldador.app.events.deeplink.DeepLinkDataSyncCompleteEvent;
import co.eldador.app.events.post.PostCreatedEvent;
import co.eldador.app.events.post.PostDeletedEvent;
import co.eldador.app.events.post.PostEvent;
import co.eldador.app.events.post.PostUpdatedEvent;
import co.eldador.app.events.ui.LaunchAviaryRequestEvent;
import co.eldador.app.fokoud.models.Hashtag;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.helpers.BulkDownloadEvent;
import co.eldador.app.helpers.PhotoEditor;
import co.eldador.app.sync.feed.FeedManager;
import co.eldador.app.tasks.GenericTask;
import co.eldador.app.ui.activities.FokoActionBarActivity;
import co.eldador.app.ui.adapters.FeedItemAdapter;
import co.eldador.app.ui.datamodels.DMFeedItemDataSet;
import co.eldador.app.ui.viewcomponents.AutoCompleteTagMentionTextView;
import co.eldador.app.ui.viewcomponents.CircleImageView;
import co.eldador.app.utilities.CameraHelper;
import co.eldador.app.utilities.IsTypingEventHandler;
import co.eldador.app.utilities.MenuHelper;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the recycler view, adapter, feed manager and photo-capture model it inherits from
 * FeedFragment, and fills in that class's hooks for reloads, post changes and scrolling.
 */
public class DirectMessageFeedFragment extends FeedFragment implements IsTypingEventHandler.IsTypingEventListener {

    @BindView(R.id.is_typing_divider)
    View mIsTypingDivider;
    @BindView(R.id.is_typing_text)
    TextView mIsTypingText;
    @BindView(R.id.empty_dm_view_container)
    LinearLayout mEmptyViewContainer;
    @BindView(R.id.empty_dm_info)
    TextView mEmptyInfo;
    @BindView(R.id.empty_dm_avatar)
    CircleImageView mEmptyAvatar;

    @BindView(R.id.post_comment_send_button)
    Button mSendPostButton;
    @BindView(R.id.post_comment_edittext)
    AutoCompleteTagMentionTextView mPostCommentEditText;

    IsTypingEventHandler mIsTypingHandler;
    /**
     * Starts true so the first onResume does a full reload; onResume then toggles it, and
     * onAddPostClick clears it before opening the post screen.
     */
    private boolean mShouldRefreshOnResume = true;

    private String mTaskName;
    private String mDeeplink;
    /**
     * Boxed, but getBoolean returns false when the argument was never put, so the single-argument
     * newInstance leaves this false.
     */
    private Boolean mHideLink;

    /**
     * addLink starts the clickable span this many characters into the formatted text, and onClick
     * only rewrites the task name when it is found at this index.
     */
    public static final int TASK_NAME_START_OFFSET = 4;
    /**
     * The number of characters at the end of the formatted task text that stay outside the
     * clickable span.
     */
    public static final int TASK_NAME_END_OFFSET = 2;

    /**
     * Sets only channelId, so taskName and deeplink read back as null and no link is added.
     */
    public static DirectMessageFeedFragment newInstance(String channelId) {
        DirectMessageFeedFragment fragment = new DirectMessageFeedFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Always sets hideLink to true, which makes onClick turn the plain task name back into its
     * link form before sending.
     */
    public static DirectMessageFeedFragment newInstance(String channelId,
                                                         String taskName, String deeplink) {
        DirectMessageFeedFragment fragment = new DirectMessageFeedFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putString("taskName", taskName);
        args.putString("deeplink", deeplink);
        args.putBoolean("hideLink", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_direct_message, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout puts adapter position 0 at the bottom, so scrollToPosition(0) after
        // creating a post shows the bottom of the chat.
        linearLayoutManager.setReverseLayout(true);
        mFeedRecyclerView.setLayoutManager(linearLayoutManager);
        mFeedRecyclerView.setHasFixedSize(false);

        // The adapter must exist before onResume, which reads it and reloads it.
        mFeedAdapter = new FeedItemAdapter(new DMFeedItemDataSet(), false);
        mFeedRecyclerView.setAdapter(mFeedAdapter);
        // Needs the views bound above and the arguments set by newInstance.
        onChatBoxCreateView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onChatBoxResume();
        // Example: on the first resume the flag is true, so the feed fully reloads and the flag
        // becomes false. On return from the post screen the flag is false, so the feed reloads
        // only if no local post landed, the adapter refreshes, and the flag becomes true again.
        if (mShouldRefreshOnResume) {
            reloadFeedRequest(false);
            mShouldRefreshOnResume = false;
        } else {
            // Reload if we haven't inserted a local post successfully after adding a comment.
            if (!mFeedAdapter.hasLocalPost()) {
                reloadFeedRequest(false);
            }
            mFeedAdapter.refreshData(getContext());
            mShouldRefreshOnResume = true;
        }
        // Runs after the reload request is made; feedPostsUpdated also calls it when the posts
        // change.
        setupFeedView();
    }

    @Override
    public void onPause() {
        super.onPause();
        onChatBoxPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Only group DMs get these items; one-to-one chats get no extra menu entries.
        if( !getChannel().isGroupDm() ) {
            return;
        }


        // Rename appears only when the current community's settings allow it; view participants is
        // always added for group DMs.
        if(FokoSession.getInstance().getCurrentCommunity().getSettings().canDmChannelRename()) {
            MenuItem parentItem = menu.add(getString(R.string.rename_group));

            parentItem.setOnMenuItemClickListener( (clickedItem) -> {
                Invoker.storeAndExecute(new ChannelRenameCommand(getContext(), getChannel()));

                return true;
            });
            // SHOW_AS_ACTION_NEVER keeps both items in the overflow menu.
            parentItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }

        MenuItem parentItem = menu.add(getString(R.string.view_participants));

        parentItem.setOnMenuItemClickListener( (clickedItem) -> {
            Invoker.storeAndExecute(new LaunchDirectoryViewCommand(getActivity(), getChannel()));
            return true;
        });
        parentItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            String postId;
            Post post;
            switch (requestCode) {
                case PhotoEditor.REQUEST_CODE_PHOTO_EDITOR:

                    Bundle extras;
                    String path;
                    if (data != null) {
                        extras = data.getExtras();
                        // A null path means there is no edited image, so nothing is launched.
                        path = PhotoEditor.getResults(data);
                        if (path != null) {
                            // The current chat box text and mentions go along with the image, so
                            // the post screen opens with what the user had typed.
                            Invoker.storeAndExecute(new LaunchPostCreateViewCommand(this,
                                null, getCommentText(), getCommentMentions(), path));
                        }
                    }
                    break;

                case FokoConstants.REQUEST_CODE_POST_CREATE:
                    // Scrolls to the bottom even when no post id comes back.
                    mFeedRecyclerView.scrollToPosition(0);
                    if (data != null) {
                        postId = data.getStringExtra("postId");
                        // The post is read back by id from the content resolver; if the row is
                        // missing, the chat box is left as it is.
                        post = Post.getPostWithId(postId, getActivity().getApplicationContext().getContentResolver());
                        // Reset chat box only if we have a valid post.
                        if (post != null) {
                            mFeedAdapter.insertNewPost(getContext(), post);
                            resetChatBox(true);
                            // hide empty view container if the DM had no comments and has now been responded to.
                            setupFeedView();
                        }
                    }
                    break;
                case FokoConstants.REQUEST_CODE_POST_EDIT:
                    if (data != null && data.hasExtra("postId")) {
                        postId = data.getStringExtra("postId");
                        post = Post.getPostWithId(postId, getContext().getContentResolver());
                        if(post != null) {
                            // Replaces the edited post in place by its id, then clears the chat
                            // box.
                            mFeedAdapter.replacePost(getContext(), post.getId(), post);
                            resetChatBox(true);
                        }
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == FokoConstants.REQUEST_CODE_POST_CREATE) {
                // A cancelled post screen that was opened from the camera opens the camera again,
                // using the shared photo-capture model.
                if (data != null && data.getBooleanExtra("fromCamera", false)) {
                    CameraHelper.launchCamera(this, mPhotoCaptureViewModel);
                }
            }
        }
    }

    @Override
    protected void processReloadData(List<Post> posts) {
        // Set adapter feed list
        setAdapterFeedList(posts);
    }

    @Override
    protected void feedPostsUpdated() {
        setupFeedView();
    }

    protected void setupFeedView() {
        Channel channel = getChannel();
        // Example: if the channel's post count is 0 but a local post was just inserted, the
        // adapter count is 1, so the empty view is hidden; it shows only when both counts are 0.
        if (channel.getPostCountAsInt() == 0 && mFeedAdapter.getPostCount() == 0) {
            mEmptyViewContainer.setVisibility(View.VISIBLE);
            mEmptyInfo.setText(getString(R.string.empty_dm_info));
            getOtherUserAvatar(channel);
        } else {
            mEmptyViewContainer.setVisibility(View.GONE);
        }
    }

    private void getOtherUserAvatar(Channel channel) {
        if( getChannel().isGroupDm() ) {
            List<String> memberIds = FokoudModelConverter.toFokoudList(channel.getDmMemberIds());
            // A group DM has no single other user, so the avatar is given the member count as
            // text; for example, 3 member ids give "3".
            mEmptyAvatar.init(String.valueOf(memberIds.size()));

        } else {
            User otherUser = User.getUserWithId(channel.getFirstOtherDmMemberId(getContext()), getActivity().getContentResolver());

            // When the user has an avatar, its medium URL is loaded with Glide; otherwise init
            // receives the user, which may be null.
            if (otherUser != null && otherUser.getAvatar() != null) {
                Glide.with(getActivity()).load(otherUser.getAvatar().getMediumUrl())
                        .into(mEmptyAvatar);
            } else {
                mEmptyAvatar.init(otherUser, false, Glide.with(getActivity()), false);
            }
        }
    }

    @Override
    public void isTypingStarted(String message) {
        mIsTypingText.setText(message);
        mIsTypingText.setVisibility(View.VISIBLE);
        // Passing false changes visibility without a fade; only scrolling animates the divider.
        showTypingDivider(false);
    }

    @Override
    public void isTypingFinished() {
        mIsTypingText.setVisibility(View.GONE);
        showTypingDivider(false);
    }

    /**
     * Returns null instead of an empty string, so callers pass no text to the post screen.
     */
    private String getCommentText() {
        if (!mPostCommentEditText.getText().toString().isEmpty()) {
            return mPostCommentEditText.getText().toString();
        }
        return null;
    }

    /**
     * Returns null when the box is empty or has no mentions, never an empty list.
     */
    private ArrayList<Mention> getCommentMentions() {
        if (!mPostCommentEditText.getText().toString().isEmpty()) {
            if (!mPostCommentEditText.getMentions().isEmpty()) {
                return mPostCommentEditText.getMentions();
            }
        }
        return null;
    }

    private void showTypingDivider(boolean animate) {
        // Only show divider if someone is typing AND the feed can still scroll down
        if (mIsTypingText.getVisibility() == View.VISIBLE && mFeedRecyclerView.canScrollVertically(1)) {
            // Fades only when the divider actually changes state, so repeated calls while
            // scrolling just keep its current state.
            if (animate && mIsTypingDivider.getVisibility() == View.GONE) {
                AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
                fadeIn.setDuration(getResources().getInteger(R.integer.animation_is_typing_divider_length));
                mIsTypingDivider.startAnimation(fadeIn);
            }
            mIsTypingDivider.setVisibility(View.VISIBLE);
        } else {
            if (animate && mIsTypingDivider.getVisibility() == View.VISIBLE) {
                AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
                fadeOut.setDuration(getResources().getInteger(R.integer.animation_is_typing_divider_length));
                mIsTypingDivider.startAnimation(fadeOut);
            }
            mIsTypingDivider.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onScrollingFeed(int dx, int dy, View view) {
        super.onScrollingFeed(dx, dy, view);
        // Checked on every scroll because reaching the bottom makes canScrollVertically(1) false,
        // which hides the divider.
        showTypingDivider(true);
    }

    @Override
    void dismissCancelDialog() {

    }

    @Override
    public void onEventMainThread(LaunchAviaryRequestEvent event) {
        Invoker.storeAndExecute(new LaunchPostAnnotateViewCommand(event.getPost(), this));
    }

    @Override
    public void onEventMainThread(FeedManager.RefreshCompleteEvent event) {
        // Ignores refreshes sent by other feed managers, so only this fragment's own reload sends
        // a checkpoint.
        if (!mFeedManager.isEventSender(event.getSenderId()))
            return;
        super.onEventMainThread(event);
        Invoker.storeAndExecute(new ChannelCheckpointCommand(getContext(), FokoSession.getInstance().getCurrentChannelId()));
    }

    public void onEventMainThread(PostEvent event) {
        // Events with no post, with no channel id, or for another channel are ignored.
        if (event.getPost() != null && event.getPost().getPostChannelId() != null) {
            if (event.getPost().getPostChannelId().equals(getChannelId())) {
                // Sets the session's current channel checkpoint to the event post's poked time and
                // saves it before the checkpoint command runs.
                Channel currentChannel = FokoSession.getInstance().getCurrentChannel();
                currentChannel.setNextCheckpoint(event.getPost().getPokedAt());
                currentChannel.update(getContext().getContentResolver());
                Invoker.storeAndExecute(new ChannelCheckpointCommand(getContext(),
                        FokoSession.getInstance().getCurrentChannelId()));
                if (event instanceof PostCreatedEvent) {
                    String postId = event.getPost().getId();
                    // Skips a post the adapter already holds by id, so the same post is not
                    // inserted twice.
                    if (!mFeedAdapter.hasPost(postId))
                        mFeedAdapter.insertNewPost(getContext(), event.getPost());
                } else if (event instanceof PostUpdatedEvent) {
                    String postId = event.getPost().getId();
                    refreshPost(postId);
                } else if (event instanceof PostDeletedEvent) {
                    String postId = event.getPost().getId();
                    removePost(postId);
                }
                setupFeedView();
            }
        }
    }

    public void onEventMainThread(ChannelUpdatedEvent event) {
        // Updates for other channels are ignored; for this channel the adapter redraws and
        // refreshes its read receipts.
        if (!event.getChannel().getId().equals(getChannelId())) {
            return;
        }

        mFeedAdapter.notifyDataSetChangedAndUpdateReadReceipts();
    }

    public void onEventMainThread(BulkDownloadEvent event) {
        if (event.getBulkDownloadResponse().isSuccess()) {
            // Only a successful bulk download shows the file-ready dialog.
            MenuHelper.BuildFileRequestReadyDialog(getContext());
        }
    }

    public void onEventMainThread(GenericTask.ExceptionEvent event) {
        // Any task exception hides the loading indicator, whichever task raised it.
        hideLoadingIndicator();
    }

    @OnClick(R.id.edit_actions)
    public void onAddPostClick() {
        // Clearing the flag makes the next onResume take the lighter path, which reloads only when
        // no local post was inserted.
        mShouldRefreshOnResume = false;
        Invoker.storeAndExecute(new LaunchPostCreateViewCommand(this,
                null, getCommentText(), getCommentMentions(), null));
    }

    private void onChatBoxCreateView() {
        mPostCommentEditText.setOnEditorActionListener(mPostEditTextActionListener);
        // Both are null when the fragment was created with the single-argument newInstance.
        mTaskName = getArguments().getString("taskName");
        mDeeplink = getArguments().getString("deeplink");
        mHideLink = getArguments().getBoolean("hideLink");
        // The link is added only when both the task name and the deep link are present.
        if( mTaskName != null && mDeeplink != null)
            addLink(mTaskName, mDeeplink);
        // The watcher is attached after the prefill and the send button is then disabled, so a
        // prefilled link leaves send off until the user edits the text.
        mPostCommentEditText.addTextChangedListener(postCommentTextWatcher);
        mPostCommentEditText.setHint(R.string.feed_chat_box_hint);
        mSendPostButton.setEnabled(false);
        // Created here so onResume and onPause can forward to it; it must exist before
        // onChatBoxResume runs.
        mIsTypingHandler = new IsTypingEventHandler(mPostCommentEditText, getContext(), getChannelId(),
                null, this);
    }

    private void onChatBoxResume() {
        mIsTypingHandler.onResume();
    }

    private void onChatBoxPause() {
        mIsTypingHandler.onPause();
    }

    private void resetChatBox(boolean hideKeyboardAfter) {
        // Clearing the text also triggers the watcher, which disables the send button.
        mPostCommentEditText.setText("");
        if (hideKeyboardAfter) {
            hideKeyboard();
        }
    }

    private void addLink(final String taskName, final String deeplink) {

        SpannableString content = new SpannableString(
                getString(R.string.task_name, taskName));
        // Example: for a 20-character formatted string, the span runs from index 4 up to, but not
        // including, index 18.
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Tapping the span syncs and opens the deep link in the hosting activity, which
                // this cast requires to be a FokoActionBarActivity.
                DeepLink.syncAndLaunch((FokoActionBarActivity) getContext(), deeplink, true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Shows the link without an underline; setHighlightColor below removes the tap
                // highlight.
                ds.setUnderlineText(false);
            }

        }, TASK_NAME_START_OFFSET, content.length() -TASK_NAME_END_OFFSET,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPostCommentEditText.setText(content);
        // LinkMovementMethod is what lets taps reach the ClickableSpan inside the edit text.
        mPostCommentEditText.setMovementMethod(LinkMovementMethod.getInstance());
        mPostCommentEditText.setHighlightColor(Color.TRANSPARENT);
    }

    private final TextView.OnEditorActionListener mPostEditTextActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if ((actionId == EditorInfo.IME_ACTION_SEND) &&
                    (!mPostCommentEditText.getText().toString().isEmpty()) &&
                    (mPostCommentEditText.getText().toString().trim().length() == 0)) {
            }
            return false;
        }
    };

    private final TextWatcher postCommentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Disable post button if no comment text
            mSendPostButton.setEnabled(!charSequence.toString().isEmpty());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onEventMainThread(DeepLinkDataSyncCompleteEvent event) {
        // Opens the deep link once its data sync has finished.
        event.getDeepLink().goDirect(getActivity());
    }

    @OnClick(R.id.post_comment_send_button)
    public void onClick() {

        // The text is trimmed first, and a blank message sends nothing.
        String msg = mPostCommentEditText.getText().toString().trim();
        if( msg == null || msg.isEmpty())
            return;
        // Only when the task name starts at index 4 is every occurrence replaced by its link form,
        // built from the name and the deep link.
        if( mHideLink && msg.contains(mTaskName) && msg.indexOf(mTaskName) == TASK_NAME_START_OFFSET) {
            msg = msg.replace(mTaskName, getString(R.string.task_name_link, mTaskName, mDeeplink));
        }
        ArrayList<Mention> mentions = mPostCommentEditText.getMentions();
        // The post is sent with an empty hashtag list.
        ArrayList<Hashtag> hashtags = new ArrayList<Hashtag>();

        Post post = Post.createLocalTextPost(
                getActivity(),
                FokoSession.getInstance().getCurrentCommunityId(),
                msg, mentions,
                hashtags,
                getChannelId());
        // The post is queued for upload and shown right away as a local post, before any server
        // reply.
        post.queueForUploadingAndRun(false);
        mFeedAdapter.insertNewPost(getContext(), post);
        // Passing false keeps the keyboard open for the next message.
        resetChatBox(false);
        setupFeedView();
    }

}
