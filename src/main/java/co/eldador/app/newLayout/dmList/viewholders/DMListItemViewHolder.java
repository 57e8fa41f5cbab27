/*
 * Renders one direct-message channel row and reports taps on it. Binding reads the title, the
 * unread state and the other members from the view model. Unread rows get a bold title and a
 * visible badge. The avatar shows the single other member's picture, or a member count otherwise.
 * On click, the channel from the last bind is posted on the event bus.
 */
package co.eldador.app.newLayout.dmList.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.dao.Channel;
import co.eldador.app.events.channel.DMChannelSelectedEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.CircleImageView;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DMListItemViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {
    @BindView(R.id.item_dm_title)
    TextView mDmTitle;
    @BindView(R.id.item_dm_avatar)
    CircleImageView mImageDMAvatar;
    @BindView(R.id.dm_square_badge)
    TextView mSquareBadge;

    private final Context mContext;
    /**
     * Channel from the latest bind; the click handler posts it, so it stays null until the first
     * bind.
     */
    private Channel mChannel;

    public DMListItemViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem viewItem) {
        DMListItemViewModelProtocol dmListItemViewModel = (DMListItemViewModelProtocol) viewItem.getData();
        mChannel = dmListItemViewModel.getChannel();
        mDmTitle.setText(dmListItemViewModel.getChannelName());
        // Both branches set the typeface and the badge, because a recycled holder keeps the
        // previous row's state.
        if (dmListItemViewModel.getHasNewActivity()) {
            mDmTitle.setTypeface(null, Typeface.BOLD);
            mSquareBadge.setVisibility(View.VISIBLE);
        } else {
            mDmTitle.setTypeface(null, Typeface.NORMAL);
            mSquareBadge.setVisibility(View.INVISIBLE);
        }

        List<String> memberIds = dmListItemViewModel.otherDMMemberIds();
        // The other member ids exclude the current user, so +1 restores the full count: two others
        // show "3", and none shows "1".
        if (memberIds.size() == 1) {
            String fokouId = memberIds.get(0);
            mImageDMAvatar.init(fokouId, Glide.with(itemView.getContext()), true);
        } else {
            String groupMemberCount = String.valueOf(memberIds.size() + 1);
            mImageDMAvatar.init(groupMemberCount);
        }
    }

    @Override
    public void onClick(View v){
        //get a handle to the bus
        EventBus.getDefault().post(new DMChannelSelectedEvent(mChannel));
    }
}
