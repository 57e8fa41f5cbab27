/*
 * Looks up the required title TextView in the row view and stores it on a
 * DashboardReviewerUserTasksDetailTitleViewHolder. unbind clears that field and may run only once.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardReviewerUserTasksDetailTitleViewHolder_ViewBinding implements Unbinder {
  private DashboardReviewerUserTasksDetailTitleViewHolder target;

  @UiThread
  public DashboardReviewerUserTasksDetailTitleViewHolder_ViewBinding(
      DashboardReviewerUserTasksDetailTitleViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing from source or is not a TextView.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.dashboard_reviewer_task_detail_title, "field 'mUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardReviewerUserTasksDetailTitleViewHolder target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
  }
}
