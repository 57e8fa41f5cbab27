/*
 * Binds the description TextView of BroadcastFeedItemDescriptionViewHolder and routes its clicks
 * to onBroadcastDescriptionClicked. unbind clears the field and the listener, then lets the base
 * binding release its own views.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class BroadcastFeedItemDescriptionViewHolder_ViewBinding extends BroadcastCardViewHolder_ViewBinding {
  private BroadcastFeedItemDescriptionViewHolder target;

  private View descriptionBound;

  public BroadcastFeedItemDescriptionViewHolder_ViewBinding(final BroadcastFeedItemDescriptionViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.post_card_description, "field 'mBroadcastDescription' and method 'onBroadcastDescriptionClicked'");
    target.mBroadcastDescription = Utils.castView(view, R.id.post_card_description, "field 'mBroadcastDescription'", TextView.class);
    descriptionBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBroadcastDescriptionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BroadcastFeedItemDescriptionViewHolder target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBroadcastDescription = null;

    descriptionBound.setOnClickListener(null);
    descriptionBound = null;

    super.unbind();
  }
}
