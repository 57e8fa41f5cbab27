package co.eldador.app.newLayout.channel.channelInfo.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.events.ui.InviteItemClickEvent;
import co.eldador.app.newLayout.channel.channelInfo.ChannelInfoItemDataSet;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

/**
 * The invite row of the channel info screen. A tap posts InviteItemClickEvent, which the screen
 * answers by opening the e-mail invitation to this channel.
 */
public class ChannelInfoInviteSomeoneViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {

    @BindView(R.id.channel_info_invite_someone_text)
    TextView mInviteText;

    public ChannelInfoInviteSomeoneViewHolder(View itemView) {

        super(itemView);
        ButterKnife.bind(this, itemView);
        mInviteText.setText(R.string.invite_people);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        EventBus.getDefault()
                .post(new InviteItemClickEvent(ChannelInfoItemDataSet.Types.InviteSomeone.ordinal()));
    }
}
