package co.eldador.app.newLayout.channel.channelList.viewholders;

import android.view.View;
import android.widget.TextView;

import co.eldador.app.R;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

/**
 * Title row above the quiet channels (followed channels without activity for more than a week).
 * It has no data of its own.
 */
public class ChannelListQuietHeaderViewHolder extends RecyclerViewViewHolder {

    public ChannelListQuietHeaderViewHolder(View itemView) {
        super(itemView);
        TextView title = itemView.findViewById(R.id.quiet_channel_list_header_title);
        title.setText(R.string.quiet_channels);
    }
}
