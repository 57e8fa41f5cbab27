/*
 * Binds one channel row from a ChannelListItemViewModelProtocol: the name, a private or public
 * channel icon, and bold text with a visible badge when the model reports new activity. Each bind
 * stores the model's Channel, and a tap runs ChannelSelectCommand with it only once one has been
 * bound. Views are bound once in the constructor, and the context passed in supplies the drawables
 * and is handed to the command.
 */
package co.eldador.app.newLayout.channel.channelList.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.channel.ChannelSelectCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

/**
 * One channel row; tapping it selects the channel from the most recent bind, which opens its feed.
 */
public class ChannelListItemViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {
    @BindView(R.id.item_channel_name)
    TextView mChannelName;
    @BindView(R.id.item_channel_icon)
    ImageView mChannelIcon;
    @BindView(R.id.channel_square_badge)
    TextView mSquareBadge;

    private final Context mContext;
    /**
     * Null until the first bind, and onClick ignores taps while it is null.
     */
    private Channel mChannel;

    public ChannelListItemViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem viewItem) {
        ChannelListItemViewModelProtocol viewModel = (ChannelListItemViewModelProtocol) viewItem.getData();
        mChannel = viewModel.getChannel();
        mChannelName.setText(viewModel.getChannelName());
        // Example: a private channel gets ic_nav_channel_private, and any other channel gets
        // ic_nav_channel.
        mChannelIcon.setBackground(ContextCompat.getDrawable(mContext,
                viewModel.isPrivateChannel() ? R.drawable.ic_nav_channel_private : R.drawable.ic_nav_channel));

        // Both branches set the typeface and the badge, so a recycled row never keeps the state of
        // a previous channel.
        if (viewModel.getHasNewActivity()) {
            mChannelName.setTypeface(null, Typeface.BOLD);
            mSquareBadge.setVisibility(View.VISIBLE);
        } else {
            mChannelName.setTypeface(null, Typeface.NORMAL);
            // INVISIBLE rather than GONE keeps the badge's layout space on rows without activity.
            mSquareBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mChannel != null) {
            Invoker.storeAndExecute(new ChannelSelectCommand(mContext, mChannel));
        }
    }
}
