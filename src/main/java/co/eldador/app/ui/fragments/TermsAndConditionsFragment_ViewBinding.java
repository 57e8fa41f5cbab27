/*
 * Binds TermsAndConditionsFragment's terms field to the WebView with id terms_conditions_text,
 * failing if that view is missing or of another type; unbind clears the field once and then the
 * base bindings, and a second call throws.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class TermsAndConditionsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TermsAndConditionsFragment target;

  public TermsAndConditionsFragment_ViewBinding(TermsAndConditionsFragment target, View view) {
    super(target, view);
    this.target = target;

    target.terms = Utils.findRequiredViewAsType(view, R.id.terms_conditions_text, "field 'terms'", WebView.class);
  }

  @Override
  public void unbind() {
    TermsAndConditionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.terms = null;

    super.unbind();
  }
}
