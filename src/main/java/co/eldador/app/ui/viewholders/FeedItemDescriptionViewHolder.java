/*
 * Shows a post's text in a feed row with tappable links, and for comment and DM posts a heart icon
 * with a like count. updateViewWithData takes the post from a PostDataModel or a
 * ProjectResultStepDataModel and sets opacity and the upload indicator for local-only posts. It
 * then builds the linkified text and sets the start margin and like area by post kind. Touches on
 * the text go to a GestureDetector: a confirmed single tap opens a pending link intent, a double
 * tap likes, and a long press goes to the shared popup-menu listener.
 */
package co.eldador.app.ui.viewholders;

import android.content.Intent;
import android.provider.Browser;
import android.text.util.Linkify;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchUserListViewCommand;
import co.eldador.app.commands.post.PostLikeCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.helpers.LinkClickIntentStore;
import co.eldador.app.ui.datamodels.PostDataModel;
import co.eldador.app.ui.datamodels.ProjectResultStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.listeners.PopupMenuLongClickListener;
import co.eldador.app.utilities.LinkifyUtils;

public class FeedItemDescriptionViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.feed_item_description_layout)
    RelativeLayout mLayout;
    @BindView(R.id.dm_uploading_progress)
    ProgressBar mUploading;
    @BindView(R.id.feed_item_description_content)
    TextView mDescription;
    @BindView(R.id.feed_item_description_like_layout)
    LinearLayout mLikeLayout;
    @BindView(R.id.feed_item_description_like_count)
    TextView mLikeCount;
    @BindView(R.id.feed_item_description_heart)
    ImageView mHeartImage;
    @BindView(R.id.message_sent)
    ImageView mMessageSentIndicator;

    /**
     * Receives every touch on the description; its listener reads mPost, so a post must be bound
     * before the text is touched.
     */
    private final GestureDetector mGestureDetector;
    private final PopupMenuLongClickListener mLongClickListener;
    private Post mPost;

    public FeedItemDescriptionViewHolder(View view) {
        super(view);

        mLongClickListener = new PopupMenuLongClickListener();
        mGestureDetector = new GestureDetector(view.getContext(), new GestureListener());

        view.setOnLongClickListener(mLongClickListener);
        // Returns false so the TextView's own touch handling still runs while the detector
        // observes the same events.
        mDescription.setOnTouchListener((v, event) -> {
            mGestureDetector.onTouchEvent(event);
            return false;
        });
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        // The two model types differ only in how the sent indicator is set; any other item type
        // leaves mPost as it was.
        if (data instanceof PostDataModel) {
            PostDataModel postDataModel = (PostDataModel) data;
            mPost = postDataModel.getPost();
            mMessageSentIndicator.setVisibility(!mPost.getIsLocalOnly() && postDataModel.getSentIndicatorVisible() ? View.VISIBLE : View.GONE);
        } else if (data instanceof ProjectResultStepDataModel) {
            mPost = ((ProjectResultStepDataModel) data).getPost();
            mMessageSentIndicator.setVisibility(View.GONE);
        }
        mLongClickListener.setPost(mPost);

        mUploading.setVisibility(View.GONE);
        float alpha = 1.0f;
        if (mPost.getIsLocalOnly()) {
            alpha = 0.5f;
            // Unlike the album row, the progress bar here appears only for text posts that are
            // also DM or comment posts.
            if ((mPost.isDMPost() || mPost.isCommentPost()) && mPost.isTextPost()) {
                mUploading.setVisibility(View.VISIBLE);
            }
        }
        mLayout.setAlpha(alpha);

        // Set the text from the post.
        mDescription.setText("");
        // Text is cleared first so a recycled row does not keep the previous post's content. Links
        // then come from the post-specific linkifier and from platform Linkify for email, web,
        // phone and map patterns, and underlines are stripped afterwards.
        if (mPost.getContent() != null && mPost.getContent().length() > 0) {
            LinkifyUtils.linkifyPost(mDescription, mPost, true);
            Linkify.addLinks(mDescription, (Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES));
            LinkifyUtils.stripUnderlines(mDescription);
        }
        // Visibility follows the final text length, so content that ends up as empty text also
        // hides the view.
        if (mDescription.getText().length() == 0) {
            mDescription.setVisibility(View.GONE);
        } else {
            mDescription.setVisibility(View.VISIBLE);
        }

        // Comments and DMs use a smaller start margin for the description and show likes.
        RelativeLayout.LayoutParams descriptionLayoutParams = (RelativeLayout.LayoutParams) mDescription.getLayoutParams();
        if (mPost.isCommentPost() || mPost.isDMPost()) {
            descriptionLayoutParams.setMarginStart(itemView.getResources().getDimensionPixelSize(R.dimen.comment_item_description_padding));
            mLikeLayout.setVisibility(View.VISIBLE);
            // The like area was just made visible, but updateLikeIcon hides it again when the like
            // count is zero.
            updateLikeIcon();
        } else {
            descriptionLayoutParams.setMarginStart(itemView.getResources().getDimensionPixelSize(R.dimen.padding_screen_edge));
            mLikeLayout.setVisibility(View.GONE);
        }
    }

    /*
     * Navigate to likers list
     */
    @OnClick(R.id.feed_item_description_like_layout)
    public void onLikeClicked() {
        // Taps are ignored while the post is local-only.
        if (!mPost.getIsLocalOnly()) {
            Invoker.storeAndExecute(new LaunchUserListViewCommand(itemView.getContext(), mPost.getId(), FokoConstants.USERLIST_LIKERS));
        }
    }

    /**
     * Shows a filled heart when the post is liked. The count appears only when positive: 3 likes
     * shows "3", while 0 hides the whole like area.
     */
    private void updateLikeIcon() {
        if (mPost.isLiked()) {
            mHeartImage.setImageResource(R.drawable.ic_feed_heart_filled);
        } else {
            mHeartImage.setImageResource(R.drawable.ic_feed_heart);
        }
        if (mPost.getLikeCount() > 0) {
            mLikeLayout.setVisibility(View.VISIBLE);
            mLikeCount.setText(String.valueOf(mPost.getLikeCount()));
        } else {
            mLikeLayout.setVisibility(View.GONE);
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // onSingleTapConfirmed fires only after the double-tap window passes, so a link tap is
            // told apart from a double-tap like. A stored intent is cleared before it starts, so
            // it launches only once.
            Intent linkIntent = LinkClickIntentStore.getLinkIntent();
            if (linkIntent != null) {
                // Clear any previously set application ID in the Intent.
                linkIntent.putExtra(Browser.EXTRA_APPLICATION_ID, "");
                LinkClickIntentStore.storeIntent(null);
                mDescription.getContext().startActivity(linkIntent);
                return true;
            } else {
                return super.onSingleTapConfirmed(event);
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            boolean handled = false;
            // A double tap likes only DM or comment posts that are not local-only; any other post
            // falls back to the default handler, which returns false.
            if ((mPost.isDMPost() || mPost.isCommentPost()) && !mPost.getIsLocalOnly()) {
                Invoker.storeAndExecute(new PostLikeCommand(mDescription.getContext(), mPost));
                handled = true;
            } else {
                handled = super.onDoubleTap(event);
            }
            return handled;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            // The long press goes to the same popup listener used for the row, passing the
            // description view.
            mLongClickListener.onLongClick(mDescription);
        }
    }
}
