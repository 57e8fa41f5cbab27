/*
 * Looks up the add button and search view, stores them on the holder, and attaches a debouncing
 * click listener to the add button. unbind clears both fields and removes that listener, and it
 * throws IllegalStateException if it is called a second time.
 */
package co.eldador.app.newLayout.channel.channelList.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

/**
 * Binds the add button and search view, and routes add-button clicks to onClick.
 */
public class ChannelListHeaderViewHolder_ViewBinding implements Unbinder {
  private ChannelListHeaderViewHolder target;

  /**
   * Kept so unbind can remove the listener set below; the search view gets no listener here.
   */
  private View addButtonView;

  public ChannelListHeaderViewHolder_ViewBinding(final ChannelListHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_channel_list_add, "field 'mChannelListAdd' and method 'onClick'");
    target.mChannelListAdd = Utils.castView(view, R.id.item_channel_list_add, "field 'mChannelListAdd'", ImageView.class);
    addButtonView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // launches the channel list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.item_channel_searchView, "field 'mSearchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    ChannelListHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChannelListAdd = null;
    target.mSearchView = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
