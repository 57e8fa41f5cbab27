/*
 * Connects the list fragment's swipe-refresh layout and RecyclerView by id on construction and
 * nulls them on unbind. It chains to the base fragment binding, whose fields are bound first and
 * cleared last. A lookup throws if a view is missing or has the wrong type, and a second unbind
 * throws IllegalStateException.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class ServicesTaskListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ServicesTaskListFragment target;

  public ServicesTaskListFragment_ViewBinding(ServicesTaskListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.services_task_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServicesTaskListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
