/*
 * Binds the base activity's shared views from a root view, the window's decor view by default, and
 * clears them again on unbind. The spinner, title and toolbar are optional lookups that stay null
 * when the layout lacks them.
 */
package co.eldador.app.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class FokoActionBarActivity_ViewBinding implements Unbinder {
  private FokoActionBarActivity target;

  public FokoActionBarActivity_ViewBinding(FokoActionBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FokoActionBarActivity_ViewBinding(FokoActionBarActivity target, View source) {
    this.target = target;

    // The overlay uses plain findViewById without a type check, so it is likewise null when
    // absent.
    target.mLoadingOverlay = source.findViewById(R.id.loading_overlay);
    target.mLoadingSpinner = Utils.findOptionalViewAsType(source, R.id.loading_spinner_view, "field 'mLoadingSpinner'", ImageView.class);
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.actionbar_title, "field 'mTitle'", TextView.class);
    target.activity_toolbar = Utils.findOptionalViewAsType(source, R.id.activity_toolbar, "field 'activity_toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FokoActionBarActivity target = this.target;
    // target doubles as the bound flag: it is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingOverlay = null;
    target.mLoadingSpinner = null;
    target.mTitle = null;
    target.activity_toolbar = null;
  }
}
