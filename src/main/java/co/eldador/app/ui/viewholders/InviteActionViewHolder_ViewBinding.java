/*
 * Looks up the invite row's text view from the source layout and stores it in the holder; unbind
 * clears that field.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class InviteActionViewHolder_ViewBinding implements Unbinder {
  private InviteActionViewHolder target;

  public InviteActionViewHolder_ViewBinding(InviteActionViewHolder target, View source) {
    this.target = target;

    // The lookup fails with the given description if the layout lacks the id or the view is not a
    // TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.item_invite_action_textview, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteActionViewHolder target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
