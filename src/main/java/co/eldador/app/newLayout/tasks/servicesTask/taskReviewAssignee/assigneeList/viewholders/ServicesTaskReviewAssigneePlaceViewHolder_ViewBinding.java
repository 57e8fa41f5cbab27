/*
 * Adds the place holder's single text view on top of the base binding, which supplies the date
 * view and the row click.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskReviewAssigneePlaceViewHolder_ViewBinding extends ServicesTaskReviewAssigneeViewHolder_ViewBinding {
  private ServicesTaskReviewAssigneePlaceViewHolder target;

  @UiThread
  public ServicesTaskReviewAssigneePlaceViewHolder_ViewBinding(
      ServicesTaskReviewAssigneePlaceViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // This is the same id the item binding uses, and the layout must provide it or construction
    // fails.
    target.mTaskReviewAssigneePlace = Utils.findRequiredViewAsType(source, R.id.task_review_assignee_place, "field 'mTaskReviewAssigneePlace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesTaskReviewAssigneePlaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskReviewAssigneePlace = null;

    // Clears this level's field before the base releases the click listener.
    super.unbind();
  }
}
