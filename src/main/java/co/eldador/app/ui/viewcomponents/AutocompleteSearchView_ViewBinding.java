/*
 * Fills the three view fields of an AutocompleteSearchView from a source view, and sets them back
 * to null on unbind.
 */
package co.eldador.app.ui.viewcomponents;

import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

import org.apmem.tools.layouts.FlowLayout;

public class AutocompleteSearchView_ViewBinding implements Unbinder {
  private AutocompleteSearchView target;

  public AutocompleteSearchView_ViewBinding(AutocompleteSearchView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The string names
    // the field in that error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MaxHeightScrollView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_textview, "field 'mSearchText'", MultiAutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    AutocompleteSearchView target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mFlowLayout = null;
    target.mSearchText = null;
  }
}
