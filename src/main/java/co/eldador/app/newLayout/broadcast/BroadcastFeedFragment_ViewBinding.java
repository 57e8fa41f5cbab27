/*
 * Binds and releases the feed fragment's six views for ButterKnife. The constructor looks up each
 * view by id in the inflated layout and assigns it to the matching field, failing if a view is
 * missing or has the wrong type. unbind clears those fields, and the parent binding handles
 * anything declared on the base class.
 */
package co.eldador.app.newLayout.broadcast;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class BroadcastFeedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BroadcastFeedFragment target;

  /**
   * Called through ButterKnife.bind; super runs first so the base fragment's bindings are set
   * before these fields.
   */
  public BroadcastFeedFragment_ViewBinding(BroadcastFeedFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mActivityToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActivityToolbar'", Toolbar.class);
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.broadcast_feed_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.network_error_layout, "field 'mNetworkErrorLayout'", ConstraintLayout.class);
    target.mNetworkErrorMessage = Utils.findRequiredViewAsType(source, R.id.network_error_message, "field 'mNetworkErrorMessage'", TextView.class);
    target.mBroadcastFeedRecyclerView = Utils.findRequiredViewAsType(source, R.id.broadcast_feed_recyclerview, "field 'mBroadcastFeedRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BroadcastFeedFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityToolbar = null;
    target.mActionbarTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mNetworkErrorLayout = null;
    target.mNetworkErrorMessage = null;
    target.mBroadcastFeedRecyclerView = null;

    super.unbind();
  }
}
