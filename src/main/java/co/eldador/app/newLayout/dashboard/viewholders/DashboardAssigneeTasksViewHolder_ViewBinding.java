/*
 * Binds the assignee-tasks view holder's recycler view to its view in the layout and releases it
 * again. It builds on the base dashboard binding, whose constructor runs first.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardAssigneeTasksViewHolder_ViewBinding extends DashboardViewHolder_ViewBinding {
  private DashboardAssigneeTasksViewHolder target;

  @UiThread
  public DashboardAssigneeTasksViewHolder_ViewBinding(DashboardAssigneeTasksViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Looks up the view by id and casts it to RecyclerView. A missing or mistyped view fails here,
    // and the quoted field name appears in the error.
    target.mAssigneeTasksRecyclerView = Utils.findRequiredViewAsType(source, R.id.dashboard_assignee_recycler_view, "field 'mAssigneeTasksRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DashboardAssigneeTasksViewHolder target = this.target;
    // A second unbind fails fast instead of nulling fields twice. This class's own field is
    // cleared before the base class clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAssigneeTasksRecyclerView = null;

    super.unbind();
  }
}
