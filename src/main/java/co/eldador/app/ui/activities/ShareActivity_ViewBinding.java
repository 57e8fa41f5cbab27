/*
 * Wires ShareActivity's toolbar, title, caret and add-button fields from a view tree. It attaches
 * click listeners that call onPhotoSelectorNextClick and onTitleClick, and keeps the clicked views
 * so unbind can detach them. The parent binding runs first, and unbind undoes everything before
 * handing off to it.
 */
package co.eldador.app.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ShareActivity_ViewBinding extends FokoActionBarActivity_ViewBinding {
  private ShareActivity target;

  /**
   * Held only so unbind can remove the listener; the activity's field for the same view is nulled
   * separately.
   */
  private View photoSelectorAddView;

  private View titleTouchTargetView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.activity_toolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'activity_toolbar'", Toolbar.class);
    target.mActivityToolbarTitle = Utils.findRequiredViewAsType(source, R.id.activity_toolbar_title, "field 'mActivityToolbarTitle'", TextView.class);
    target.mActivityCaret = Utils.findRequiredViewAsType(source, R.id.activity_title_caret, "field 'mActivityCaret'", ImageView.class);
    // The add button is looked up once and serves as both the mPhotoSelectorAdd field and the
    // click source, so the error for a missing view names both uses.
    view = Utils.findRequiredView(source, R.id.activity_toolbar_add, "field 'mPhotoSelectorAdd' and method 'onPhotoSelectorNextClick'");
    target.mPhotoSelectorAdd = Utils.castView(view, R.id.activity_toolbar_add, "field 'mPhotoSelectorAdd'", TextView.class);
    photoSelectorAddView = view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoSelectorNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_toolbar_title_touch_target, "method 'onTitleClick'");
    titleTouchTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_toolbar = null;
    target.mActivityToolbarTitle = null;
    target.mActivityCaret = null;
    target.mPhotoSelectorAdd = null;

    photoSelectorAddView.setOnClickListener(null);
    photoSelectorAddView = null;
    titleTouchTargetView.setOnClickListener(null);
    titleTouchTargetView = null;

    super.unbind();
  }
}
