/*
 * Extends the base fragment binding to wire DocsFragment's refresh layout, list and update banner
 * by id, and routes banner clicks to onClickUpdateBanner. unbind releases these fields and the
 * banner listener before the base binding's own cleanup, and throws if it runs twice.
 */
package co.eldador.app.newLayout.docs;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class DocsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DocsFragment target;

  private View updateBannerView;

  public DocsFragment_ViewBinding(DocsFragment target, View source) {
    // The base binding binds its own fields first; this class keeps a separate target reference
    // that it clears later.
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.update_banner, "field 'mUpdateBanner' and method 'onClickUpdateBanner'");
    target.mUpdateBanner = Utils.castView(view, R.id.update_banner, "field 'mUpdateBanner'", RelativeLayout.class);
    updateBannerView = view;
    // Debounced, so a double tap on the banner triggers one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateBanner();
      }
    });
  }

  @Override
  public void unbind() {
    DocsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mUpdateBanner = null;

    updateBannerView.setOnClickListener(null);
    updateBannerView = null;

    // Base cleanup runs last, after this class has released its own fields.
    super.unbind();
  }
}
