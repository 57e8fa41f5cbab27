/*
 * Fills one dashboard broadcast-announcement row: a header, a description with a continue-reading
 * toggle, a highlighted or plain frame, and the first attachment or, if there are none, the first
 * image. updateViewWithData drives each bind. It reads the view model, renders the header and
 * description (which hides both media containers), then takes the document path when attachments
 * exist, else the image path when images exist. Documents and images are fetched only when the
 * message does not already hold them, and results are stored back on the BroadcastMessage for
 * later binds. Because holders are recycled, each network callback compares the message it
 * captured with the current mBroadcastMessage and skips UI work for a row that has since been
 * rebound.
 */
package co.eldador.app.newLayout.dashboard.viewholders.announcements.broadcast;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.broadcast.BroadcastNetworkController;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.newLayout.dashboard.event.DashboardBroadcastAnnouncementsDidClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.FokoImageView;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * mViewModel, mBroadcastMessage and mAttachedDocuments are reassigned on every bind; the view
 * fields are filled by the companion _ViewBinding class.
 */
public class DashboardBroadcastAnnouncementsViewHolder
        extends RecyclerViewViewHolder {

    /**
     * All four sizes are in dp and pass through DimensionUtil.dpToPx before use; the negative
     * translation lifts the image card up by 16 dp.
     */
    private static final int DASHBOARD_IMAGE_CARD_RADIUS = 16;
    private static final int DASHBOARD_IMAGE_CARD_TRANSLATION_Y = -16;
    /**
     * Bottom padding added only when the version check in updateViewWithData matches.
     */
    private static final int DASHBOARD_CHILD_LAYOUT_PADDING_BOTTOM = 3;
    /**
     * Start margin used while the red bar is shown, replacing the margin captured at construction.
     */
    private static final int DASHBOARD_LAYOUT_MARGIN_LEFT = 2;

    /**
     * Assigned by the binding class through ButterKnife.bind; fields have no access modifier so
     * that class can write them directly.
     */
    @BindView(R.id.childLayout) ConstraintLayout mChildLayout;
    // HEADER
    @BindView(R.id.dashboard_red_bar) View mRedBarView;
    @BindView(R.id.broadcast_feed_department_name) TextView mBroadcastDepartName;
    @BindView(R.id.broadcast_feed_date) TextView mBroadcastDate;
    @BindView(R.id.broadcast_feed_urgency) TextView mBroadcastUrgency;
    @BindView(R.id.broadcast_feed_expires) TextView mBroadcastExpire;
    @BindView(R.id.broadcast_feed_title) TextView mBroadcastTitle;
    // BODY
    @BindView(R.id.post_card_description) TextView mDescription;
    @BindView(R.id.post_continue_reading) TextView mContinueReadingButton;
    @BindView(R.id.document_container) ConstraintLayout mAttachmentContainer;
    @BindView(R.id.dashboard_latest_doc_image) ImageView mBroadcastAttachmentIcon;
    @BindView(R.id.dashboard_latest_doc_name) TextView mBroadcastAttachmentName;
    @BindView(R.id.dashboard_latest_doc_type_folder) TextView mBroadcastAttachmentType;
    /**
     * Shows how many attachments exist beyond the one displayed.
     */
    @BindView(R.id.post_document_count) TextView mBroadcastAttachmentExtraCountLayout;
    @BindView(R.id.image_container) ConstraintLayout mImageContainer;
    @BindView(R.id.post_card_album_image) FokoImageView mImage;
    @BindView(R.id.post_card_album_image_card_container) CardView mImageCard;
    /**
     * Shows how many images exist beyond the first.
     */
    @BindView(R.id.post_card_image_count) TextView mImageCount;



    private DashboardBroadcastAnnouncementsViewModelProtocol mViewModel;
    private BroadcastMessage mBroadcastMessage;
    /**
     * Attachment id to fetched Document, taken from the message; loadDocuments writes fetched
     * documents into this same map.
     */
    private Map<String, Document> mAttachedDocuments;
    /**
     * Document currently displayed; getBroadcastAttachmentType reads it, so it must be assigned
     * before setupAttachmentsView runs.
     */
    private Document mBroadcastAttachment;
    /**
     * Start margin from the inflated layout, saved once so the plain-style branch can restore it
     * after a red-bar bind changed it on this recycled view.
     */
    private int mDefaultMarginStart;

    public DashboardBroadcastAnnouncementsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Read before any bind changes the layout params, so it is the layout's own value.
        mDefaultMarginStart = ((ConstraintLayout.LayoutParams) mChildLayout.getLayoutParams()).getMarginStart();
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        // The item data must implement DashboardBroadcastAnnouncementsViewModelProtocol, or this
        // cast throws ClassCastException.
        mViewModel = (DashboardBroadcastAnnouncementsViewModelProtocol) item.getData();
        mBroadcastMessage = mViewModel.getBroadcastMessage();
        mAttachedDocuments = mBroadcastMessage.getAttachments();
        // renderDescription hides both media containers first, so at most one is shown again
        // below, and attachments take precedence when a message has both.
        renderHeader();
        renderDescription();
        if(mViewModel.isContainAttachments()){
            renderDocument();
        }else if(mViewModel.isContainImages()){
            loadImages();
        }
        // Both branches set background, start margin and bar visibility, so a recycled holder
        // never keeps the previous row's frame.
        if (mViewModel.showRedBar()) {
            mChildLayout.setBackground(itemView.getContext().getDrawable(R.drawable.border_rounded_red));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mChildLayout.getLayoutParams();
            layoutParams.setMarginStart(DimensionUtil.dpToPx(DASHBOARD_LAYOUT_MARGIN_LEFT));
            mChildLayout.setLayoutParams(layoutParams);
            mRedBarView.setVisibility(View.VISIBLE);
        } else {
            mRedBarView.setVisibility(View.GONE);
            mChildLayout.setBackground(itemView.getContext().getDrawable(R.drawable.border_rounded_grey_10));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mChildLayout.getLayoutParams();
            layoutParams.setMarginStart(mDefaultMarginStart);
            mChildLayout.setLayoutParams(layoutParams);
        }
        // Any exception from the version lookup or comparison, including a null version, is
        // printed and the padding is left unchanged.
        try {
            String version = DimensionUtil.getOneUiVersion(itemView.getContext());
            if (version.equals("1.0") || version.equals("2.0") || version.equals("2.1"))
                mChildLayout.setPadding(0, 0, 0, DimensionUtil.dpToPx(DASHBOARD_CHILD_LAYOUT_PADDING_BOTTOM));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void renderHeader() {
        mBroadcastDepartName.setText(mViewModel.getBroadcastDepartmentName());
        mBroadcastDate.setText(mViewModel.getBroadcastDate());
        mBroadcastUrgency.setText(mViewModel.getBroadcastUrgency());
        mBroadcastUrgency.setBackgroundResource(mViewModel.getBroadcastExpiresBackground());
        mBroadcastExpire.setText(mViewModel.getBroadcastExpiresDate(itemView.getContext()));
        mBroadcastTitle.setText(mViewModel.getBroadcastTitle());
    }

    private void renderDescription() {
        // A null or empty description hides the view and clears its text so a recycled row shows
        // none of the previous text.
        if(mViewModel.getBroadcastDescription() != null && mViewModel.getBroadcastDescription().length() > 0) {
            mDescription.setVisibility(View.VISIBLE);
            mDescription.setText(mViewModel.getBroadcastDescription());
            // the line limit and links are applied only when the broadcast has no images or has attachments
            if (mViewModel.isContainImages() == false || mViewModel.isContainAttachments()) {
                mDescription.setMaxLines(mViewModel.getMaxLines());
                mDescription.setEllipsize(TextUtils.TruncateAt.END);
                mDescription.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            mDescription.setText("");
            mDescription.setVisibility(View.GONE);
        }
        // Line count is only known after layout, so a pre-draw listener checks it and removes
        // itself first so it runs once. With getMaxLines 3, text laid out on 3 lines shows
        // continue reading and 2 lines hides it. Returning true lets the frame draw.
        mDescription.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mDescription.getViewTreeObserver().removeOnPreDrawListener(this);
                if (mDescription.getLineCount() >= mViewModel.getMaxLines()) {
                    mContinueReadingButton.setVisibility(View.VISIBLE);
                    mDescription.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    mContinueReadingButton.setVisibility(View.GONE);
                }
                return true;
            }
        });
        // Both containers start hidden; renderDocument or setupImagesView shows the one in use.
        mAttachmentContainer.setVisibility(View.GONE);
        mImageContainer.setVisibility(View.GONE);
    }

    private void renderDocument() {
        mAttachmentContainer.setVisibility(View.VISIBLE);

        // Only counts are compared: 2 attachment ids with 2 cached documents reuses the cache,
        // while 2 ids with 1 document fetches.
        boolean shouldLoadDocuments = true;
        if ((mBroadcastMessage.getAttachmentIds().size() == mAttachedDocuments.keySet().size()))
            shouldLoadDocuments = false;
        loadAttachments(shouldLoadDocuments);
        mImageContainer.setVisibility(View.GONE);
    }

    private void loadAttachments(boolean shouldLoadDocuments) {
        // The row stays non-clickable until setupAttachmentsView makes it clickable again;
        // showErrorLayout does not change it.
        mChildLayout.setClickable(false);
        if (shouldLoadDocuments)
            loadDocuments();
        else {
            // The cached path shows only the view model's first attachment id, and only if the
            // message's id list contains it.
            if (mBroadcastMessage.getAttachmentIds().contains(mViewModel.getBroadcastAttachmentIds().get(0))) {
                mBroadcastAttachment = (mBroadcastMessage.getAttachments()).get(mViewModel.getBroadcastAttachmentIds().get(0));
                setupAttachmentsView(mBroadcastAttachment);
            }
        }
    }

    /**
     * The message, map and first id are captured as finals so the callback works on the data of
     * the bind that started the request.
     */
    public void loadDocuments() {
        final BroadcastMessage message = mBroadcastMessage;
        final Map<String, Document> attachedDocuments = mAttachedDocuments;
        final String attachmentId = mViewModel.getBroadcastAttachmentIds().get(0);
        BroadcastNetworkController.getBroadcastAttachments(mViewModel.getBroadcastAttachmentIds(), new NetworkCompletion<List<Document>>(FokoApplication.getTopActivity()) {
            @Override public void handleSuccess(List<Document> response) {
                // The comparator moves error-free documents ahead of failed ones and nulls to the
                // end, so response.get(0) carries an error only when no returned document is
                // error-free.
                Collections.sort(response,new BroadcastDocumentComparatorByAvailability());
                if (response.get(0).getError() != null) {
                    // A rebound holder ignores the error rather than drawing it over another
                    // message.
                    if (message != mBroadcastMessage)
                        return;
                    // DOCUMENT_NOT_FOUND picks the permanent error strings; any other error code
                    // picks the general loading-error strings.
                    if (response.get(0).getError().equals("DOCUMENT_NOT_FOUND")) {
                        showErrorLayout(R.string.error_loading_document_permanent, R.string.error_loading_document_permanent_message);
                    } else {
                        showErrorLayout(R.string.error_loading_document, R.string.error_loading_document_message);
                    }
                } else {
                    (attachedDocuments).put(attachmentId, response.get(0));
                    message.setAttachments(attachedDocuments);
                    if (message != mBroadcastMessage)
                        return;
                    mBroadcastAttachment = response.get(0);
                    setupAttachmentsView(mBroadcastAttachment);
                }
            }
            @Override public void handleError(Throwable e) {
                // A network failure is shown only while this holder still displays the requesting
                // message.
                if (message != mBroadcastMessage)
                    return;
                showErrorLayout(R.string.error_loading_document, R.string.error_loading_document_message);
            }
        });
    }

    /**
     * The icon, name and type views are reused for the error state; the tint and the extra-count
     * label keep their current state.
     */
    private void showErrorLayout(int errorTitleRes, int errorMessageRes) {
        mBroadcastAttachmentIcon.setImageDrawable(itemView.getContext().getDrawable(R.drawable.ic_doc_broken));
        mBroadcastAttachmentName.setText(itemView.getContext().getString(errorTitleRes));
        mBroadcastAttachmentType.setText(itemView.getContext().getString(errorMessageRes));
    }

    private void setupAttachmentsView(Document document) {
        if (document != null) {
            // Disabled documents get a gray tint; clearing the filter otherwise removes a tint
            // left by an earlier bind.
            if (document.getIsDisabled())
                mBroadcastAttachmentIcon.setColorFilter(AndroidUtil.getColor(itemView.getContext(), R.color.gray_lt));
            else
                mBroadcastAttachmentIcon.setColorFilter(null);

            mBroadcastAttachmentIcon.setImageDrawable(AndroidUtil.getDrawable(itemView.getContext(), document.getDocumentTypeDrawable()));
            mBroadcastAttachmentName.setText(document.getName());
            mBroadcastAttachmentType.setText(getBroadcastAttachmentType());
            // The shown document is excluded: 3 attachments give an extra count of 2, while 1
            // attachment hides the label.
            int extraCount = mViewModel.getBroadcastAttachmentsCount() - 1;
            if (extraCount != 0) {
                mBroadcastAttachmentExtraCountLayout.setVisibility(View.VISIBLE);
                mBroadcastAttachmentExtraCountLayout.setText(itemView.getContext().getString(R.string.extra_count, extraCount));
            } else {
                mBroadcastAttachmentExtraCountLayout.setVisibility(View.GONE);
            }
        }
        // Runs whether or not document is null, ending the non-clickable period set in
        // loadAttachments.
        mChildLayout.setClickable(true);
    }

    /**
     * Disabled documents show the deleted label; others show the display type, falling back to the
     * extension-based type when that is null.
     */
    private String getBroadcastAttachmentType() {
        String type;
        if (mBroadcastAttachment.getIsDisabled())
            type = itemView.getResources().getString(R.string.deleted_document);
        else
            type = mBroadcastAttachment.getDisplayType() == null ? mBroadcastAttachment.getExtensionDisplayType() : mBroadcastAttachment.getDisplayType();
        return type;
    }

    private void loadImages() {
        // A null image list means not fetched yet; a stored list is reused without a request.
        if (mBroadcastMessage.getBroadcastImages() == null) {
            final BroadcastMessage message = mBroadcastMessage;
            BroadcastNetworkController.getBroadcastImages(mViewModel.getBroadcastImageIds(), new NetworkCompletion<List<File>>(FokoApplication.getTopActivity()) {
                @Override public void handleSuccess(List<File> response) {
                    // Stored on the captured message before the rebind check, so a later bind of
                    // that message skips the fetch.
                    message.setBroadcastImages(response);
                    if (message == mBroadcastMessage)
                        setupImagesView(response);
                }
                // On failure the image container stays hidden, as renderDescription left it.
                @Override public void handleError(Throwable e) {
                }
            });
        } else{
            setupImagesView(mBroadcastMessage.getBroadcastImages());
        }

    }

    /**
     * Only the first image is drawn; 4 image ids show an extra count of 3, and 1 id hides the
     * count.
     */
    private void setupImagesView(List<File> images) {
        File image = images.get(0);
        mImageContainer.setVisibility(View.VISIBLE);
        if (image != null) {
            mImageContainer.setVisibility(View.VISIBLE);
            if(mViewModel.getBroadcastMessage().getImageIds().size() > 1) {
                mImageCount.setVisibility(View.VISIBLE);
                mImageCount.setText(itemView.getContext().getResources().getString(R.string.extra_count, (mViewModel.getBroadcastMessage().getImageIds().size() - 1)));
            }else{
                mImageCount.setVisibility(View.GONE);
            }
            mImageCard.setRadius(DimensionUtil.dpToPx(DASHBOARD_IMAGE_CARD_RADIUS));
            mImageCard.setTranslationY(DimensionUtil.dpToPx(DASHBOARD_IMAGE_CARD_TRANSLATION_Y));
            // The width is the display width minus the converted IMAGE_OFFSET: a 1080 px display
            // and a 48 px offset give 1032 px. The height is the converted IMAGE_SIZE.
            int margins = DimensionUtil.dpToPx(FokoConstants.IMAGE_OFFSET);
            int width = DimensionUtil.getDisplayWidth(itemView.getContext()) - margins;
            int height = DimensionUtil.dpToPx(FokoConstants.IMAGE_SIZE);
            mImage.reset(itemView.getWidth(), itemView.getHeight());
            mImage.setBroadcastCardImage(image, "medium", width, height);
            mAttachmentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Every listed region calls this same handler, which ignores the tapped view and posts the
     * current message to subscribers of the default EventBus.
     */
    @OnClick({R.id.mainLayout,
            R.id.post_continue_reading,
            R.id.post_card_description,
            R.id.broadcast_description,
            R.id.child_layout, R.id.document_container,
            R.id.broadcast_header, R.id.image_container})
    public void openBroadcastDetail(View view) {
        EventBus.getDefault().post(new DashboardBroadcastAnnouncementsDidClickEvent(mViewModel.getBroadcastMessage()));
    }

    /**
     * Orders documents with no error first and null entries last, and returns 0 for equal
     * availability so the stable Collections.sort keeps their order: [failed A, ok B, null]
     * becomes [ok B, failed A, null].
     */
    private static class BroadcastDocumentComparatorByAvailability implements Comparator<Document> {
        @Override
        public int compare(Document first, Document second) {
            // Two nulls are equal; a null first argument returns +1 so it sorts after the non-null
            // one.
            if (first == null || second == null)
                return first == second ? 0 : (first == null ? +1 : -1);
            if (first.getError() == null && second.getError() != null)
                return -1;
            if (second.getError() == null && first.getError() != null)
                return +1;
            return 0;
        }
    }
}
