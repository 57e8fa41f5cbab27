/*
 * Extends the base binding for the help screen. The parent fills the shared views first, then the
 * toolbar is fetched as a required view. Unbind clears the help field before the parent's.
 */
package co.eldador.app.ui.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class HelpActivity_ViewBinding extends FokoActionBarActivity_ViewBinding {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the layout has no activity_toolbar, unlike the parent's
    // optional lookup of the same id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    super.unbind();
  }
}
