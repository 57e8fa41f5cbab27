/*
 * Finds the follower-count TextView in the item view and assigns it to the holder. unbind clears
 * that field and throws if it is called a second time.
 */
package co.eldador.app.newLayout.channel.channelInfo.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ChannelInfoFollowersViewHolder_ViewBinding implements Unbinder {
  private ChannelInfoFollowersViewHolder target;

  public ChannelInfoFollowersViewHolder_ViewBinding(ChannelInfoFollowersViewHolder target,
      View source) {
    this.target = target;

    target.mChannelFollowersCount = Utils.findRequiredViewAsType(source, R.id.channel_info_followers_count, "field 'mChannelFollowersCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelInfoFollowersViewHolder target = this.target;
    // A second call fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChannelFollowersCount = null;
  }
}
