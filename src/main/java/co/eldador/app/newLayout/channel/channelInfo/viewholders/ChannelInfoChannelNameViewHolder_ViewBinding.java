/*
 * Connects ChannelInfoChannelNameViewHolder to its item view. The constructor finds the name field
 * and the edit icon and assigns them to the holder. It sets a debounced click listener on the icon
 * that calls onChannelEditClicked. unbind clears both fields and the listener, and throws if the
 * bindings were already cleared.
 */
package co.eldador.app.newLayout.channel.channelInfo.viewholders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ChannelInfoChannelNameViewHolder_ViewBinding implements Unbinder {
    private ChannelInfoChannelNameViewHolder target;

    /**
     * Held so that unbind can detach the listener from the icon.
     */
    private View view2131296482;

    public ChannelInfoChannelNameViewHolder_ViewBinding(
            final ChannelInfoChannelNameViewHolder target, View source) {
        this.target = target;

        View view;
        target.mChannelName = Utils.findRequiredViewAsType(source, R.id.channel_info_channel_name, "field 'mChannelName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.channel_info_channel_name_edit, "field 'mImageChannelEditIcon' and method 'onChannelEditClicked'");
        target.mImageChannelEditIcon = Utils.castView(view, R.id.channel_info_channel_name_edit, "field 'mImageChannelEditIcon'", ImageView.class);
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChannelEditClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChannelInfoChannelNameViewHolder target = this.target;
        // Guards against a repeat call; target is nulled right after, so only the first unbind
        // gets past this line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChannelName = null;
        target.mImageChannelEditIcon = null;

        view2131296482.setOnClickListener(null);
        view2131296482 = null;
    }
}
