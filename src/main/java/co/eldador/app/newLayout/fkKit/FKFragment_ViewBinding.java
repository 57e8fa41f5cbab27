/*
 * Binds FKFragment's four optional view fields from a root view, where a missing id leaves the
 * field null instead of failing. unbind nulls those fields and throws if called twice.
 */
package co.eldador.app.newLayout.fkKit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class FKFragment_ViewBinding implements Unbinder {
  private FKFragment target;

  @UiThread
  public FKFragment_ViewBinding(FKFragment target, View source) {
    this.target = target;

    target.mActionBar = Utils.findOptionalViewAsType(source, R.id.activity_toolbar, "field 'mActionBar'", Toolbar.class);
    // Plain findViewById with no type check is enough here because the field is declared as a
    // View.
    target.mDarkFeedOverlay = source.findViewById(R.id.loading_overlay);
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.actionbar_title, "field 'mTitle'", TextView.class);
    target.loadingSpinner = Utils.findOptionalViewAsType(source, R.id.loading_spinner_view, "field 'loadingSpinner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FKFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail.
    this.target = null;

    target.mActionBar = null;
    target.mDarkFeedOverlay = null;
    target.mTitle = null;
    target.loadingSpinner = null;
  }
}
