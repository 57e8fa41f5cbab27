/*
 * Bundles the date TextView with the RecyclerViewItem, so a receiver gets both the row data and
 * the on-screen view the click came from.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import android.widget.TextView;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostDidClickDateEvent {
    TextView mDateView;
    RecyclerViewItem mRecyclerViewItem;

    public PostDidClickDateEvent(TextView dateView, RecyclerViewItem recyclerViewItem) {
        mDateView = dateView;
        mRecyclerViewItem = recyclerViewItem;
    }

    public TextView getDateView() {
        return mDateView;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
