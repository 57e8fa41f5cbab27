/*
 * Binds one post image into a card as wide as the display minus a side margin and a fixed 200 dp
 * high, with comment and note indicators over it. updateViewWithData reads a
 * PostImageViewModelProtocol from the item, requests the image, adjusts the indicator margins,
 * sizes the card, and finally refreshes indicator visibility through setCommentIndicator. A tap on
 * the image posts an image-click event on the default EventBus. Taps on the comment icon, the
 * count text or the note icon all post the same comment-icon event, which carries the view's
 * context.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.dao.File;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickImageEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostImageDidCommentIconClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.FokoImageView;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class PostImageViewHolder extends RecyclerViewViewHolder {

    /**
     * Height of the card in dp, converted to pixels on every bind.
     */
    private static final int IMAGE_HEIGHT = 200;
    private static final int SMALL_NOTE_PADDING = 4;
    private static final int LARGE_NOTE_PADDING = 20;
    private static final int SIDE_MARGIN = 16;
    /**
     * Width in dp taken off the display width. It is a field rather than a local, so when the
     * version lookup throws, the value from the earlier bind (initially 42) is used.
     */
    private int mScreenMargins = 42;

    @BindView(R.id.post_card_album_image) FokoImageView mImage;
    @BindView(R.id.post_card_album_image_card_container) CardView mImageCard;
    @BindView(R.id.comment_indicator_layout) ConstraintLayout mCommentIndicatorLayout;
    @BindView(R.id.comment_count_text) TextView mCommentCountText;
    @BindView(R.id.comment_indicator_image) ImageView mCommentImageView;

    @BindView(R.id.note_indicator_image) ImageView mNoteImageView;

    public PostImageViewHolder(View view) {
        super(view);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        // The item's data must implement PostImageViewModelProtocol, or the cast throws
        // ClassCastException.
        PostImageViewModelProtocol data = (PostImageViewModelProtocol) recyclerViewItem.getData();
        File image = data.getImage();
        // With no image, the image is cleared but the card sizing keeps whatever an earlier bind
        // left. The indicators are still refreshed so a recycled holder does not show the last post's state.
        if (image == null) {
            mImage.reset(itemView.getWidth(), itemView.getHeight());
            setCommentIndicator(data);
            return;
        }

        // Any exception from the version lookup is only printed. Both outcomes of the check assign
        // 42, so the margin is 42 dp whichever version is reported.
        try {
            String uiVersion = DimensionUtil.getOneUiVersion(itemView.getContext());
            boolean isPhoneVersionOneUi = uiVersion.equals("1.0") || uiVersion.equals("2.0") || uiVersion.equals("2.1");
            mScreenMargins = isPhoneVersionOneUi ? 42 : 42;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Worked example: if dpToPx(42) gives 84 px and the display is 1080 px wide, recyclerWidth
        // is 996 px. If dpToPx(200) gives 400 px, the card is 996 by 400.
        int margins = DimensionUtil.dpToPx(mScreenMargins);
        int recyclerWidth = DimensionUtil.getDisplayWidth(itemView.getContext()) - margins;
        int recyclerHeight = DimensionUtil.dpToPx(IMAGE_HEIGHT);

        mImage.reset(itemView.getWidth(), itemView.getHeight());
        // The "medium" variant is requested at the computed card size, not at the item view's
        // current size.
        mImage.setPostCardImage(image, "medium", recyclerWidth, recyclerHeight);

        ConstraintLayout.LayoutParams noteParams = (ConstraintLayout.LayoutParams) mNoteImageView.getLayoutParams();

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mCommentImageView.getLayoutParams();
        // Notes only: both the note end margin and the comment start margin become NO_MARGIN. Both
        // shown: the comment start margin is 20 dp. Comments only: it is 4 dp. With neither shown,
        // the margins keep whatever an earlier bind set; setCommentIndicator then hides the whole
        // indicator layout.
        if (!data.shouldDisplayComments() && data.shouldDisplayNotes()) {
            noteParams.setMarginEnd(DimensionUtil.dpToPx(FokoConstants.NO_MARGIN));
            layoutParams.setMarginStart(DimensionUtil.dpToPx(FokoConstants.NO_MARGIN));
        } else if (data.shouldDisplayComments() && data.shouldDisplayNotes()) {
            layoutParams.setMarginStart(DimensionUtil.dpToPx(LARGE_NOTE_PADDING));
        } else if (data.shouldDisplayComments() && !data.shouldDisplayNotes()) {
            layoutParams.setMarginStart(DimensionUtil.dpToPx(SMALL_NOTE_PADDING));
        }
        mNoteImageView.setLayoutParams(noteParams);

        // The card gets brand-new params of exactly recyclerWidth by recyclerHeight, so nothing
        // from its previous params is carried over.
        ConstraintLayout.LayoutParams imageCardParams =
                new ConstraintLayout.LayoutParams(recyclerWidth, recyclerHeight);
        mImageCard.setLayoutParams(imageCardParams);

        setCommentIndicator(data);
    }

    /**
     * The container shows if either indicator is wanted. The count text then shows only if it ends
     * up non-empty. For example, with comments shown and a count of 0, PostImageViewModel returns
     * "", so the icon stays visible but the text is gone.
     */
    private void setCommentIndicator(PostImageViewModelProtocol data) {
        mCommentIndicatorLayout.setVisibility((data.shouldDisplayComments() || data.shouldDisplayNotes()) ? View.VISIBLE : View.GONE);
        mCommentImageView.setVisibility(data.shouldDisplayComments() ? View.VISIBLE : View.GONE);
        mCommentCountText.setText(data.shouldDisplayComments() ? data.getCommentCount() : "");
        // Visibility follows the text just set, not the flag, so an empty count string hides the
        // text even when comments are shown.
        mCommentCountText.setVisibility(mCommentCountText.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        mNoteImageView.setVisibility(data.shouldDisplayNotes() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.post_card_album_image)
    public void onClick() {
        EventBus.getDefault().post(new PostDidClickImageEvent(mRecyclerViewItem));
    }

    @OnClick({R.id.comment_indicator_image, R.id.comment_count_text})
    public void onCommentIconClick() {
        EventBus.getDefault().post(new PostImageDidCommentIconClickEvent(itemView.getContext(), mRecyclerViewItem));
    }

    /**
     * The note icon posts the same event type as the comment icon, so subscribers cannot tell the
     * two taps apart by event type.
     */
    @OnClick(R.id.note_indicator_image)
    public void onNoteIconClick() {
        EventBus.getDefault().post(new PostImageDidCommentIconClickEvent(itemView.getContext(), mRecyclerViewItem));
    }
}
