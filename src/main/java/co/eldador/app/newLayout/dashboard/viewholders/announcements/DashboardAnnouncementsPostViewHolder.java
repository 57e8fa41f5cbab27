/*
 * Binds one dashboard announcement card from a view model: a header with avatar, owner and date,
 * an optional linkified description, and at most one attachment block (poll, document or image).
 * updateViewWithData drives the flow. renderDescription hides all three attachment containers, and
 * then the first matching post type reveals its own. Because holders are recycled, every branch
 * also resets the views it changes: background, start margin, visibility and colour filter. Any
 * click on the card posts an event on the default EventBus carrying the bound post.
 */
package co.eldador.app.newLayout.dashboard.viewholders.announcements;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.dao.File;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.newLayout.dashboard.event.DashboardAnnouncementsPostDidClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.CircleImageView;
import co.eldador.app.ui.viewcomponents.FokoImageView;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.LinkifyUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import de.greenrobot.event.EventBus;

/**
 * A recycled holder keeps the last view model in mViewModel, so the click handler and the deferred
 * pre-draw listener read whichever post was bound most recently.
 */
public class DashboardAnnouncementsPostViewHolder extends RecyclerViewViewHolder {

    private static final int DASHBOARD_CHILD_LAYOUT_PADDING_BOTTOM = 3;
    private static final int DASHBOARD_LAYOUT_MARGIN_LEFT = 2;
    private static final int DASHBOARD_IMAGE_CARD_TRANSLATION_Y = -16;
    private static final int DASHBOARD_IMAGE_CARD_RADIUS = 16;

    @BindView(R.id.childLayout)
    ConstraintLayout mChildLayout;

    @BindView(R.id.post_owner_info_name)
    TextView mOwnerName;

    @BindView(R.id.post_owner_info_designation)
    TextView mOwnerRole;

    @BindView(R.id.post_date)
    TextView mDate;

    @BindView(R.id.post_card_description)
    TextView mDescription;

    @BindView(R.id.post_owner_info_avatar)
    CircleImageView mAvatar;

    @BindView(R.id.post_continue_reading)
    TextView mContinueReadingButton;

    @BindView(R.id.poll_container)
    ConstraintLayout mPollContainer;

    @BindView(R.id.poll_description)
    TextView mPollDescription;

    @BindView(R.id.poll_choice_description_text)
    TextView mPollChoice;

    @BindView(R.id.poll_item_extra_count_text)
    TextView mPollExtraChoices;

    @BindView(R.id.document_container)
    ConstraintLayout mDocumentContainer;

    @BindView(R.id.dashboard_latest_doc_image)
    ImageView mDocumentIcon;

    @BindView(R.id.post_document_count)
    TextView mDocumentCount;

    @BindView(R.id.dashboard_latest_doc_name)
    TextView mDocumentName;

    @BindView(R.id.dashboard_latest_doc_type_folder)
    TextView mDocumentType;

    @BindView(R.id.image_container)
    ConstraintLayout mImageContainer;

    @BindView(R.id.post_card_image_count)
    TextView mImageCount;

    @BindView(R.id.post_card_album_image_card_container)
    CardView mImageCard;

    @BindView(R.id.post_card_album_image)
    FokoImageView mImage;

    @BindView(R.id.dashboard_red_bar)
    View mRedBarView;

    /**
     * Built once per holder from the item view's context and reused for every avatar load done
     * through CircleImageView.init.
     */
    private RequestManager mAvatarRequestManager;


    private DashboardAnnouncementsPostViewModelProtocol mViewModel;
    /**
     * The child layout's start margin as read after binding. It is restored for cards without the
     * red bar, so a recycled holder does not keep the narrower red-bar margin.
     */
    private int mDefaultMarginStart;

