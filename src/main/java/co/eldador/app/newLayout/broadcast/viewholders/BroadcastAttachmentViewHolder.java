/*
 * Shows one broadcast attachment as a card row. On bind, the row reads the document from the
 * message's attachment map or fetches it through BroadcastNetworkController, then fills in the
 * icon, name, type and size. Feed rows fetch all of the message's attachment ids, show the first
 * error-free document and add an extra-count badge; the message detail view fetches only this
 * row's id. A failure shows a broken-document state whose retry button runs loadDocuments again,
 * and the view model's retry counter decides when an error is treated as permanent. Taps on the
 * card and on the count are posted to the default EventBus.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.broadcast.BroadcastNetworkController;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.newLayout.broadcast.events.BroadcastAttachmentClickEvent;
import co.eldador.app.newLayout.broadcast.events.BroadcastFeedItemClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class BroadcastAttachmentViewHolder extends BroadcastCardViewHolder {

    /**
     * A value in dp, converted to pixels by DimensionUtil.dpToPx before it is used as right
     * padding.
     */
    private static final int DOC_REFRESH_PADDING_RIGHT = 10;
    @BindView(R.id.post_document_image) ImageView mBroadcastAttachmentIcon;
    @BindView(R.id.post_document_name) TextView mBroadcastAttachmentName;
    @BindView(R.id.post_document_type) TextView mBroadcastAttachmentType;
    @BindView(R.id.post_document_extra_count_layout) ConstraintLayout mBroadcastAttachmentExtraCountLayout;
    @BindView(R.id.post_document_count) TextView mBroadcastAttachmentCount;
    @BindView(R.id.post_document_size) TextView mBroadcastAttachmentSize;
    @BindView(R.id.main_layout) ConstraintLayout mMainLayout;
    @BindView(R.id.doc_refresh) ConstraintLayout mDocRefreshLayout;
    @BindView(R.id.doc_retry) Button mDocRetry;
    @BindView(R.id.doc_spinner) ProgressBar mDocSpinner;
    private BroadcastAttachmentViewModelProtocol mViewModel;
    private BroadcastMessage mBroadcastMessage;
    /**
     * The message's attachment map, keyed by document id; successful fetches add to it and write
     * it back to the message.
     */
    private Map<String, Document> mAttachedDocuments;
    /**
     * The document on screen; null until it is found in the cache or a fetch succeeds.
     */
    private Document mBroadcastAttachment;
    /**
     * The ids sent to the server: all of the message's ids in the feed, only this row's id in the
     * detail view.
     */
    private List<String> mAttachmentIds;

    public BroadcastAttachmentViewHolder(View itemView) {
        super(itemView);
        // Clears the texts and hides the count badge so a new holder starts blank.
        prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        mBroadcastAttachmentName.setText("");
        mBroadcastAttachmentType.setText("");
        mBroadcastAttachmentSize.setText("");
        mBroadcastAttachmentExtraCountLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        mViewModel = (BroadcastAttachmentViewModelProtocol) item.getData();
        mBroadcastMessage = mViewModel.getBroadcastMessage();
        mAttachedDocuments = mBroadcastMessage.getAttachments();
        // Compares counts only: with 3 ids and 1 cached document it downloads; with 3 ids and 3
        // cached documents it reads the cache, even if the keys are other ids.
        loadAttachment(mBroadcastMessage.getAttachmentIds().size()
            != mAttachedDocuments.keySet().size());
        // Right padding is added only outside the detail view; detail rows keep the layout's own
        // padding.
        if (mViewModel.getViewSource() != FokoTypes.ViewSource.BROADCAST_MESSAGE_DETAIL) {
            mDocRefreshLayout.setPadding(0, 0, DimensionUtil.dpToPx(DOC_REFRESH_PADDING_RIGHT), 0);
        }
    }

    private String getBroadcastAttachmentType() {
        // Falls back to the extension-based type label when the document has no display type.
        return mBroadcastAttachment.getDisplayType() == null ? mBroadcastAttachment.getExtensionDisplayType() :
            mBroadcastAttachment.getDisplayType();
    }

    private void loadAttachment(boolean needToDownload) {
        // Taps are blocked until loadAttachment() runs; error paths never re-enable them.
        mMainLayout.setClickable(false);
        if (mViewModel.getViewSource() != FokoTypes.ViewSource.BROADCAST_MESSAGE_DETAIL) {
            mAttachmentIds = mViewModel.getBroadcastAttachmentIds();
        }
        else {
            mAttachmentIds = new ArrayList<>();
            mAttachmentIds.add(mViewModel.getBroadcastAttachmentId());
        }
        if (needToDownload) {
            loadDocuments();
        }
        else if (mBroadcastMessage.getAttachmentIds().contains(mViewModel.getBroadcastAttachmentId())) {
            // The map lookup can return null, in which case loadAttachment() leaves the fields
            // blank but still makes the row clickable. If the id is not among the message's ids,
            // nothing is shown and the row stays unclickable.
            mBroadcastAttachment = mBroadcastMessage.getAttachments().get(mViewModel.getBroadcastAttachmentId());
            loadAttachment();
        }
    }

    @OnClick(R.id.main_layout)
    public void onAttachmentClicked() {
        EventBus.getDefault().post(new BroadcastAttachmentClickEvent(mBroadcastAttachment));
    }

    @OnClick(R.id.post_document_count)
    public void onMoreAttachmentsClicked() {
        EventBus.getDefault().post(new BroadcastFeedItemClickEvent(mBroadcastMessage));
    }

    /**
     * Runs on the first bind and from the retry button. The retry button is hidden and the spinner
     * shown only when retry was visible, which means on a retry tap.
     */
    @OnClick(R.id.doc_retry)
    public void loadDocuments() {
        if (mDocRetry.getVisibility() == View.VISIBLE) {
            mDocRetry.setVisibility(View.GONE);
            mDocSpinner.setVisibility(View.VISIBLE);
        }
        // Captures the view model that was current when the request went out, so a response that
        // arrives after the holder is rebound to another item is dropped instead of drawn into the
        // wrong row.
        final BroadcastAttachmentViewModelProtocol requestViewModel = mViewModel;
        BroadcastNetworkController
            .getBroadcastAttachments(mAttachmentIds,
                new NetworkCompletion<List<Document>>(FokoApplication.getTopActivity()) {
                    @Override
                    public void handleSuccess(List<Document> response) {
                        if (requestViewModel != mViewModel) {
                            return;
                        }
                        mDocSpinner.setVisibility(View.GONE);
                        if (mViewModel.getViewSource() != FokoTypes.ViewSource.BROADCAST_MESSAGE_DETAIL) {
                            // Collections.sort is stable, so error-free documents move to the
                            // front and keep their server order. Detail rows request a single id
                            // and skip the sort.
                            Collections.sort(response, new BroadcastDocumentComparatorByAvailability());
                        }
                        // Only index 0 is checked; in the feed, after the sort, an error there
                        // means no document in the response was error-free.
                        if (response.get(0).getError() != null) {
                            // DOCUMENT_NOT_FOUND short-circuits the check, so it is treated as
                            // permanent without using a try. Otherwise isRetryAllowedOnError
                            // increments the counter, so each failed response uses one try.
                            if (response.get(0).getError().equals("DOCUMENT_NOT_FOUND") || (
                                !mViewModel.isRetryAllowedOnError())) {
                                showErrorLayout(R.string.error_loading_document_permanent,
                                    R.string.error_loading_document_permanent_message, View.GONE);
                            }
                            else {
                                showErrorLayout(R.string.error_loading_document,
                                    R.string.error_loading_document_message, View.VISIBLE);
                            }
                        }
                        else {
                            // Stores index 0 under its own id and writes the map back to the
                            // message, so later binds can find it in the cache.
                            mAttachedDocuments.put(response.get(0).getId(), response.get(0));
                            mBroadcastMessage.setAttachments(mAttachedDocuments);
                            // Only the first document is shown. Feed rows show the remaining
                            // documents as a count, not as separate fetched documents.
                            mBroadcastAttachment = response.get(0);
                            loadAttachment();
                        }
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        if (requestViewModel != mViewModel) {
                            return;
                        }
                        // The counter is shared with the success path, so thrown errors and error
                        // responses together use the same allowance.
                        if (mViewModel.isRetryAllowedOnError()) {
                            showErrorLayout(R.string.error_loading_document,
                                R.string.error_loading_document_message, View.VISIBLE);
                        }
                        else {
                            showErrorLayout(R.string.error_loading_document_permanent,
                                R.string.error_loading_document_permanent_message, View.GONE);
                        }
                    }
                });
    }

    /**
     * The visibility argument controls both the refresh layout and the retry button: VISIBLE
     * offers a retry, GONE marks the error as permanent. The spinner is hidden in both cases.
     */
    private void showErrorLayout(int errorRes, int errorMessage, int visibility) {
        mBroadcastAttachmentIcon.setImageDrawable(itemView.getContext().getDrawable(R.drawable.ic_doc_broken));
        mBroadcastAttachmentName.setText(itemView.getContext().getString(errorRes));
        mBroadcastAttachmentType.setText(itemView.getContext().getString(errorMessage));
        mDocRefreshLayout.setVisibility(visibility);
        mDocRetry.setVisibility(visibility);
        mDocSpinner.setVisibility(View.GONE);
    }

    /**
     * Fills every field from mBroadcastAttachment. Whether or not a document is present, it ends
     * by making the main layout clickable.
     */
    private void loadAttachment() {
        if (mBroadcastAttachment != null) {
            mDocRefreshLayout.setVisibility(View.GONE);
            mDocRetry.setVisibility(View.GONE);
            // Clears any tint so the document-type icon shows in its own colours.
            mBroadcastAttachmentIcon.setColorFilter(null);
            mBroadcastAttachmentIcon.setImageDrawable(
                AndroidUtil.getDrawable(itemView.getContext(), mBroadcastAttachment.getDocumentTypeDrawable()));
            mBroadcastAttachmentName.setText(mBroadcastAttachment.getName());
            mBroadcastAttachmentType.setText(
                getBroadcastAttachmentType());
            mBroadcastAttachmentSize.setText(mBroadcastAttachment.getDisplaySize());
            if (mViewModel.getViewSource() == FokoTypes.ViewSource.BROADCAST_MESSAGE_DETAIL) {
                mBroadcastAttachmentExtraCountLayout.setVisibility(View.GONE);
            }
            else {
                // Subtracts the document already shown: 4 ids pass 3 to R.string.extra_count, and
                // 1 id gives 0, which hides the badge.
                int count = mViewModel.getBroadcastAttachmentsCount() - 1;
                if (count != 0) {
                    mBroadcastAttachmentExtraCountLayout.setVisibility(View.VISIBLE);
                    mBroadcastAttachmentCount.setText(itemView.getContext().getString(R.string.extra_count,
                            count));
                }
                else {
                    mBroadcastAttachmentExtraCountLayout.setVisibility(View.GONE);
                }
            }
        }
        mMainLayout.setClickable(true);
    }

    /**
     * Returns -1 when only d1 has no error. Returns 1 when only d2 has no error, and 0 when both
     * or neither have errors. Null documents sort after non-null ones.
     */
    private static class BroadcastDocumentComparatorByAvailability implements Comparator<Document> {

        @Override
        public int compare(Document d1, Document d2) {
            if (d1 != null && d2 != null) {
                if (d1.getError() == null && d2.getError() != null) {
                    return -1;
                }
                else if (d2.getError() == null && d1.getError() != null) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
            else {
                // Equal references, including two nulls, rank 0; otherwise the null one ranks
                // after the other.
                return d1 == d2 ? 0 : (d1 == null ? 1 : -1);
            }
        }
    }
}
