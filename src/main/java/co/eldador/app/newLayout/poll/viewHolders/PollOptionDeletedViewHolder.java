/*
 * Row for a deleted poll option that adds no views or data of its own and leaves all binding to
 * PostCardViewHolder.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import android.view.View;

import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewHolder;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PollOptionDeletedViewHolder extends PostCardViewHolder {

    // ----------------------------------------------
    // main lifecycle
    // ----------------------------------------------

    public PollOptionDeletedViewHolder(View itemView) {
        super(itemView);

    }

    // ----------------------------------------------
    // refresh
    // ----------------------------------------------

    @Override
    public void updateViewWithData(RecyclerViewItem viewItem) {
        // Only the parent binding runs; nothing here reads the row data.
        super.updateViewWithData(viewItem);

    }

}
