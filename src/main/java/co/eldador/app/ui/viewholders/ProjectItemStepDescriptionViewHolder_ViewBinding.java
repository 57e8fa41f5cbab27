/*
 * Binds the three views of a ProjectItemStepDescriptionViewHolder by id, with a type check, and
 * sets no click listeners, so unbind only has to clear the holder's fields.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectItemStepDescriptionViewHolder_ViewBinding implements Unbinder {
  private ProjectItemStepDescriptionViewHolder target;

  public ProjectItemStepDescriptionViewHolder_ViewBinding(
      ProjectItemStepDescriptionViewHolder target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.project_item_step_description, "field 'mLayout'", LinearLayout.class);
    target.mCardDescription = Utils.findRequiredViewAsType(source, R.id.project_item_step_description_text, "field 'mCardDescription'", TextView.class);
    target.mApprovalIcon = Utils.findRequiredViewAsType(source, R.id.project_item_step_approval_icon, "field 'mApprovalIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProjectItemStepDescriptionViewHolder target = this.target;
    // unbind can run only once; the second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the holder's view fields are null, so updateViewWithData must not be called on it
    // again.
    target.mLayout = null;
    target.mCardDescription = null;
    target.mApprovalIcon = null;
  }
}
