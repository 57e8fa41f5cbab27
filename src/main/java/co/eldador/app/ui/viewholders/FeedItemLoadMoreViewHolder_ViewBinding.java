/*
 * Binds the load-more button and spinner, and routes debounced button taps to onLoadMoreClick.
 * unbind clears both fields, detaches the listener, and throws if it is called twice.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class FeedItemLoadMoreViewHolder_ViewBinding implements Unbinder {
  private FeedItemLoadMoreViewHolder target;

  /**
   * Button view, kept only so unbind can remove its click listener.
   */
  private View view2131296815;

  public FeedItemLoadMoreViewHolder_ViewBinding(final FeedItemLoadMoreViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.feed_item_load_more_button, "field 'mLoadMoreButton' and method 'onLoadMoreClick'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.mLoadMoreButton = view;
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMoreClick();
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.feed_item_load_loading, "field 'mLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FeedItemLoadMoreViewHolder target = this.target;
    // Bindings can be cleared once; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadMoreButton = null;
    target.mLoading = null;

    // Detaching the listener drops the anonymous class's reference to the holder.
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
  }
}
