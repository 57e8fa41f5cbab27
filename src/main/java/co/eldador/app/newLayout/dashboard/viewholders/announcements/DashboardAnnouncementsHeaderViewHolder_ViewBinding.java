package co.eldador.app.newLayout.dashboard.viewholders.announcements;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardViewHolder_ViewBinding;

public class DashboardAnnouncementsHeaderViewHolder_ViewBinding extends DashboardViewHolder_ViewBinding {
  private DashboardAnnouncementsHeaderViewHolder target;

  private View view2131296577;

  public DashboardAnnouncementsHeaderViewHolder_ViewBinding(
      final DashboardAnnouncementsHeaderViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBadge = Utils.findRequiredViewAsType(source, R.id.dashboard_announcements_badge, "field 'mBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dashboard_announcements_view_all, "method 'onViewAllClick'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardAnnouncementsHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadge = null;

    view2131296577.setOnClickListener(null);
    view2131296577 = null;

    super.unbind();
  }
}
