/*
 * Extends the base binding for the invite-message screen. The shared views come from the parent
 * constructor, then the toolbar is looked up as a required view, which throws when the layout
 * lacks it. Unbind clears the toolbar first and then delegates to the parent.
 */
package co.eldador.app.ui.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class InviteMessageActivity_ViewBinding extends FokoActionBarActivity_ViewBinding {
  private InviteMessageActivity target;

  public InviteMessageActivity_ViewBinding(InviteMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteMessageActivity_ViewBinding(InviteMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    InviteMessageActivity target = this.target;
    // A second unbind throws here, before reaching the parent's own check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    super.unbind();
  }
}
