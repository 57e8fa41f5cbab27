/*
 * Binds the reviewer past-due holder's main layout and recycler view to views from its layout and
 * clears both on unbind. It builds on the base dashboard binding.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardReviewerAssigneePastDueViewHolder_ViewBinding extends DashboardViewHolder_ViewBinding {
  private DashboardReviewerAssigneePastDueViewHolder target;

  @UiThread
  public DashboardReviewerAssigneePastDueViewHolder_ViewBinding(
      DashboardReviewerAssigneePastDueViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the view is missing or has another type, and the message
    // names the field.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_main_layout, "field 'mMainLayout'", ConstraintLayout.class);
    target.mDashboardReviewerRecyclerView = Utils.findRequiredViewAsType(source, R.id.dashboard_assignee_recycler_view, "field 'mDashboardReviewerRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DashboardReviewerAssigneePastDueViewHolder target = this.target;
    // A second unbind throws. This class's own fields are nulled first, then the base binding
    // clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDashboardReviewerRecyclerView = null;

    super.unbind();
  }
}
