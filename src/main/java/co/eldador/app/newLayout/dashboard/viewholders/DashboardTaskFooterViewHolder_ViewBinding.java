/*
 * Routes taps on the view-all view of a DashboardTaskFooterViewHolder to onViewAllClick. unbind
 * detaches that listener and may run only once.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardTaskFooterViewHolder_ViewBinding implements Unbinder {
  private DashboardTaskFooterViewHolder target;

  private View view7f090143;

  @UiThread
  public DashboardTaskFooterViewHolder_ViewBinding(final DashboardTaskFooterViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the view-all id is missing from source.
    view = Utils.findRequiredView(source, R.id.dashboard_assignee_task_view_all, "method 'onViewAllClick'");
    view7f090143 = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardTaskFooterViewHolder target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view7f090143.setOnClickListener(null);
    view7f090143 = null;
  }
}