    public DashboardAnnouncementsPostViewHolder(View itemView) {
        super(itemView);

        mAvatarRequestManager = Glide.with(itemView.getContext());

        ButterKnife.bind(this, itemView);
        // This must run after ButterKnife.bind, because mChildLayout is null until then.
        mDefaultMarginStart = ((ConstraintLayout.LayoutParams) mChildLayout.getLayoutParams()).getMarginStart();
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        // The checks below are exclusive and run in order. A post that is both a poll and a
        // document renders only as a poll. If no flag is set, all attachment containers stay
        // hidden by renderDescription.
        super.updateViewWithData(data);

        mViewModel = (DashboardAnnouncementsPostViewModelProtocol) data.getData();
        renderHeader();
        // renderDescription must run before the type-specific render. It hides all three
        // containers, and the later call re-shows only one of them.
        renderDescription();

        if (mViewModel.isPollPost()) {
            renderPoll();

        } else if (mViewModel.isDocumentPost()) {
            renderDocument();

        } else if (mViewModel.isImagePost()) {
            renderImage();
        }

        // show red left highlight
        if (mViewModel.showRedBar()) {
            // With the red bar shown, the child layout gets a red bordered background and its
            // start margin becomes DASHBOARD_LAYOUT_MARGIN_LEFT dp converted to pixels.
            mChildLayout.setBackground(itemView.getContext().getDrawable(R.drawable.border_rounded_red));

            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mChildLayout.getLayoutParams();
            layoutParams.setMarginStart(DimensionUtil.dpToPx(DASHBOARD_LAYOUT_MARGIN_LEFT));
            mChildLayout.setLayoutParams(layoutParams);

            mRedBarView.setVisibility(View.VISIBLE);
        } else {
            mRedBarView.setVisibility(View.GONE);
            mChildLayout.setBackground(itemView.getContext().getDrawable(R.drawable.border_rounded_grey_10));
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mChildLayout.getLayoutParams();
            layoutParams.setMarginStart(mDefaultMarginStart);
            mChildLayout.setLayoutParams(layoutParams);
        }

        // extra bottom padding on One UI 1.0, 2.0 and 2.1
        try {
            // Any exception thrown while reading the version is caught below and the padding is
            // left as it is. This includes equals on a null result.
            String androidVersion = DimensionUtil.getOneUiVersion(itemView.getContext());
            if (androidVersion.equals("1.0") || androidVersion.equals("2.0") || androidVersion.equals("2.1")) {
                mChildLayout.setPadding(0, 0, 0, DimensionUtil.dpToPx(DASHBOARD_CHILD_LAYOUT_PADDING_BOTTOM));
            }
        } catch (Exception e) {
            e.printStackTrace();
        };
    }

