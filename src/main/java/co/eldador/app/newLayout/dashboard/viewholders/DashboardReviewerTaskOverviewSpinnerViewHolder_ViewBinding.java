/*
 * Links the overview spinner holder to its layout by looking up both spinners by id and storing
 * them in its fields. unbind clears those fields and throws if called a second time.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardReviewerTaskOverviewSpinnerViewHolder_ViewBinding implements Unbinder {

  private DashboardReviewerTaskOverviewSpinnerViewHolder target;

  public DashboardReviewerTaskOverviewSpinnerViewHolder_ViewBinding(
      DashboardReviewerTaskOverviewSpinnerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view found is not a Spinner.
    target.mOverviewTaskTypeSpinner = Utils.findRequiredViewAsType(source, R.id.reviewer_task_type_spinner, "field 'mOverviewTaskTypeSpinner'", Spinner.class);
    target.mOverviewTaskRangeTypeSpinner = Utils.findRequiredViewAsType(source, R.id.reviewer_task_range_type_spinner, "field 'mOverviewTaskRangeTypeSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    DashboardReviewerTaskOverviewSpinnerViewHolder target = this.target;
    // Clearing target first makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOverviewTaskTypeSpinner = null;
    target.mOverviewTaskRangeTypeSpinner = null;
  }
}
