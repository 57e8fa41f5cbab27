/*
 * Connects an InboxItemContentViewHolder to its layout by looking up the image container and the
 * content text by id and assigning them to the holder's fields; unbind sets both back to null.
 */
package co.eldador.app.newLayout.inbox.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class InboxItemContentViewHolder_ViewBinding implements Unbinder {
  private InboxItemContentViewHolder target;

  public InboxItemContentViewHolder_ViewBinding(InboxItemContentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not of the given type, so a layout mismatch
    // fails at construction.
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mImageLayout'", FrameLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    InboxItemContentViewHolder target = this.target;
    // A second unbind call is rejected with an exception instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageLayout = null;
    target.mContent = null;
  }
}
