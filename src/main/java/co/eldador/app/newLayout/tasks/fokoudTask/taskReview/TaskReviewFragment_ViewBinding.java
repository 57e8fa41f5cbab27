/*
 * Binds the review fragment's swipe refresh layout and recycler view after the base fragment
 * binding has run. unbind nulls these two fields, then lets the base binding clear its own. A
 * second unbind throws, because the stored target is already cleared.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskReview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class TaskReviewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TaskReviewFragment target;

  public TaskReviewFragment_ViewBinding(TaskReviewFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // The base unbind runs last, so the base binding releases its own bindings after this class
    // has cleared its fields.
    super.unbind();
  }
}
