/*
 * Binds the feed fragment's RecyclerView field after the base fragment binding, and on unbind
 * clears that field and then the base bindings; a second unbind throws because the target is
 * already null.
 */
package co.eldador.app.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class FeedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FeedFragment target;

  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mFeedRecyclerView = Utils.findRequiredViewAsType(source, R.id.feed_recycler_view, "field 'mFeedRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedRecyclerView = null;

    super.unbind();
  }
}
