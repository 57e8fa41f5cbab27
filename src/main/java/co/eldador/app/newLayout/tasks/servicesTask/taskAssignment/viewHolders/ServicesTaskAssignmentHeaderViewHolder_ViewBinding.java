/*
 * Attaches ServicesTaskAssignmentHeaderViewHolder to its layout with Butter Knife: the constructor
 * finds the main layout and both text views by id and assigns them to the holder, and unbind sets
 * those fields back to null.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskAssignmentHeaderViewHolder_ViewBinding implements Unbinder {
  private ServicesTaskAssignmentHeaderViewHolder target;

  @UiThread
  public ServicesTaskAssignmentHeaderViewHolder_ViewBinding(ServicesTaskAssignmentHeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time, naming the quoted field, if the layout lacks the id or the
    // view has another type.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", ConstraintLayout.class);
    target.mAssigneeName = Utils.findRequiredViewAsType(source, R.id.services_task_assignment_assignee_name, "field 'mAssigneeName'", TextView.class);
    target.mAssigneePlace = Utils.findRequiredViewAsType(source, R.id.services_task_assignment_assignee_place, "field 'mAssigneePlace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesTaskAssignmentHeaderViewHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mAssigneeName = null;
    target.mAssigneePlace = null;
  }
}
