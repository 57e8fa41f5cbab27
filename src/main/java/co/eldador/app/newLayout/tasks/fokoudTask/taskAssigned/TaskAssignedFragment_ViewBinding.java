/*
 * Looks up the fragment's refresh layout and recycler view in the inflated view after the base
 * binding runs, and nulls them on unbind. Both lookups are required, so a layout missing either id
 * fails during binding.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskAssigned;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class TaskAssignedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TaskAssignedFragment target;

  public TaskAssignedFragment_ViewBinding(TaskAssignedFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskAssignedFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
