/*
 * Wires the two header views into a ProjectItemStepHeaderViewHolder when it is constructed, and
 * clears them again in unbind. findRequiredViewAsType fails with an exception if either id is
 * missing from the layout or belongs to a view of another type.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

/**
 * Butterknife view binding for ProjectItemStepHeaderViewHolder
 */
public class ProjectItemStepHeaderViewHolder_ViewBinding implements Unbinder {
  private ProjectItemStepHeaderViewHolder target;

  public ProjectItemStepHeaderViewHolder_ViewBinding(ProjectItemStepHeaderViewHolder target, View source) {
    this.target = target;

    target.mHeaderIcon = Utils.findRequiredViewAsType(source, R.id.project_item_step_header_icon, "field 'mHeaderIcon'", ImageView.class);
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.project_item_step_header_text, "field 'mHeaderText'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectItemStepHeaderViewHolder target = this.target;
    // unbind can run only once per binding, because a second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderIcon = null;
    target.mHeaderText = null;
  }
}
