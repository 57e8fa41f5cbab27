/*
 * Wires ChannelInfoChannelDescriptionViewHolder to its item view. The constructor finds the edit
 * icon, error divider, error message and description field, and assigns them to the holder's
 * fields. It also puts a click listener on the edit icon that calls onChannelEditClicked. unbind
 * reverses all of this, clearing the fields and the listener, and may succeed only once.
 */
package co.eldador.app.newLayout.channel.channelInfo.viewholders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ChannelInfoChannelDescriptionViewHolder_ViewBinding implements Unbinder {
    private ChannelInfoChannelDescriptionViewHolder target;

    /**
     * Kept only so that unbind can remove the click listener it set on the icon.
     */
    private View view2131296479;

    public ChannelInfoChannelDescriptionViewHolder_ViewBinding(final ChannelInfoChannelDescriptionViewHolder target,
            View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.channel_info_channel_description_edit, "field 'mImageChannelDescriptionEditIcon' and method 'onChannelEditClicked'");
        target.mImageChannelDescriptionEditIcon = Utils.castView(view, R.id.channel_info_channel_description_edit, "field 'mImageChannelDescriptionEditIcon'", ImageView.class);
        view2131296479 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls
        // onChannelEditClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChannelEditClicked();
            }
        });
        target.mDivider = Utils.findRequiredView(source, R.id.error_divider, "field 'mDivider'");
        target.mErrorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mErrorMessage'", TextView.class);
        target.mChannelDescription = Utils.findRequiredViewAsType(source, R.id.channel_info_channel_description, "field 'mChannelDescription'", EditText.class);
    }

    @Override
    public void unbind() {
        ChannelInfoChannelDescriptionViewHolder target = this.target;
        // A second unbind fails here instead of silently doing nothing, because target is nulled
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageChannelDescriptionEditIcon = null;
        target.mDivider = null;
        target.mErrorMessage = null;
        target.mChannelDescription = null;

        view2131296479.setOnClickListener(null);
        view2131296479 = null;
    }
}
