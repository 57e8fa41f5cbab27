package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.widget.TextView;
import co.eldador.app.R;

/**
 * Binds the view of DashboardTaskHeaderViewHolder (butterknife's generated binding). unbind may be called only once.
 */
public class DashboardTaskHeaderViewHolder_ViewBinding implements Unbinder {
  private DashboardTaskHeaderViewHolder target;

  public DashboardTaskHeaderViewHolder_ViewBinding(DashboardTaskHeaderViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dashboard_task_item_header_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardTaskHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