    private void renderHeader() {
        // The avatar is keyed by the post's owner id, so it still loads when getOwner() returns
        // null.
        mAvatar.init(mViewModel.getPost().getOwnerId(),  mAvatarRequestManager);
        ((ConstraintLayout.LayoutParams) mAvatar.getLayoutParams()).setMarginStart(0);

        if (mViewModel.getOwner() != null) {
            mOwnerName.setText(mViewModel.getOwner().getName());
        } else {
            mOwnerName.setText("");
        }

        // With a known owner and no role, the role view becomes INVISIBLE and so still takes
        // space. The name gets a zero-height weight of 2.0 in the LinearLayout. Otherwise the
        // name's weight is 1.1 and the role text is set, or left empty when there is no owner.
        if (mViewModel.getOwner() != null && mViewModel.getOwner().getRole() == null) {
            mOwnerRole.setVisibility(View.INVISIBLE);

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            0,
                            2.0f);
            mOwnerName.setLayoutParams(params);
        } else {
            mOwnerRole.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            0,
                            1.1f);
            mOwnerName.setLayoutParams(params);
            mOwnerRole.setText(mViewModel.getOwner() != null ? mViewModel.getOwner().getRole() : "");
        }

        mDate.setText(mViewModel.getPostCreatedDate());
    }

    private void renderDescription() {

        // Null and empty descriptions are treated the same: the text is cleared and the view is
        // GONE, so it takes no space.
        if (mViewModel.getPostDescription() != null && mViewModel.getPostDescription().length() > 0) {
            mDescription.setVisibility(View.VISIBLE);
            mDescription.setText(mViewModel.getPostDescription());
            mDescription.setMaxLines(mViewModel.getMaxLines());
            mDescription.setEllipsize(TextUtils.TruncateAt.END);

            // Linkify.ALL turns web addresses, emails, phone numbers and map addresses into spans.
            // LinkMovementMethod makes those spans clickable, and stripUnderlines then changes how
            // they are drawn.
            Linkify.addLinks(mDescription, Linkify.ALL);
            LinkifyUtils.stripUnderlines(mDescription);
            mDescription.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mDescription.setText("");
            mDescription.setVisibility(View.GONE);
        }

        // A new listener is added on every bind. Each one removes itself on its first pre-draw, so
        // the line count it reads comes from the laid-out text.
        mDescription.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Remove listener to avoid multiple calls to this method
                        mDescription.getViewTreeObserver()
                                .removeOnPreDrawListener(this);

                        // The description is capped at getMaxLines(). Reaching that count is taken
                        // to mean more text exists, so the continue-reading label is shown. Fewer
                        // lines hide it.
                        if (mDescription.getLineCount() >= mViewModel.getMaxLines()) {
                            mContinueReadingButton.setVisibility(View.VISIBLE);
                            mDescription.setEllipsize(TextUtils.TruncateAt.END);
                        } else {
                            mContinueReadingButton.setVisibility(View.GONE);
                        }
                        return true;
                    }
                }
        );

        mPollContainer.setVisibility(View.GONE);
        mDocumentContainer.setVisibility(View.GONE);
        mImageContainer.setVisibility(View.GONE);
    }

    private void renderPoll() {
        // Only the first choice is shown. The rest are summed up with a plural string. For
        // example, 3 choices give extraChoiceCount 2, which picks the plural form for 2 and
        // formats the number 2 into it.
        int extraChoiceCount = mViewModel.getPoll().getChoices().size() - 1;

        mPollContainer.setVisibility(View.VISIBLE);

        mPollDescription.setText(mViewModel.getPoll().getDescription());
        mPollChoice.setText(mViewModel.getPoll().getChoices().get(0).getDescription());
        // String.format is called with the already-formatted plural text as the format string and
        // no arguments.
        mPollExtraChoices.setText(String.format(itemView.getContext().getResources().getQuantityString(R.plurals.dashboard_poll_choice_extra_counts,
                extraChoiceCount, extraChoiceCount)));

        mDocumentContainer.setVisibility(View.GONE);
        mImageContainer.setVisibility(View.GONE);
    }

    private void renderDocument() {
        mDocumentContainer.setVisibility(View.VISIBLE);

        Document document = mViewModel.getDocument();

        // A disabled document is tinted gray_lt, and its type line shows the deleted-document
        // string instead of the display type. An enabled one clears the filter, undoing a tint
        // left by a previous bind.
        final boolean isDocumentDisabled = document.getIsDisabled();
        if (isDocumentDisabled) {
            mDocumentIcon.setColorFilter(AndroidUtil.getColor(itemView.getContext(), R.color.gray_lt));
        } else {
            mDocumentIcon.setColorFilter(null);
        }

        mDocumentIcon.setImageDrawable(AndroidUtil.getDrawable(itemView.getContext(), document.getDocumentTypeDrawable()));
        mDocumentName.setText(document.getName());
        mDocumentType.setText(isDocumentDisabled ? itemView.getResources().getString(R.string.deleted_document) : document.getDisplayType());


        // The first document is shown in full and the rest as a count. For example, 3 documents
        // show "+2", while a single document hides the count.
        int extraDocumentCount = mViewModel.getPost().getDocuments().size() - 1;

        if (extraDocumentCount != 0) {
            mDocumentCount.setVisibility(View.VISIBLE);
            mDocumentCount.setText("+" + extraDocumentCount);
        } else {
            mDocumentCount.setVisibility(View.GONE);
        }

        mPollContainer.setVisibility(View.GONE);
        mImageContainer.setVisibility(View.GONE);
    }

    private void renderImage() {

        // For an album post the image comes from the first container item. For any other post it
        // comes from the post itself. If that file is null, every attachment container stays
        // hidden.
        Post postToBeRendered = mViewModel.getPost().isAlbumPost() ? mViewModel.getPost().getContainerItems().get(0) : mViewModel.getPost();
        File imageFile = postToBeRendered.getFirstImageFile();

        if (imageFile != null) {
            mImageContainer.setVisibility(View.VISIBLE);

            // The count is based on the container items of the outer post. For example, 4 items
            // give extra_count formatted with 3, and a single item hides the label.
            if (mViewModel.getPost().getContainerItems().size() > 1) {
                mImageCount.setVisibility(View.VISIBLE);
                mImageCount.setText(itemView.getContext().getResources().
                        getString(R.string.extra_count, mViewModel.getPost().getContainerItems().size() - 1));

            } else {
                mImageCount.setVisibility(View.GONE);
            }

            mImageCard.setRadius(DimensionUtil.dpToPx(DASHBOARD_IMAGE_CARD_RADIUS));
            // A negative translation of DASHBOARD_IMAGE_CARD_TRANSLATION_Y dp shifts the card
            // upward.
            mImageCard.setTranslationY(DimensionUtil.dpToPx(DASHBOARD_IMAGE_CARD_TRANSLATION_Y));

            // Subtract the card margins from the display width
            int margins = DimensionUtil.dpToPx((12 * 2 + 5 * 2));
            int scaledImageWidth = DimensionUtil.getDisplayWidth(itemView.getContext()) - margins;
            int scaledImageHeight = DimensionUtil.dpToPx(FokoConstants.IMAGE_SIZE);

            // The image is reset with the item view's current size before the new file is
            // requested at the "medium" size, with the computed target width and height.
            mImage.reset(itemView.getWidth(), itemView.getHeight());
            mImage.setPostCardImage(imageFile, "medium", scaledImageWidth, scaledImageHeight);

            mDocumentContainer.setVisibility(View.GONE);
            mPollContainer.setVisibility(View.GONE);
        }
    }

    @OnClick({2131297146, 2131296493, 2131297385, 2131297380, 2131297379, 2131296953, 2131297394, 2131296593,
            2131296591, 2131297412, 2131297411, 2131297410, 2131297391, 2131297384, 2131297390, 2131297347, 2131297343,
            2131297351, 2131297348, 2131296716, 2131296590
    })
    public void openPostDetail(View view) {
        // The event carries the post held by the current view model. Whatever handles it receives
        // the post from the most recent bind.
        EventBus.getDefault().post(new DashboardAnnouncementsPostDidClickEvent(mViewModel.getPost()));
    }
}
