/*
 * Binds MultiImageSelectorActivity's toolbar title text and caret image from a view tree. It also
 * wires a debounced click on the title touch target to onTitleClick, and unbind undoes all of it.
 * A missing required view id fails at once with an exception naming the field or method. unbind
 * may be called only once.
 */
package co.eldador.app.components.imageselector;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class MultiImageSelectorActivity_ViewBinding implements Unbinder {
  private MultiImageSelectorActivity target;

  private View mActivityToolbarTitleTouchTarget;

  /**
   * Uses the activity's decor view as the root, so all three ids must exist in the activity's
   * window.
   */
  public MultiImageSelectorActivity_ViewBinding(MultiImageSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiImageSelectorActivity_ViewBinding(MultiImageSelectorActivity target,
      View source) {
    this.target = target;

    target.mActivityToolbarTitle = Utils.findRequiredViewAsType(source, R.id.activity_toolbar_title, "field 'mActivityToolbarTitle'", TextView.class);
    target.mActivityCaret = Utils.findRequiredViewAsType(source, R.id.activity_title_caret, "field 'mActivityCaret'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_toolbar_title_touch_target, "method 'onTitleClick'");
    // Kept so that unbind can detach the click listener.
    mActivityToolbarTitleTouchTarget = view;
    // The debouncing listener keeps quick repeated taps from each calling onTitleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleClick();
      }
    });
  }

  @Override
  public void unbind() {
    MultiImageSelectorActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityToolbarTitle = null;
    target.mActivityCaret = null;

    // Clearing the listener drops its reference to the activity.
    mActivityToolbarTitleTouchTarget.setOnClickListener(null);
    mActivityToolbarTitleTouchTarget = null;
  }
}
