/*
 * Binds the fragment's swipe-refresh layout and recycler view by id after the base binding. unbind
 * nulls them and throws if it is called a second time.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskScheduled;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class TaskScheduledFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TaskScheduledFragment target;

  public TaskScheduledFragment_ViewBinding(TaskScheduledFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required: a missing id or a wrong view type fails binding, which happens
    // before setupView runs.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskScheduledFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the base unbind, the reverse of the order used at construction.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
