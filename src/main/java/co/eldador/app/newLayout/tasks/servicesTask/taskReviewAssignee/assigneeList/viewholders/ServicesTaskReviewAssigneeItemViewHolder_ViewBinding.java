/*
 * Extends the base binding, so one instance wires both the inherited date view and row click and
 * this holder's three text views. unbind clears this holder's fields, then delegates to the base.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskReviewAssigneeItemViewHolder_ViewBinding extends ServicesTaskReviewAssigneeViewHolder_ViewBinding {
  private ServicesTaskReviewAssigneeItemViewHolder target;

  @UiThread
  public ServicesTaskReviewAssigneeItemViewHolder_ViewBinding(
      ServicesTaskReviewAssigneeItemViewHolder target, View source) {
    // The super constructor must run first; it binds the base fields and attaches the click
    // listener.
    super(target, source);

    this.target = target;

    target.mTaskReviewAssigneeName = Utils.findRequiredViewAsType(source, R.id.task_review_assignee_name, "field 'mTaskReviewAssigneeName'", TextView.class);
    target.mTaskReviewAssigneePlace = Utils.findRequiredViewAsType(source, R.id.task_review_assignee_place, "field 'mTaskReviewAssigneePlace'", TextView.class);
    // Uses the same id as the base's date field, so two fields end up pointing at one view.
    target.mTaskReviewCompletionDate = Utils.findRequiredViewAsType(source, R.id.task_review_assignee_message_date, "field 'mTaskReviewCompletionDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesTaskReviewAssigneeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskReviewAssigneeName = null;
    target.mTaskReviewAssigneePlace = null;
    target.mTaskReviewCompletionDate = null;

    // Each binding level keeps its own target reference, so the base runs its own check for an
    // earlier unbind.
    super.unbind();
  }
}
