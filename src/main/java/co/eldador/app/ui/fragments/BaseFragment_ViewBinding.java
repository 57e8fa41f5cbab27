/*
 * Binds BaseFragment's optional views from an inflated layout and clears them again. The
 * constructor looks up each view by id and assigns it into the fragment's fields. Missing ids
 * leave those fields null. unbind nulls the same fields and can succeed only once.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // findViewById yields null when the id is absent, which matches the field's @Nullable
    // annotation.
    target.mDarkFeedOverlay = source.findViewById(R.id.loading_overlay);
    // The optional lookup returns null when the view is missing but fails when the view has a
    // different type.
    target.loadingSpinner = Utils.findOptionalViewAsType(source, R.id.loading_spinner_view, "field 'loadingSpinner'", ImageView.class);
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.actionbar_title, "field 'mTitle'", TextView.class);
    target.mActionBar = Utils.findOptionalViewAsType(source, R.id.activity_toolbar, "field 'mActionBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding no longer holds the fragment.
    this.target = null;

    target.mDarkFeedOverlay = null;
    target.loadingSpinner = null;
    target.mTitle = null;
    target.mActionBar = null;
  }
}
