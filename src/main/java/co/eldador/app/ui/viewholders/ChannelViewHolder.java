/*
 * Renders one channel row with its name, a private or regular icon, and a plus button hidden in
 * the Following and TaskCreationPicker list states. Every tap on the row or its parts passes the
 * channel from the latest update call to the adapter's ChannelItemClickListener, so a tap before
 * update passes null.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.dao.Channel;
import co.eldador.app.ui.adapters.ChannelAdapter;
import co.eldador.app.ui.fragments.ChannelListFragment;

public class ChannelViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener
{
    @BindView(R.id.item_channel_name)
    TextView txtChannelName;
    @BindView(R.id.item_channel_plus)
    ImageView mPlusButton;
    @BindView(R.id.item_channel_icon)
    ImageView mChannelIcon;

    private final ChannelAdapter.ChannelItemClickListener mClickListener;
    private Channel mChannel;

    public ChannelViewHolder(View itemView,
                             ChannelAdapter.ChannelItemClickListener clickListener,
                             ChannelListFragment.State state) {
        super(itemView);

        this.mClickListener = clickListener;
        ButterKnife.bind(this, itemView);
        // The plus button is hidden once at construction, so a holder keeps the visibility of the
        // state it was created with.
        if (state == ChannelListFragment.State.Following || state == ChannelListFragment.State.TaskCreationPicker) {
            mPlusButton.setVisibility(View.GONE);
        }

    }

    /**
     * Runs only where the holder is registered as a View.OnClickListener; the constructor here
     * does not register it.
     */
    @Override
    public void onClick(View v) { mClickListener.onChannelClick(mChannel); }


    /**
     * The name, plus button, icon and whole row all trigger the same callback.
     */
    @OnClick({R.id.item_channel_name,
              R.id.item_channel_plus,
              R.id.item_channel_icon,
              R.id.item_channel_layout})
    public void onClick() { mClickListener.onChannelClick(mChannel); }

    public void update(Channel channel) {
        mChannel = channel;
        txtChannelName.setText(channel.getName());
        // Only the exact type "private" gets the private icon; a null type or any other value gets
        // the regular channel icon.
        if (channel.getType() != null && channel.getType().equals("private")) {
            mChannelIcon.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_nav_channel_private));
        } else {
            mChannelIcon.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_nav_channel));
        }
    }
}
