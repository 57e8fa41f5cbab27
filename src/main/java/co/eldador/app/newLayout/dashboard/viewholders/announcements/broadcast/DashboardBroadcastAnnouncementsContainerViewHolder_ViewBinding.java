package co.eldador.app.newLayout.dashboard.viewholders.announcements.broadcast;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardViewHolder_ViewBinding;

public class DashboardBroadcastAnnouncementsContainerViewHolder_ViewBinding extends DashboardViewHolder_ViewBinding {
  private DashboardBroadcastAnnouncementsContainerViewHolder target;

  public DashboardBroadcastAnnouncementsContainerViewHolder_ViewBinding(
      DashboardBroadcastAnnouncementsContainerViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_child_layout, "field 'mLayout'", ConstraintLayout.class);
    target.mBroadcastEmptyView = Utils.findRequiredViewAsType(source, R.id.dashboard_broadcast_announcements_empty_view, "field 'mBroadcastEmptyView'", TextView.class);
    target.mBroadcastContainerRecyclerView = Utils.findRequiredViewAsType(source, R.id.dashboard_broadcast_announcements_container_recycler_view, "field 'mBroadcastContainerRecyclerView'", RecyclerView.class);
    target.mBroadcastCounterContainer = Utils.findRequiredViewAsType(source, R.id.dashboard_broadcast_announcements_counter_container, "field 'mBroadcastCounterContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DashboardBroadcastAnnouncementsContainerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mBroadcastEmptyView = null;
    target.mBroadcastContainerRecyclerView = null;
    target.mBroadcastCounterContainer = null;

    super.unbind();
  }
}
