/*
 * Binds the follow/leave TextView from the item view into the holder. unbind nulls that field and
 * throws on a repeated call.
 */
package co.eldador.app.newLayout.channel.channelInfo.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ChannelInfoLeaveViewHolder_ViewBinding implements Unbinder {
    private ChannelInfoLeaveViewHolder target;

    public ChannelInfoLeaveViewHolder_ViewBinding(ChannelInfoLeaveViewHolder target, View source) {
        this.target = target;

        target.mChannelLeave = Utils.findRequiredViewAsType(source, R.id.channel_info_leave_channel_text, "field 'mChannelLeave'", TextView.class);
    }

    @Override
    public void unbind() {
        ChannelInfoLeaveViewHolder target = this.target;
        // target was nulled by the first unbind, so a second call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChannelLeave = null;
    }
}
