/*
 * Renders one document row from a DocsDocumentViewModelProtocol and turns taps into actions.
 * updateViewWithData must run before any click handler, because every handler reads the cached
 * view model. A tap on the background posts a click event on the default EventBus. A long press
 * opens the overflow menu, anchored to the overflow button. A tap on the overflow button itself
 * opens DocumentDetailsActivity for the document's id.
 */
package co.eldador.app.newLayout.docs.viewholders;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.eldador.app.R;
import co.eldador.app.helpers.DocumentHelper;
import co.eldador.app.newLayout.docs.events.DocsDocumentViewDidClickEvent;
import co.eldador.app.ui.activities.DocumentDetailsActivity;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

public class DocsDocumentViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.feed_item_document_image)   ImageView mIcon;
    @BindView(R.id.feed_item_document_name)    TextView mName;
    @BindView(R.id.feed_item_document_viewers) TextView mDate;
    @BindView(R.id.feed_item_document_type)    TextView mPath;
    @BindView(R.id.feed_item_document_size)    TextView mSize;
    @BindView(R.id.feed_item_document_overflow) ImageButton mOverflow;

    private DocsDocumentViewModelProtocol mViewModel;

    public DocsDocumentViewHolder(View view) {
        super(view);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        // The cast throws ClassCastException if the item holds any other payload; the model is
        // kept so the click handlers can reach the bound document.
        mViewModel = (DocsDocumentViewModelProtocol) data.getData();

        final Drawable icon = AndroidUtil.getDrawable(itemView.getContext(), mViewModel.getTypeDrawable());
        mIcon.setImageDrawable(icon);
        mName.setText(mViewModel.getName());
        mDate.setText(mViewModel.getPostedDate());

        // The path line uses GONE rather than empty text, so the row collapses the space the line
        // would take.
        if (mViewModel.showPath()) {
            mPath.setVisibility(View.VISIBLE);
            mPath.setText(mViewModel.getPathString());
        } else {
            mPath.setVisibility(View.GONE);
        }

        mOverflow.setVisibility(mViewModel.showOverflow() ? View.VISIBLE : View.GONE);

        mSize.setText(mViewModel.getDisplaySize());
    }

    @OnClick(R.id.feed_item_document_background)
    public void onBackgroundClick() {
        EventBus.getDefault().post(new DocsDocumentViewDidClickEvent(mViewModel.getDocument()));
    }

    @OnLongClick(R.id.feed_item_document_background)
    public boolean onBackgroundLongClick() {
        if (mViewModel.showOverflow()) {
            DocumentHelper.showMyDocsOverflow(itemView.getContext(), mOverflow, mViewModel.getDocument());
        }
        // Returning true consumes the long press even when no menu is shown, so the background's
        // plain click does not also fire.
        return true;
    }

    @OnClick(R.id.feed_item_document_overflow)
    public void onOverflowClick() {
        // The overflow button goes straight to the details screen; the overflow menu is reached
        // only by long-pressing the background.
        Intent intent = new Intent(mIcon.getContext(), DocumentDetailsActivity.class);
        intent.putExtra("documentId", mViewModel.getDocument().getId());
        mIcon.getContext().startActivity(intent);
    }
}
