/*
 * Assigns the fragment's RecyclerView field from the layout view with id recyclerView_channelList,
 * on top of the base FKFragment binding, and clears that field again on unbind.
 */
package co.eldador.app.newLayout.channel.channelList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class ChannelListItemFragment_ViewBinding extends FKFragment_ViewBinding {
  private ChannelListItemFragment target;

  public ChannelListItemFragment_ViewBinding(ChannelListItemFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the layout lacks that id or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelList, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelListItemFragment target = this.target;

    // The first unbind nulls the target, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
