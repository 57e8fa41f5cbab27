/*
 * Binds DocsGridViewHolder's root LinearLayout, which must exist in the row layout, and clears it
 * on unbind; a second unbind throws IllegalStateException.
 */
package co.eldador.app.newLayout.docs.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DocsGridViewHolder_ViewBinding implements Unbinder {
  private DocsGridViewHolder target;

  public DocsGridViewHolder_ViewBinding(DocsGridViewHolder target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'mView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DocsGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets the check above catch repeated calls.
    this.target = null;

    target.mView = null;
  }
}
