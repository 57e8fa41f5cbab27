/*
 * Binds the occurrence date TextView of ProjectItemOccurencePickerViewHolder and clears it on
 * unbind. The holder wires row clicks itself, so no listener is stored here; unbind throws if it
 * runs a second time.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectItemOccurencePickerViewHolder_ViewBinding implements Unbinder {
  private ProjectItemOccurencePickerViewHolder target;

  public ProjectItemOccurencePickerViewHolder_ViewBinding(
      ProjectItemOccurencePickerViewHolder target, View source) {
    this.target = target;

    target.mOccurenceDate = Utils.findRequiredViewAsType(source, R.id.project_occurence_date, "field 'mOccurenceDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectItemOccurencePickerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOccurenceDate = null;
  }
}
