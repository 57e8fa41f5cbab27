/*
 * Binds TermsAndConditionsActivity's toolbar field from a view tree after the parent binding's own
 * fields, and nulls it on unbind before the parent clears its part. The one-argument constructor
 * reads the window's decor view, so the content view must already be set.
 */
package co.eldador.app.ui.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class TermsAndConditionsActivity_ViewBinding extends FokoActionBarActivity_ViewBinding {
  private TermsAndConditionsActivity target;

  public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.activity_toolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'activity_toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TermsAndConditionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_toolbar = null;

    super.unbind();
  }
}
