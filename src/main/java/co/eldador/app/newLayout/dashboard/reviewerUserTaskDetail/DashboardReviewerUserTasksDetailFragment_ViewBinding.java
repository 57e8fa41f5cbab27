/*
 * Binds the reviewer user-task detail fragment's fields to views found by id in the inflated
 * source view, after the base binding has run. It also routes a debounced click on the
 * network-error retry button to the fragment's OnRetryButtonClick. unbind reverses every step: it
 * nulls the fields, detaches the click listener, then hands over to the base unbind. Each lookup
 * is a required one, so a layout that lacks an id, or holds a view of another type, fails while
 * the binding is being built.
 */
package co.eldador.app.newLayout.dashboard.reviewerUserTaskDetail;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class DashboardReviewerUserTasksDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as cleared.
   */
  private DashboardReviewerUserTasksDetailFragment target;

  /**
   * Kept only so that unbind can remove the click listener it sets on the retry button.
   */
  private View view7f090159;

  public DashboardReviewerUserTasksDetailFragment_ViewBinding(
      final DashboardReviewerUserTasksDetailFragment target, View source) {
    // The base binding fills in the base fragment's own fields before this class sets the subclass
    // fields.
    super(target, source);

    this.target = target;

    target.mDashboardRecyclerView = Utils.findRequiredViewAsType(source, R.id.dashboard_recyclerview, "field 'mDashboardRecyclerView'", RecyclerView.class);
    target.mActivityToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActivityToolbar'", Toolbar.class);
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_reviewer_task_users_detail_network_error, "field 'mNetworkErrorLayout'", ConstraintLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_reviewer_task_users_detail_loading, "field 'mLoadingLayout'", ConstraintLayout.class);
    target.mConnectionErrorLayout = Utils.findRequiredViewAsType(source, R.id.connection_error_layout, "field 'mConnectionErrorLayout'", ConstraintLayout.class);
    target.mNetworkError = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'mNetworkError'", TextView.class);
    target.mConnectionErrorMessage = Utils.findRequiredViewAsType(source, R.id.network_error_message, "field 'mConnectionErrorMessage'", TextView.class);
    target.mNetworkErrorDescription = Utils.findRequiredViewAsType(source, R.id.network_error_description, "field 'mNetworkErrorDescription'", TextView.class);
    target.mNetworkErrorMessage = Utils.findRequiredViewAsType(source, R.id.dashboard_network_error_message, "field 'mNetworkErrorMessage'", TextView.class);
    target.mNetworkErrorTitle = Utils.findRequiredViewAsType(source, R.id.dashboard_network_error_title, "field 'mNetworkErrorTitle'", TextView.class);
    target.mNetworkErrorResponseCode = Utils.findRequiredViewAsType(source, R.id.dashboard_network_error_response_code, "field 'mNetworkErrorResponseCode'", TextView.class);
    target.mNetworkErrorResponseMessage = Utils.findRequiredViewAsType(source, R.id.dashboard_network_error_response_message, "field 'mNetworkErrorResponseMessage'", TextView.class);
    // The string names the target method so that Butterknife's error message points to it if the
    // retry button is missing.
    view7f090159 = Utils.findRequiredView(source, R.id.dashboard_network_error_retry_button, "method 'OnRetryButtonClick'");
    // The debouncing listener collapses rapid repeated taps, so a double tap starts only one
    // retry.
    view7f090159.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRetryButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local and then nulling it makes a second unbind throw instead of
    // clearing an already-cleared fragment again.
    DashboardReviewerUserTasksDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDashboardRecyclerView = null;
    target.mActivityToolbar = null;
    target.mActionbarTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mNetworkErrorLayout = null;
    target.mLoadingLayout = null;
    target.mConnectionErrorLayout = null;
    target.mNetworkError = null;
    target.mConnectionErrorMessage = null;
    target.mNetworkErrorDescription = null;
    target.mNetworkErrorMessage = null;
    target.mNetworkErrorTitle = null;
    target.mNetworkErrorResponseCode = null;
    target.mNetworkErrorResponseMessage = null;

    // Removing the listener drops the anonymous class, which still references the fragment through
    // the captured target.
    view7f090159.setOnClickListener(null);
    view7f090159 = null;

    // The base unbind runs last, after this subclass has cleared its own fields.
    super.unbind();
  }
}
