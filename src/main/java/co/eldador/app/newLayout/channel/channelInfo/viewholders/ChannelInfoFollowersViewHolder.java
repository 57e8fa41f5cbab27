/*
 * Shows a channel's follower count, taken from the bound item's
 * ChannelInfoFollowersViewModelProtocol. A tap anywhere on the row posts
 * ChannelInfoDidClickFollowersEvent.
 */
package co.eldador.app.newLayout.channel.channelInfo.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelInfo.events.ChannelInfoDidClickFollowersEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class ChannelInfoFollowersViewHolder extends RecyclerViewViewHolder implements
        View.OnClickListener {

    @BindView(R.id.channel_info_followers_count)
    TextView mChannelFollowersCount;

    public ChannelInfoFollowersViewHolder(View itemView) {

        super(itemView);
        ButterKnife.bind(this, itemView);

        // The whole item view is the click target, set once here rather than on each bind.
        itemView.setOnClickListener(this);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {

        ChannelInfoFollowersViewModelProtocol data =
                (ChannelInfoFollowersViewModelProtocol) item.getData();
        // The count arrives as a String, so setText shows it as text instead of reading a number
        // as a resource id.
        mChannelFollowersCount.setText(data.getFollowersCount());
    }

    @Override
    public void onClick(View v) {

        EventBus.getDefault()
                .post(new ChannelInfoDidClickFollowersEvent());
    }
}
