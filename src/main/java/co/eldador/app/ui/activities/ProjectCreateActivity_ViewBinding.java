/*
 * Finds two views in a source view and assigns them to ProjectCreateActivity fields: the toolbar
 * by R.id.activity_toolbar and the modal container by R.id.modal_container. This happens after the
 * base class has made its own bindings. unbind sets both fields back to null and hands off to the
 * base class.
 */
package co.eldador.app.ui.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectCreateActivity_ViewBinding extends FokoActionBarActivity_ViewBinding {
  private ProjectCreateActivity target;

  public ProjectCreateActivity_ViewBinding(ProjectCreateActivity target) {
    // With no explicit source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectCreateActivity_ViewBinding(ProjectCreateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.activity_toolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'activity_toolbar'", Toolbar.class);
    // A required lookup fails with an error naming the field when the view is missing from the
    // layout.
    target.mModalContainer = Utils.findRequiredViewAsType(source, R.id.modal_container, "field 'mModalContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProjectCreateActivity target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_toolbar = null;
    target.mModalContainer = null;

    super.unbind();
  }
}
