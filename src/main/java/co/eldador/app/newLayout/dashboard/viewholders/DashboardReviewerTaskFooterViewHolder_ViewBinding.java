/*
 * Connects the footer holder's divider field and view-all click handler, and unbind removes both.
 * A second unbind throws.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardReviewerTaskFooterViewHolder_ViewBinding implements Unbinder {
  private DashboardReviewerTaskFooterViewHolder target;

  private View viewAllView;

  public DashboardReviewerTaskFooterViewHolder_ViewBinding(
      final DashboardReviewerTaskFooterViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id.
    target.view = Utils.findRequiredView(source, R.id.divider_top_margin, "field 'view'");
    view = Utils.findRequiredView(source, R.id.dashboard_assignee_task_view_all, "method 'onViewAllClick'");
    viewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardReviewerTaskFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;

    // Removing the listener drops the view's reference to the holder.
    viewAllView.setOnClickListener(null);
    viewAllView = null;
  }
}
