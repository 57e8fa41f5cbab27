/*
 * Connects an InboxItemHeaderViewHolder to its layout: the constructor looks up the type icon,
 * solo avatar, header text and date by id and stores them in the holder, and unbind sets all four
 * back to null.
 */
package co.eldador.app.newLayout.inbox.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.CircleImageView;

public class InboxItemHeaderViewHolder_ViewBinding implements Unbinder {
  private InboxItemHeaderViewHolder target;

  public InboxItemHeaderViewHolder_ViewBinding(InboxItemHeaderViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing view, or one of another type, throws here before the
    // holder is used.
    target.mIconType = Utils.findRequiredViewAsType(source, R.id.iconType, "field 'mIconType'", ImageView.class);
    target.mSoloActor = Utils.findRequiredViewAsType(source, R.id.solo_actor, "field 'mSoloActor'", CircleImageView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
  }

  @Override
  public void unbind() {
    InboxItemHeaderViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconType = null;
    target.mSoloActor = null;
    target.mHeader = null;
    target.mDate = null;
  }
}
