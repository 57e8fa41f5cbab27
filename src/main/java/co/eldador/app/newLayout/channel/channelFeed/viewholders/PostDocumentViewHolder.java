/*
 * Shows one document attached to a post: icon, name, type label, size and, in the feed, a "+N"
 * badge counting the post's other documents. updateViewWithData pulls everything from a
 * PostDocumentViewModelProtocol, greys the icon and replaces the type label with a
 * deleted-document string when the document is disabled, and keeps the Document for the click
 * handlers. Taps on the icon or detail area post PostDidClickDocumentEvent; taps on the count post
 * PostDidClickMoreDocumentsEvent; both go to the default EventBus with the item and document.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickDocumentEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickMoreDocumentsEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

public class PostDocumentViewHolder extends PostCardViewHolder {

    @BindView(R.id.post_document_image)
    ImageView mDocumentIcon;

    @BindView(R.id.post_document_name)
    TextView mDocumentName;

    @BindView(R.id.post_document_type)
    TextView mDocumentType;

    @BindView(R.id.post_document_extra_count_layout)
    ConstraintLayout mDocumentExtraCountLayout;

    @BindView(R.id.post_document_count)
    TextView mDocumentCount;

    @BindView(R.id.post_document_size)
    TextView mDocumentSize;

    /**
     * Set on every bind and sent with both click events; null before the first bind.
     */
    private Document mDocument;

    public PostDocumentViewHolder(View itemView) {
        super(itemView);
        // Starts a new holder from the same cleared state as a recycled one.
        prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();

        mDocumentName.setText("");
        mDocumentType.setText("");
        mDocumentSize.setText("");
        // The badge is hidden by default; updateViewWithData shows it only when there are other
        // documents.
        mDocumentExtraCountLayout.setVisibility(View.GONE);

    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        // The item's data must implement PostDocumentViewModelProtocol, otherwise this cast throws
        // ClassCastException.
        PostDocumentViewModelProtocol viewModel = (PostDocumentViewModelProtocol) recyclerViewItem.getData();

        mDocument = viewModel.getDocument();

        boolean isDocumentDisabled = viewModel.isDocumentDisable();

        if (isDocumentDisabled) {
            // A grey tint marks a disabled document.
            mDocumentIcon.setColorFilter(AndroidUtil.getColor(itemView.getContext(), R.color.gray_lt));
        } else {
            // Clearing the filter removes a grey tint left from a disabled document when the
            // holder is reused.
            mDocumentIcon.setColorFilter(null);
        }

        setIconBackground(viewModel.getDocumentDrawable(), itemView.getContext());
        mDocumentName.setText(viewModel.getDocumentName());

        // Disabled documents show the deleted-document string in place of their type; name and
        // size are still shown.
        mDocumentType.setText(isDocumentDisabled ?
                itemView.getResources().getString(R.string.deleted_document) : viewModel.getDocumentType()
        );

        mDocumentSize.setText(viewModel.getDocumentSize());

        // The post-details screen never shows the badge.
        if (viewModel.isPostDetail()) {
            mDocumentExtraCountLayout.setVisibility(View.GONE);
        } else {
            int documentCount = viewModel.getDocumentsCount();
            // The count includes this document, so one is taken off: three documents give "+2",
            // one document gives 0 and hides the badge.
            int extraDocumentCount = documentCount - 1;
            if (extraDocumentCount != 0) {
                mDocumentExtraCountLayout.setVisibility(View.VISIBLE);
                mDocumentCount.setText("+" + extraDocumentCount);
            } else {
                mDocumentExtraCountLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the icon's image, not its background, from the drawable resource id supplied by the
     * view model.
     */
    private void setIconBackground(int drawableID, Context context) {
       mDocumentIcon.setImageDrawable(AndroidUtil.getDrawable(context,drawableID));
    }

    @OnClick({R.id.post_document_detail_layout, R.id.post_document_icon_layout})
    public void onClick() {
        // Same event for both the icon area and the detail area.
        EventBus.getDefault().post(new PostDidClickDocumentEvent(mRecyclerViewItem, mDocument));
    }

    @OnClick(R.id.post_document_count)
    public  void onMoreDocumentsClicked() {
        // Sends the same document as onClick; the event type tells the two taps apart.
        EventBus.getDefault().post(new PostDidClickMoreDocumentsEvent(mRecyclerViewItem, mDocument));
    }
}
