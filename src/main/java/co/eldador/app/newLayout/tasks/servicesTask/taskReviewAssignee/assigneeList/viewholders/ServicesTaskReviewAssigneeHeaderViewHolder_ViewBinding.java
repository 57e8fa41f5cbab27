/*
 * Wires the header view holder to its layout: the constructor looks up four text views by id and
 * stores them in the holder's fields, and unbind clears those fields again. Each lookup is a
 * required one, so a layout missing any of these ids fails at construction.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskReviewAssigneeHeaderViewHolder_ViewBinding implements Unbinder {
  private ServicesTaskReviewAssigneeHeaderViewHolder target;

  @UiThread
  public ServicesTaskReviewAssigneeHeaderViewHolder_ViewBinding(
      ServicesTaskReviewAssigneeHeaderViewHolder target, View source) {
    this.target = target;

    target.mTaskReviewAssigneeCount = Utils.findRequiredViewAsType(source, R.id.task_review_assignee_count, "field 'mTaskReviewAssigneeCount'", TextView.class);
    target.mTaskReviewAssigneeSortBy = Utils.findRequiredViewAsType(source, R.id.task_review_assignee_sort_by, "field 'mTaskReviewAssigneeSortBy'", TextView.class);
    target.mTaskReviewAssigneeTaskStatus = Utils.findRequiredViewAsType(source, R.id.task_review_assignee_task_status, "field 'mTaskReviewAssigneeTaskStatus'", TextView.class);
    target.mTaskReviewAssigneeMessageAll = Utils.findRequiredViewAsType(source, R.id.task_review_assignee_message_all, "field 'mTaskReviewAssigneeMessageAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesTaskReviewAssigneeHeaderViewHolder target = this.target;
    // Clearing target first makes a second unbind fail loudly instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so the holder must not be bound again.
    target.mTaskReviewAssigneeCount = null;
    target.mTaskReviewAssigneeSortBy = null;
    target.mTaskReviewAssigneeTaskStatus = null;
    target.mTaskReviewAssigneeMessageAll = null;
  }
}
