/*
 * Binds the task calendar list row's views into its view holder's fields, and routes clicks on the
 * row's main layout to the holder's onTaskItemClick. The constructor resolves every view from the
 * inflated source view and attaches a debounced click listener. unbind reverses this by nulling
 * the holder's fields and detaching the listener. It can run only once, because the cleared target
 * is what marks the binding as finished.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders.taskList;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.MiddleEllipsizeMultilineTextView;

public class TaskCalendarListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then rejects a second call.
   */
  private TaskCalendarListItemViewHolder target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View mainLayoutView;

  public TaskCalendarListItemViewHolder_ViewBinding(final TaskCalendarListItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view is of another type, so the layout must contain all eight ids and the main layout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'mTitle'", MiddleEllipsizeMultilineTextView.class);
    target.mMultiComplete = Utils.findRequiredViewAsType(source, R.id.task_multi_complete, "field 'mMultiComplete'", ImageView.class);
    target.mTaskStatus = Utils.findRequiredViewAsType(source, R.id.task_status, "field 'mTaskStatus'", TextView.class);
    target.mTaskTypeDate = Utils.findRequiredViewAsType(source, R.id.task_type_date, "field 'mTaskTypeDate'", TextView.class);
    target.mTaskProgressView = Utils.findRequiredViewAsType(source, R.id.task_item_due_progress, "field 'mTaskProgressView'", ConstraintLayout.class);
    target.mTaskItemDueProgressbar = Utils.findRequiredViewAsType(source, R.id.task_item_due_progressbar, "field 'mTaskItemDueProgressbar'", ProgressBar.class);
    target.mTaskItemDueCount = Utils.findRequiredViewAsType(source, R.id.task_item_task_due_count, "field 'mTaskItemDueCount'", TextView.class);
    target.mTaskInReviewCount = Utils.findRequiredViewAsType(source, R.id.task_in_review_count, "field 'mTaskInReviewCount'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.main_layout, "method 'onTaskItemClick'");
    mainLayoutView = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // triggers onTaskItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
      	target.onTaskItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    TaskCalendarListItemViewHolder target = this.target;
    // Calling unbind twice ends here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMultiComplete = null;
    target.mTaskStatus = null;
    target.mTaskTypeDate = null;
    target.mTaskProgressView = null;
    target.mTaskItemDueProgressbar = null;
    target.mTaskItemDueCount = null;
    target.mTaskInReviewCount = null;

    // Detaching the listener breaks the link from the view back to the holder through the
    // anonymous listener, which still captures the target.
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
  }
}
