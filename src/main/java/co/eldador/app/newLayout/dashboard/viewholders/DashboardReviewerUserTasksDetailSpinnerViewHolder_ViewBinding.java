/*
 * Connects a DashboardReviewerUserTasksDetailSpinnerViewHolder to its row view. The constructor
 * stores the spinner on the holder and routes taps on the message view to the holder's click
 * handler. unbind clears the spinner field and removes the click listener, and it may run only
 * once.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardReviewerUserTasksDetailSpinnerViewHolder_ViewBinding implements Unbinder {
  private DashboardReviewerUserTasksDetailSpinnerViewHolder target;

  private View view7f090160;

  @UiThread
  public DashboardReviewerUserTasksDetailSpinnerViewHolder_ViewBinding(
      final DashboardReviewerUserTasksDetailSpinnerViewHolder target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw IllegalStateException when the id is missing from
    // source, so a layout without either view fails at bind time.
    target.mTaskRangeTypeSpinner = Utils.findRequiredViewAsType(source, R.id.dashboard_reviewer_user_tasks_detail_spinner, "field 'mTaskRangeTypeSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.dashboard_reviewer_task_detail_list_item_message, "method 'onDashboardReviewerTaskDetailMessageClick'");
    // Kept so that unbind can detach the listener from this same view.
    view7f090160 = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDashboardReviewerTaskDetailMessageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardReviewerUserTasksDetailSpinnerViewHolder target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskRangeTypeSpinner = null;

    view7f090160.setOnClickListener(null);
    view7f090160 = null;
  }
}
