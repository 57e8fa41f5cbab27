/*
 * Shows an inbox entry's subtitle as plain text, after the base class has stored the item and set
 * the row background.
 */
package co.eldador.app.newLayout.inbox.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class InboxItemSubtitleViewHolder extends InboxItemViewHolder {

    @BindView(R.id.subtitle) TextView mSubtitle;

    public InboxItemSubtitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);

        if (this.mInboxItem == null) {
            return;
        }

        // The text is replaced on every bind; with no item, the early return above leaves the
        // previous text in place.
        this.mSubtitle.setText(this.mInboxItem.getSubTitle());
    }

}
