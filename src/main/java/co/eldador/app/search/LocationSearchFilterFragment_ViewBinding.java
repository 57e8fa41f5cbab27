/*
 * Adds the search_view binding on top of LocationSearchFragment's binding. unbind clears it and
 * then calls the base unbind.
 */
package co.eldador.app.search;

import android.view.View;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.LocationSearchFragment_ViewBinding;

public class LocationSearchFilterFragment_ViewBinding extends LocationSearchFragment_ViewBinding {
  private LocationSearchFilterFragment target;

  public LocationSearchFilterFragment_ViewBinding(LocationSearchFilterFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Required lookup, so a layout without search_view fails while binding.
    target.mSearchViewLayout = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchViewLayout'");
  }

  @Override
  public void unbind() {
    LocationSearchFilterFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchViewLayout = null;

    super.unbind();
  }
}
