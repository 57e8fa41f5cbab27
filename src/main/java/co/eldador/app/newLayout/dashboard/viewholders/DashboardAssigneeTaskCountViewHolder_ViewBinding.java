/*
 * Assigns the count row's nine views, found by id in the row view, to the holder's fields after
 * the base holder's binding. It also routes a debounced click on the row's child layout to
 * viewAllButtonClick. unbind nulls those fields and detaches that listener before running the base
 * unbind. The lookups are required ones, so a missing id or a view of the wrong type fails while
 * the binding is built.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardAssigneeTaskCountViewHolder_ViewBinding extends DashboardViewHolder_ViewBinding {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private DashboardAssigneeTaskCountViewHolder target;

  /**
   * Holds the clickable child layout so that unbind can remove its listener.
   */
  private View view7f090147;

  public DashboardAssigneeTaskCountViewHolder_ViewBinding(final DashboardAssigneeTaskCountViewHolder target,
                                                          View source) {
    // The base binding runs first and fills in the fields that the base holder declares.
    super(target, source);

    this.target = target;

    target.mDashboardTaskAllCaughtUpView = Utils.findRequiredViewAsType(source, R.id.dashboard_task_count_all_caught_up, "field 'mDashboardTaskAllCaughtUpView'", TextView.class);
    target.mDashboardPastDueCountView = Utils.findRequiredViewAsType(source, R.id.dashboard_task_past_due_count, "field 'mDashboardPastDueCountView'", TextView.class);
    target.mDashboardPastDueIconComplete = Utils.findRequiredViewAsType(source, R.id.dashboard_task_past_due_icon_complete, "field 'mDashboardPastDueIconComplete'", ImageView.class);
    target.mDashboardTodayDueCountView = Utils.findRequiredViewAsType(source, R.id.dashboard_task_today_due_count, "field 'mDashboardTodayDueCountView'", TextView.class);
    target.mDashboardTodayDueIconComplete = Utils.findRequiredViewAsType(source, R.id.dashboard_task_today_due_icon_complete, "field 'mDashboardTodayDueIconComplete'", ImageView.class);
    target.mDashboardWeekDueCountView = Utils.findRequiredViewAsType(source, R.id.dashboard_task_this_week_due_count, "field 'mDashboardWeekDueCountView'", TextView.class);
    target.mDashboardWeekDueIconComplete = Utils.findRequiredViewAsType(source, R.id.dashboard_task_this_week_due_icon_complete, "field 'mDashboardWeekDueIconComplete'", ImageView.class);
    target.mDashboardOngoingCountView = Utils.findRequiredViewAsType(source, R.id.dashboard_task_ongoing_due_count, "field 'mDashboardOngoingCountView'", TextView.class);
    target.mDashboardOngoingIconComplete = Utils.findRequiredViewAsType(source, R.id.dashboard_task_ongoing_due_icon_complete, "field 'mDashboardOngoingIconComplete'", ImageView.class);
    // The string names the handler so that a missing view produces a readable error.
    view7f090147 = Utils.findRequiredView(source, R.id.dashboard_child_layout, "method 'viewAllButtonClick'");
    // Debouncing keeps a quick double tap from posting the open-tab event twice.
    view7f090147.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAllButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling the field before clearing the views turns a repeated unbind into an
    // IllegalStateException.
    DashboardAssigneeTaskCountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDashboardTaskAllCaughtUpView = null;
    target.mDashboardPastDueCountView = null;
    target.mDashboardPastDueIconComplete = null;
    target.mDashboardTodayDueCountView = null;
    target.mDashboardTodayDueIconComplete = null;
    target.mDashboardWeekDueCountView = null;
    target.mDashboardWeekDueIconComplete = null;
    target.mDashboardOngoingCountView = null;
    target.mDashboardOngoingIconComplete = null;

    // Drops the listener, which holds the holder through the captured target.
    view7f090147.setOnClickListener(null);
    view7f090147 = null;

    // The base holder's fields are cleared last.
    super.unbind();
  }
}
