/*
 * Connects the task count holder's fields to views in its item layout and attaches a click handler
 * to the child layout. The constructor lets the superclass binding run first and then fills this
 * holder's fields. unbind clears this holder's fields and listener and calls the superclass last,
 * reversing that order.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardReviewerTaskCountViewHolder_ViewBinding extends DashboardViewHolder_ViewBinding {
  /**
   * Non-null while bound; cleared in unbind so a second unbind is detected.
   */
  private DashboardReviewerTaskCountViewHolder target;

  private View dashboardChildLayoutView;

  public DashboardReviewerTaskCountViewHolder_ViewBinding(final DashboardReviewerTaskCountViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted string
    // names the field in that error.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_main_layout, "field 'mMainLayout'", ConstraintLayout.class);
    target.mDashboardTaskAllCaughtUpView = Utils.findRequiredViewAsType(source, R.id.dashboard_task_count_all_caught_up, "field 'mDashboardTaskAllCaughtUpView'", TextView.class);
    target.mDashboardInReviewLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_in_review_layout, "field 'mDashboardInReviewLayout'", ConstraintLayout.class);
    target.mDashboardTaskInReviewCountView = Utils.findRequiredViewAsType(source, R.id.dashboard_task_in_review_count, "field 'mDashboardTaskInReviewCountView'", TextView.class);
    target.mDashboardTaskInReviewIconComplete = Utils.findRequiredViewAsType(source, R.id.dashboard_task_in_review_icon_complete, "field 'mDashboardTaskInReviewIconComplete'", ImageView.class);
    target.mDashboardTaskCompletedTodayCountView = Utils.findRequiredViewAsType(source, R.id.dashboard_task_completed_today_count, "field 'mDashboardTaskCompletedTodayCountView'", TextView.class);
    target.mDashboardTaskCompletedTodayIconComplete = Utils.findRequiredViewAsType(source, R.id.dashboard_task_today_due_icon_complete, "field 'mDashboardTaskCompletedTodayIconComplete'", ImageView.class);
    target.mDashboardTaskCompletedThisWeekCountView = Utils.findRequiredViewAsType(source, R.id.dashboard_task_completed_this_week_count, "field 'mDashboardTaskCompletedThisWeekCountView'", TextView.class);
    target.mDashboardTaskCompletedThisWeekIconComplete = Utils.findRequiredViewAsType(source, R.id.dashboard_task_completed_this_week_icon_complete, "field 'mDashboardTaskCompletedThisWeekIconComplete'", ImageView.class);
    // Kept in a field so unbind can remove the click listener later.
    view = Utils.findRequiredView(source, R.id.dashboard_child_layout, "method 'viewAllButtonClick'");
    dashboardChildLayoutView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAllButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardReviewerTaskCountViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDashboardTaskAllCaughtUpView = null;
    target.mDashboardInReviewLayout = null;
    target.mDashboardTaskInReviewCountView = null;
    target.mDashboardTaskInReviewIconComplete = null;
    target.mDashboardTaskCompletedTodayCountView = null;
    target.mDashboardTaskCompletedTodayIconComplete = null;
    target.mDashboardTaskCompletedThisWeekCountView = null;
    target.mDashboardTaskCompletedThisWeekIconComplete = null;

    // Detaching the listener drops the view's reference to the holder.
    dashboardChildLayoutView.setOnClickListener(null);
    dashboardChildLayoutView = null;

    // Superclass fields are cleared only after this class's own fields and listener.
    super.unbind();
  }
}
