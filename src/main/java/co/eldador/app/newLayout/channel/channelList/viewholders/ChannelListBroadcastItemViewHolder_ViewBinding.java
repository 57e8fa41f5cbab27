/*
 * Looks up the name, icon and square badge in the row view by id and stores them on the holder,
 * failing if any is missing or of the wrong type. unbind nulls all three and may run only once; a
 * second call throws IllegalStateException.
 */
package co.eldador.app.newLayout.channel.channelList.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

/**
 * Binds the same three views as the channel row, since both use item_channel_new.
 */
public class ChannelListBroadcastItemViewHolder_ViewBinding implements Unbinder {
  private ChannelListBroadcastItemViewHolder target;

  public ChannelListBroadcastItemViewHolder_ViewBinding(ChannelListBroadcastItemViewHolder target, View source) {
    this.target = target;

    target.mChannelName = Utils.findRequiredViewAsType(source, R.id.item_channel_name, "field 'mChannelName'", TextView.class);
    target.mChannelIcon = Utils.findRequiredViewAsType(source, R.id.item_channel_icon, "field 'mChannelIcon'", ImageView.class);
    target.mSquareBadge = Utils.findRequiredViewAsType(source, R.id.channel_square_badge, "field 'mSquareBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelListBroadcastItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // acting twice.
    this.target = null;

    target.mChannelName = null;
    target.mChannelIcon = null;
    target.mSquareBadge = null;
  }
}
