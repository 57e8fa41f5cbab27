/*
 * Finds the toolbar view, by R.id.activity_toolbar, in a source view and assigns it to
 * ProjectActivity.mToolbar, after the base class has made its own bindings. unbind clears that
 * field again.
 */
package co.eldador.app.ui.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectActivity_ViewBinding extends FokoActionBarActivity_ViewBinding {
  private ProjectActivity target;

  public ProjectActivity_ViewBinding(ProjectActivity target) {
    // Without an explicit source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectActivity_ViewBinding(ProjectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ProjectActivity target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    super.unbind();
  }
}
