/*
 * Connects ReadReceiptsViewHolder to its layout by storing the required avatar LinearLayout in
 * mLayout, and clears it on unbind.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ReadReceiptsViewHolder_ViewBinding implements Unbinder {
  private ReadReceiptsViewHolder target;

  public ReadReceiptsViewHolder_ViewBinding(ReadReceiptsViewHolder target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReadReceiptsViewHolder target = this.target;
    // A second unbind throws, since target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
  }
}
