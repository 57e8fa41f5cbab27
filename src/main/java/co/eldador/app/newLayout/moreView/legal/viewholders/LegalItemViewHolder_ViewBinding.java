/*
 * Connects a LegalItemViewHolder to its layout. The constructor looks up the required title text
 * view and routes clicks on the main layout to onItemClicked. unbind releases both and may run
 * only once.
 */
package co.eldador.app.newLayout.moreView.legal.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class LegalItemViewHolder_ViewBinding implements Unbinder {
  private LegalItemViewHolder target;

  private View mainLayoutView;

  @UiThread
  public LegalItemViewHolder_ViewBinding(final LegalItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.mItemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mItemName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_layout, "method 'onItemClicked'");
    mainLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap launches the
    // document once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalItemViewHolder target = this.target;
    // A second call throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemName = null;

    // Removing the listener drops the anonymous listener's reference to the holder.
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
  }
}
