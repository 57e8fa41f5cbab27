package co.eldador.app.newLayout.channel.channelList.viewholders;

import android.view.View;

import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

/**
 * Divider row between channel list rows, also used by the DM list; it has no data of its own.
 */
public class ChannelDividerViewHolder extends RecyclerViewViewHolder {

    public ChannelDividerViewHolder(View itemView) {
        super(itemView);
    }
}
