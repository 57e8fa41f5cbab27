/*
 * Renders one task attachment on a post card: its name, type, size and type icon come from the
 * item's data, and a disabled document is tinted grey and labelled as deleted. The document from
 * the last update is kept so that taps on the icon or the detail area can post it, with the bound
 * item, as an EventBus event.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickDocumentEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

public class TaskItemAttachmentViewHolder extends PostCardViewHolder {

    @BindView(R.id.post_document_image)
    ImageView mDocumentIcon;

    @BindView(R.id.post_document_name)
    TextView mDocumentName;

    @BindView(R.id.post_document_type)
    TextView mDocumentType;

    @BindView(R.id.post_document_size)
    TextView mDocumentSize;

    private Document mDocument;

    public TaskItemAttachmentViewHolder(View itemView) {
        super(itemView);
        // Clearing in the constructor gives a fresh holder the same blank texts that a recycled
        // one gets.
        prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        mDocumentName.setText("");
        mDocumentType.setText("");
        mDocumentSize.setText("");
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        TaskItemAttachmentViewModelProtocol data = (TaskItemAttachmentViewModelProtocol) recyclerViewItem.getData();

        mDocument = data.getDocument();

        // When true, the icon gets a light grey tint and the type text becomes the
        // deleted-document string. Otherwise the tint is removed so that a reused holder does not
        // keep it.
        boolean docDeleted = data.isDocumentDisable();

        // isDisabled
        if (docDeleted) {
            mDocumentIcon.setColorFilter(AndroidUtil.getColor(itemView.getContext(), R.color.gray_lt));
        } else {
            mDocumentIcon.setColorFilter(null);
        }
        mDocumentIcon.setImageDrawable(AndroidUtil.getDrawable(itemView.getContext(), data.getDocumentDrawable()));
        mDocumentName.setText(data.getDocumentName());
        mDocumentType.setText((docDeleted ? itemView.getResources().getString(R.string.deleted_document) : data.getDocumentType()));
        mDocumentSize.setText(data.getDocumentSize());
    }

    @OnClick({R.id.post_document_image, R.id.post_document_detail_layout})
    public void onClick() {
        // Both the icon and the detail layout lead here, and the event sends the document stored
        // by the latest update.
        EventBus.getDefault().post(new PostDidClickDocumentEvent(mRecyclerViewItem, mDocument));
    }

}
