/*
 * Connects BroadcastFeedItemActionbarViewHolder to its layout. The constructor finds the count
 * text view and the viewer icon, stores the text view in the holder and routes clicks on both
 * views to onBroadcastActionbarClicked. unbind undoes this, after which the binding cannot be used
 * again.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class BroadcastFeedItemActionbarViewHolder_ViewBinding extends BroadcastCardViewHolder_ViewBinding {
  private BroadcastFeedItemActionbarViewHolder target;

  private View viewersCountBound;

  private View viewersIconBound;

  public BroadcastFeedItemActionbarViewHolder_ViewBinding(final BroadcastFeedItemActionbarViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and its message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.broadcast_viewers_count, "field 'mBroadcastViewerCount' and method 'onBroadcastActionbarClicked'");
    target.mBroadcastViewerCount = Utils.castView(view, R.id.broadcast_viewers_count, "field 'mBroadcastViewerCount'", TextView.class);
    viewersCountBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBroadcastActionbarClicked();
      }
    });
    // The icon only gets a click handler, so it is kept here just so its listener can be detached
    // later.
    view = Utils.findRequiredView(source, R.id.broadcast_icon_viewers, "method 'onBroadcastActionbarClicked'");
    viewersIconBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBroadcastActionbarClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BroadcastFeedItemActionbarViewHolder target = this.target;
    // target is nulled just below, so a second unbind call fails here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBroadcastViewerCount = null;

    viewersCountBound.setOnClickListener(null);
    viewersCountBound = null;
    viewersIconBound.setOnClickListener(null);
    viewersIconBound = null;

    super.unbind();
  }
}
