/*
 * Binds the dashboard fragment's list, swipe-to-refresh container and network-error views to its
 * fields by looking each up by id in the source view, and clears them on unbind. The constructor
 * lets the parent binding run first, then keeps the target. Unbind may run only once: it nulls
 * these fields and then delegates to the parent.
 */
package co.eldador.app.newLayout.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class DashboardFragment_ViewBinding extends FKFragment_ViewBinding {
  /**
   * Set only between construction and unbind. Null afterwards, which is how a repeated unbind is
   * detected.
   */
  private DashboardFragment target;

  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.mDashboardRecyclerView = Utils.findRequiredViewAsType(source, R.id.dashboard_recyclerview, "field 'mDashboardRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.network_error_layout, "field 'mNetworkErrorLayout'", ConstraintLayout.class);
    target.mNetworkErrorMessage = Utils.findRequiredViewAsType(source, R.id.network_error_message, "field 'mNetworkErrorMessage'", TextView.class);
    target.mNetworkError = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'mNetworkError'", TextView.class);
    target.mNetworkErrorDescription = Utils.findRequiredViewAsType(source, R.id.network_error_description, "field 'mNetworkErrorDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // A second call fails loudly instead of doing nothing, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDashboardRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mNetworkErrorLayout = null;
    target.mNetworkErrorMessage = null;
    target.mNetworkError = null;
    target.mNetworkErrorDescription = null;

    // Parent fields are cleared last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
