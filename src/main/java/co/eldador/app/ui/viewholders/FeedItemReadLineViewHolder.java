/*
 * Row holder for a channel feed item; its binding step casts the item to ChannelDataModel, so any
 * other item type raises ClassCastException.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import co.eldador.app.ui.datamodels.ChannelDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class FeedItemReadLineViewHolder extends RecyclerViewViewHolder {


    public FeedItemReadLineViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem viewDataModel) {
        ((ChannelDataModel)viewDataModel).getChannel();
    }
}
