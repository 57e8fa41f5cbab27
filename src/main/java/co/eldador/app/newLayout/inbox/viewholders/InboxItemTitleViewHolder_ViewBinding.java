package co.eldador.app.newLayout.inbox.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

/**
 * Looks up the title view; the lookup throws if the id is missing or the view is not a
 * TextView.
 */
public class InboxItemTitleViewHolder_ViewBinding implements Unbinder {
  private InboxItemTitleViewHolder target;

  public InboxItemTitleViewHolder_ViewBinding(InboxItemTitleViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InboxItemTitleViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
