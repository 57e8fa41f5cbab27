/*
 * Shows a post's place text in a card row and turns a tap on the row's main layout into a
 * PostDidClickLocationEvent on the default EventBus, carrying the bound item. The text comes from
 * the item's PostLocationViewModelProtocol data, given the view's context.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickLocationEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class PostLocationViewHolder extends PostCardViewHolder {

    @BindView(R.id.post_location_content) TextView mContent;

    /* This class is responsible for the display of a view/recyclerview holding a location affiliated
    with the post */
    public PostLocationViewHolder(View view) {
        super(view);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        // The item's data must implement PostLocationViewModelProtocol, or the cast throws.
        PostLocationViewModelProtocol data = (PostLocationViewModelProtocol) recyclerViewItem.getData();
        mContent.setText(data.getPlaceText(itemView.getContext()));
    }

    @OnClick(R.id.main_layout)
    public void onLocationClicked() {
        // mRecyclerViewItem must already be set by a bind; the event carries that item.
        EventBus.getDefault().post(new PostDidClickLocationEvent(mRecyclerViewItem));
    }

}
