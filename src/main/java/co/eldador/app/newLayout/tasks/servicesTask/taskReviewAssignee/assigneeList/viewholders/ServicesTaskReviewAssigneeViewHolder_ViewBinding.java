/*
 * Connects the base holder to its layout: it binds the date text view and sets a click listener on
 * the row's main layout that calls onAssigneeNameClicked. Subclass bindings call this constructor
 * first and finish their own unbind by calling this one.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskReviewAssigneeViewHolder_ViewBinding implements Unbinder {
  private ServicesTaskReviewAssigneeViewHolder target;

  private View mainLayoutView;

  @UiThread
  public ServicesTaskReviewAssigneeViewHolder_ViewBinding(
      final ServicesTaskReviewAssigneeViewHolder target, View source) {
    this.target = target;

    target.mTaskReviewAssigneeMessageDate = Utils.findRequiredViewAsType(source, R.id.task_review_assignee_message_date, "field 'mTaskReviewAssigneeMessageDate'", TextView.class);
    mainLayoutView = Utils.findRequiredView(source, R.id.main_layout, "method 'onAssigneeNameClicked'");
    // ButterKnife's debouncing listener helps keep a quick double tap from launching the
    // assignment twice.
    mainLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssigneeNameClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesTaskReviewAssigneeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskReviewAssigneeMessageDate = null;

    // Removing the listener drops the anonymous class's reference to the target holder.
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
  }
}
