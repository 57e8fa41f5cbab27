/*
 * Binds the fragment's RecyclerView from its layout on top of the BaseFragment bindings, and
 * clears that field again in unbind.
 */
package co.eldador.app.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class SearchFiltersFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SearchFiltersFragment target;

  @UiThread
  public SearchFiltersFragment_ViewBinding(SearchFiltersFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mFiltersRecyclerView = Utils.findRequiredViewAsType(source, R.id.settings, "field 'mFiltersRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFiltersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFiltersRecyclerView = null;

    // The parent's bindings are released after this class's field, and a second unbind throws.
    super.unbind();
  }
}
