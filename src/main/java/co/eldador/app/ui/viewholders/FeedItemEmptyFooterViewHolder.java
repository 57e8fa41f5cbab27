/*
 * A feed footer row with no views of its own; binding is left entirely to the base class's
 * updateViewWithData.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class FeedItemEmptyFooterViewHolder extends RecyclerViewViewHolder {

    public FeedItemEmptyFooterViewHolder(View itemView) { super(itemView); }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
    }

}
