/*
 * Connects an InboxItemActorViewHolder to its layout: the constructor finds the actor row by id
 * and stores it in the holder, and unbind clears that field so the holder no longer refers to the
 * view.
 */
package co.eldador.app.newLayout.inbox.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class InboxItemActorViewHolder_ViewBinding implements Unbinder {
  private InboxItemActorViewHolder target;

  public InboxItemActorViewHolder_ViewBinding(InboxItemActorViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no LinearLayout with this id.
    target.mActorLayout = Utils.findRequiredViewAsType(source, R.id.actor_layout, "field 'mActorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InboxItemActorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActorLayout = null;
  }
}
