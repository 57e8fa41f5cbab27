/*
 * Attaches the fragment's four view fields to views found by id in the inflated layout and
 * detaches them again on unbind. The parent binding runs its setup first and its teardown last.
 */
package co.eldador.app.newLayout.broadcast;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class BroadcastMessageDetailFragment_ViewBinding extends FKFragment_ViewBinding {
  private BroadcastMessageDetailFragment target;

  public BroadcastMessageDetailFragment_ViewBinding(BroadcastMessageDetailFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time.
    target.mActionBarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionBarTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.broadcast_feed_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mBroadcastFeedRecyclerView = Utils.findRequiredViewAsType(source, R.id.broadcast_feed_recyclerview, "field 'mBroadcastFeedRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BroadcastMessageDetailFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail with this exception rather than
    // run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBarTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mBroadcastFeedRecyclerView = null;
    target.mToolbar = null;

    super.unbind();
  }
}
