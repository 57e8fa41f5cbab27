/*
 * Connects ProjectItemStructurePickerViewHolder to its layout. The constructor looks up the
 * required TextView by id and stores it in the holder's mStructureName field, and unbind clears
 * that field again.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectItemStructurePickerViewHolder_ViewBinding implements Unbinder {
  private ProjectItemStructurePickerViewHolder target;

  public ProjectItemStructurePickerViewHolder_ViewBinding(ProjectItemStructurePickerViewHolder target, View source) {
    this.target = target;

    target.mStructureName = Utils.findRequiredViewAsType(source, R.id.project_occurence_date, "field 'mStructureName'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectItemStructurePickerViewHolder target = this.target;
    // Because target is nulled after the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStructureName = null;
  }
}
