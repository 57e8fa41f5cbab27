/*
 * Binds the name and status TextViews of a DashboardTaskItemViewHolder and routes taps on the name
 * view to onAssigneeTaskItemClick. unbind clears both fields and the listener and may run only
 * once.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardTaskItemViewHolder_ViewBinding implements Unbinder {
  private DashboardTaskItemViewHolder target;

  private View view7f090175;

  @UiThread
  public DashboardTaskItemViewHolder_ViewBinding(final DashboardTaskItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then throws
    // IllegalStateException if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.dashboard_task_item, "field 'mDashboardTaskItem' and method 'onAssigneeTaskItemClick'");
    target.mDashboardTaskItem = Utils.castView(view, R.id.dashboard_task_item, "field 'mDashboardTaskItem'", TextView.class);
    view7f090175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssigneeTaskItemClick();
      }
    });
    // Throws IllegalStateException if the status id is missing from source or is not a TextView.
    target.mDashboardTaskItemStatus = Utils.findRequiredViewAsType(source, R.id.dashboard_task_item_status, "field 'mDashboardTaskItemStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardTaskItemViewHolder target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDashboardTaskItem = null;
    target.mDashboardTaskItemStatus = null;

    view7f090175.setOnClickListener(null);
    view7f090175 = null;
  }
}
