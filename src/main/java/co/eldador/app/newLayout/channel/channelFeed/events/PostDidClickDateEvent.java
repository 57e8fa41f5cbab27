package co.eldador.app.newLayout.channel.channelFeed.events;

import android.widget.TextView;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

/**
 * Carries the clicked date TextView itself along with its row, and getDateView returns that view.
 */
public class PostDidClickDateEvent {
    TextView mTextView;
    RecyclerViewItem mRecyclerViewItem;

    public PostDidClickDateEvent(TextView textView, RecyclerViewItem recyclerViewItem) {
        mTextView = textView;
        mRecyclerViewItem = recyclerViewItem;
    }

    public TextView getDateView() {
        return mTextView;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }
}
