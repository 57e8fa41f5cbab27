/*
 * Connects ProjectItemTextViewHolder to its layout by storing the required description TextView in
 * mDescription, and clears that field on unbind.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectItemTextViewHolder_ViewBinding implements Unbinder {
  private ProjectItemTextViewHolder target;

  public ProjectItemTextViewHolder_ViewBinding(ProjectItemTextViewHolder target, View source) {
    this.target = target;

    target.mDescription = Utils.findRequiredViewAsType(source, R.id.project_description, "field 'mDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectItemTextViewHolder target = this.target;
    // A repeated unbind throws, because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescription = null;
  }
}
