/*
 * Looks up the three image views of a SlideToggle by id and assigns them to its fields;
 * ButterKnife.bind in the toggle's constructor reaches this class. unbind clears the fields again.
 */
package co.eldador.app.ui.viewcomponents;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SlideToggle_ViewBinding implements Unbinder {
  private SlideToggle target;

  public SlideToggle_ViewBinding(SlideToggle target) {
    // Uses the toggle itself as the root that is searched for the ids.
    this(target, target);
  }

  public SlideToggle_ViewBinding(SlideToggle target, View source) {
    this.target = target;

    target.mRing = Utils.findRequiredViewAsType(source, R.id.slide_toggle_ring, "field 'mRing'", ImageView.class);
    target.mDot = Utils.findRequiredViewAsType(source, R.id.slide_toggle_dot, "field 'mDot'", ImageView.class);
    target.mDotRing = Utils.findRequiredViewAsType(source, R.id.slide_toggle_dot_ring, "field 'mDotRing'", ImageView.class);
  }

  @Override
  public void unbind() {
    SlideToggle target = this.target;
    // A second unbind fails, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRing = null;
    target.mDot = null;
    target.mDotRing = null;
  }
}
