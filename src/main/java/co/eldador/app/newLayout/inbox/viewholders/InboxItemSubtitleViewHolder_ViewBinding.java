/*
 * Connects an InboxItemSubtitleViewHolder to its layout by finding the subtitle TextView by id and
 * storing it in the holder; unbind clears that field.
 */
package co.eldador.app.newLayout.inbox.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class InboxItemSubtitleViewHolder_ViewBinding implements Unbinder {
  private InboxItemSubtitleViewHolder target;

  public InboxItemSubtitleViewHolder_ViewBinding(InboxItemSubtitleViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no TextView with this id.
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InboxItemSubtitleViewHolder target = this.target;
    // Clearing the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubtitle = null;
  }
}
