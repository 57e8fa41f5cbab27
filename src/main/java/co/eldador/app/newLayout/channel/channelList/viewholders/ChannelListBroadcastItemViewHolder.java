/*
 * Binds the broadcast channel row from a ChannelListBroadcastItemViewModel and runs
 * BroadcastChannelClickCommand on tap. Each bind copies the unread broadcast id into the holder,
 * so a click uses the id from the latest bind. The name, icon, typeface and badge are all set on
 * every bind, so a recycled row shows only current state.
 */
package co.eldador.app.newLayout.channel.channelList.viewholders;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.BroadcastChannelClickCommand;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

/**
 * The broadcast channel row, drawn with the plain channel row layout. The badge shows the unread
 * count; a tap opens the broadcast feed at the oldest unread broadcast.
 */
public class ChannelListBroadcastItemViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {
    @BindView(R.id.item_channel_name)
    TextView mChannelName;
    @BindView(R.id.item_channel_icon)
    ImageView mChannelIcon;
    @BindView(R.id.channel_square_badge)
    TextView mSquareBadge;

    /**
     * Starts empty so a tap before any bind still passes a non-null id, the same value the view
     * model gives when nothing is unread.
     */
    private String mUnreadBroadcastId = "";

    public ChannelListBroadcastItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem viewItem) {
        ChannelListBroadcastItemViewModel viewModel = (ChannelListBroadcastItemViewModel) viewItem.getData();
        mUnreadBroadcastId = viewModel.getUnreadBroadcastId();
        mChannelName.setText(viewModel.getChannelName());
        mChannelIcon.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_broadcast));

        // Example: a count of 3 gives a bold name and a visible badge reading "3". A count of 0
        // gives a normal name and an empty, invisible badge that still keeps its layout space.
        int unreadCount = viewModel.getUnreadCount();
        if (unreadCount > 0) {
            mChannelName.setTypeface(null, Typeface.BOLD);
            mSquareBadge.setText(String.valueOf(unreadCount));
            mSquareBadge.setVisibility(View.VISIBLE);
        } else {
            mChannelName.setTypeface(null, Typeface.NORMAL);
            mSquareBadge.setText("");
            mSquareBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the row was inflated with a FragmentActivity as its context.
        Invoker.storeAndExecute(new BroadcastChannelClickCommand((FragmentActivity) itemView.getContext(), mUnreadBroadcastId));
    }
}
