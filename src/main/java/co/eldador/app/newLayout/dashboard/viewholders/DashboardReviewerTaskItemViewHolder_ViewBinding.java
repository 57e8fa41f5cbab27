/*
 * Connects the task item view holder to its layout. The constructor looks up each view by id,
 * stores it in the holder's fields and makes the child layout forward taps to
 * onDashboardReviewerTaskItemClick; unbind reverses all of that. unbind may run once, and a second
 * call throws.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardReviewerTaskItemViewHolder_ViewBinding implements Unbinder {

  private DashboardReviewerTaskItemViewHolder target;

  private View childLayoutView;

  public DashboardReviewerTaskItemViewHolder_ViewBinding(final DashboardReviewerTaskItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if source lacks
    // child_layout.
    view = Utils.findRequiredView(source, R.id.child_layout, "field 'mChildLayout' and method 'onDashboardReviewerTaskItemClick'");
    target.mChildLayout = Utils.castView(view, R.id.child_layout, "field 'mChildLayout'", ConstraintLayout.class);
    // Kept so unbind can detach the click listener after the holder's own field has been cleared.
    childLayoutView = view;
    // DebouncingOnClickListener ignores taps that arrive before the main thread re-enables it, so
    // a quick double tap posts one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDashboardReviewerTaskItemClick();
      }
    });
    // Each lookup also checks the view's class and throws if it is not the expected type.
    target.mDashboardTaskName = Utils.findRequiredViewAsType(source, R.id.dashboard_task_item_task_name, "field 'mDashboardTaskName'", TextView.class);
    target.mDashboardAssigneeCount = Utils.findRequiredViewAsType(source, R.id.dashboard_task_item_assignee_task_count, "field 'mDashboardAssigneeCount'", TextView.class);
    target.mDashboardCountProgressView = Utils.findRequiredViewAsType(source, R.id.dashboard_task_item_due_progress, "field 'mDashboardCountProgressView'", ConstraintLayout.class);
    target.mRoundHashAndDate = Utils.findRequiredViewAsType(source, R.id.dashboard_task_item_round_hash, "field 'mRoundHashAndDate'", TextView.class);
    target.mDashboardTaskItemDueProgressbar = Utils.findRequiredViewAsType(source, R.id.dashboard_task_item_due_progressbar, "field 'mDashboardTaskItemDueProgressbar'", ProgressBar.class);
    target.mDashboardTaskItemDueCount = Utils.findRequiredViewAsType(source, R.id.dashboard_task_item_task_due_count, "field 'mDashboardTaskItemDueCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardReviewerTaskItemViewHolder target = this.target;
    // Clearing target first makes a repeat call fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChildLayout = null;
    target.mDashboardTaskName = null;
    target.mDashboardAssigneeCount = null;
    target.mDashboardCountProgressView = null;
    target.mRoundHashAndDate = null;
    target.mDashboardTaskItemDueProgressbar = null;
    target.mDashboardTaskItemDueCount = null;

    // Removes the tap forwarding so the layout no longer calls into a holder that has been
    // unbound.
    childLayoutView.setOnClickListener(null);
    childLayoutView = null;
  }
}
