/*
 * Binds the invite-contacts screen's own toolbar after the base binding has filled the shared
 * views, and unbinds in reverse order. Because the activity declares its own activity_toolbar, the
 * assignment through target here sets that field, while the parent sets the inherited one.
 */
package co.eldador.app.ui.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class InviteContactActivity_ViewBinding extends FokoActionBarActivity_ViewBinding {
  private InviteContactActivity target;

  public InviteContactActivity_ViewBinding(InviteContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteContactActivity_ViewBinding(InviteContactActivity target, View source) {
    super(target, source);

    this.target = target;

    target.activity_toolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'activity_toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    InviteContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_toolbar = null;

    super.unbind();
  }
}
