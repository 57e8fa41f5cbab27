/*
 * Looks up the required invite label in the row view and stores it on the holder. unbind clears it
 * once, and a second call throws IllegalStateException.
 */
package co.eldador.app.newLayout.channel.channelInfo.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

/**
 * Binds only the label. The row click listener is set by the holder.
 */
public class ChannelInfoInviteSomeoneViewHolder_ViewBinding implements Unbinder {
    private ChannelInfoInviteSomeoneViewHolder target;

    public ChannelInfoInviteSomeoneViewHolder_ViewBinding(ChannelInfoInviteSomeoneViewHolder target, View source) {
        this.target = target;

        target.mInviteText = Utils.findRequiredViewAsType(source, R.id.channel_info_invite_someone_text, "field 'mInviteText'", TextView.class);
    }

    @Override
    public void unbind() {
        ChannelInfoInviteSomeoneViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field makes any later unbind fail at the check above.
        this.target = null;

        target.mInviteText = null;
    }
}
