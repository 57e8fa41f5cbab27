/*
 * Renders the follow/leave row. When the user follows the channel it shows the leave text with a
 * red icon; otherwise it shows the follow text with an accent-colored icon. The icon comes from
 * AndroidUtil.getAdjustedDrawable, built from a drawable and a color resource. Any tap posts
 * ChannelInfoDidClickFollowChannelEvent whichever label is shown, and the event carries no flag
 * saying which one.
 */
package co.eldador.app.newLayout.channel.channelInfo.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelInfo.events.ChannelInfoDidClickFollowChannelEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

public class ChannelInfoLeaveViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {

    @BindView(R.id.channel_info_leave_channel_text)
    TextView mChannelLeave;

    /**
     * Used to read string resources and to build the icon drawable.
     */
    private final Context mContext;

    public ChannelInfoLeaveViewHolder(Context context, View itemView) {

        super(itemView);
        mContext = context;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {

        ChannelInfoLeaveViewModelProtocol data = (ChannelInfoLeaveViewModelProtocol) item.getData();

        if (data.isFollowing()) {
            // Leave Channel
            updateView(mContext.getResources()
                               .getString(R.string.leave_channel), R.color.red,
                       R.drawable.ic_leave_channel);
        } else {
            // Follow Channel
            updateView(mContext.getResources()
                               .getString(R.string.follow_channel), R.color.accent,
                       R.drawable.ic_follow_channel);
        }
    }

    /**
     * Icon and text are both set on every bind, so a recycled row never keeps the previous state's
     * label or icon.
     */
    private void updateView(String message, int color, int icon) {

        setChannelLeaveDrawable(mContext, icon, color);
        mChannelLeave.setText(message);
    }

    private void setChannelLeaveDrawable(Context context, int drawableRes, int colorRes) {

        // The drawable goes in the left slot, and the other three slots are cleared to null.
        mChannelLeave.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(
                drawableRes, context, colorRes), null, null, null);
    }

    @Override
    public void onClick(View v) {

        EventBus.getDefault()
                .post(new ChannelInfoDidClickFollowChannelEvent());
    }
}
