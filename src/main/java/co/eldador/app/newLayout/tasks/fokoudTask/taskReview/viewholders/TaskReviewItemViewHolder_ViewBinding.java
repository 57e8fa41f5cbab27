/*
 * Connects the review row holder's fields to views inside its item layout, and disconnects them
 * again. The constructor lets the base binding fill the inherited fields, then looks up each of
 * this holder's six views by id. unbind nulls them before the base clears its own.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskReview.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskItemViewHolder_ViewBinding;

public class TaskReviewItemViewHolder_ViewBinding extends TaskItemViewHolder_ViewBinding {
  private TaskReviewItemViewHolder target;

  public TaskReviewItemViewHolder_ViewBinding(TaskReviewItemViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at construction if the layout lacks a view with that id or the view has
    // another type, so the layout and these fields must stay in step.
    target.mTaskTypeDate = Utils.findRequiredViewAsType(source, R.id.task_type_date, "field 'mTaskTypeDate'", TextView.class);
    target.mMultiComplete = Utils.findRequiredViewAsType(source, R.id.task_multi_complete, "field 'mMultiComplete'", ImageView.class);
    target.mTaskProgressView = Utils.findRequiredViewAsType(source, R.id.task_item_due_progress, "field 'mTaskProgressView'", ConstraintLayout.class);
    target.mTaskItemDueProgressbar = Utils.findRequiredViewAsType(source, R.id.task_item_due_progressbar, "field 'mTaskItemDueProgressbar'", ProgressBar.class);
    target.mTaskItemDueCount = Utils.findRequiredViewAsType(source, R.id.task_item_task_due_count, "field 'mTaskItemDueCount'", TextView.class);
    target.mTaskInReviewCount = Utils.findRequiredViewAsType(source, R.id.task_in_review_count, "field 'mTaskInReviewCount'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskReviewItemViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskTypeDate = null;
    target.mMultiComplete = null;
    target.mTaskProgressView = null;
    target.mTaskItemDueProgressbar = null;
    target.mTaskItemDueCount = null;
    target.mTaskInReviewCount = null;

    super.unbind();
  }
}
