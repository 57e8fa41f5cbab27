/*
 * Binds the posts container holder's three views by id on top of what the base
 * DashboardViewHolder_ViewBinding binds, which super runs first. unbind clears this class's fields
 * and then hands off to the base unbind. A second call throws because target is already null.
 */
package co.eldador.app.newLayout.dashboard.viewholders.announcements;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardViewHolder_ViewBinding;

public class DashboardAnnouncementsPostsContainerViewHolder_ViewBinding extends DashboardViewHolder_ViewBinding {
  private DashboardAnnouncementsPostsContainerViewHolder target;

  @UiThread
  public DashboardAnnouncementsPostsContainerViewHolder_ViewBinding(
      DashboardAnnouncementsPostsContainerViewHolder target, View source) {
    // Base bindings are made first, so the base fields exist before these lookups run.
    super(target, source);

    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_child_layout, "field 'mLayout'", ConstraintLayout.class);
    target.mPostsContainerRecyclerView = Utils.findRequiredViewAsType(source, R.id.dashboard_announcements_posts_container_recycler_view, "field 'mPostsContainerRecyclerView'", RecyclerView.class);
    target.mPostsCounterContainer = Utils.findRequiredViewAsType(source, R.id.dashboard_announcements_posts_counter_container, "field 'mPostsCounterContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardAnnouncementsPostsContainerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mPostsContainerRecyclerView = null;
    target.mPostsCounterContainer = null;

    // Calling super last lets the base class release its own bindings after this class's fields
    // are gone, as @CallSuper on the override requires.
    super.unbind();
  }
}
