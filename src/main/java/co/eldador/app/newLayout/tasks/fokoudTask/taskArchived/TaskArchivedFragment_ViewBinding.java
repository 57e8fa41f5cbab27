/*
 * Assigns the fragment's swipe-refresh layout and recycler view from the inflated view after the
 * base binding runs, and clears them on unbind.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskArchived;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class TaskArchivedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TaskArchivedFragment target;

  public TaskArchivedFragment_ViewBinding(TaskArchivedFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either view id is missing from the layout or belongs to a view of another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskArchivedFragment target = this.target;
    // A second unbind is rejected; the fields are cleared before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
