/*
 * Connects EmptySpaceViewHolder to its layout. The constructor finds the list_empty_space view
 * inside the source view and stores it in the holder's field, and unbind drops both references.
 */
package co.eldador.app.newLayout.commonViewHolders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class EmptySpaceViewHolder_ViewBinding implements Unbinder {
  private EmptySpaceViewHolder target;

  public EmptySpaceViewHolder_ViewBinding(EmptySpaceViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ConstraintLayout, and the message names the
    // field.
    target.mEmptySpace = Utils.findRequiredViewAsType(source, R.id.list_empty_space, "field 'mEmptySpace'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    EmptySpaceViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptySpace = null;
  }
}
