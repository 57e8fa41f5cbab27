/*
 * Binds DashboardReviewerTaskViewHolder's main layout and task list by id, after the parent
 * binding has bound its own views. unbind nulls both fields and then unbinds the parent.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardReviewerTaskViewHolder_ViewBinding extends DashboardViewHolder_ViewBinding {
  private DashboardReviewerTaskViewHolder target;

  @UiThread
  public DashboardReviewerTaskViewHolder_ViewBinding(DashboardReviewerTaskViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has a
    // different type.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_main_layout, "field 'mMainLayout'", ConstraintLayout.class);
    target.mDashboardReviewerOngoingRecyclerView = Utils.findRequiredViewAsType(source, R.id.dashboard_assignee_recycler_view, "field 'mDashboardReviewerOngoingRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DashboardReviewerTaskViewHolder target = this.target;
    // unbind may run only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDashboardReviewerOngoingRecyclerView = null;

    // This class's fields are cleared before the parent binding clears its own.
    super.unbind();
  }
}
