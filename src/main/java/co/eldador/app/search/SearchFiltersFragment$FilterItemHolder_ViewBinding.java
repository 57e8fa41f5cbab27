/*
 * Wires a FilterItemHolder to its row view for ButterKnife: the constructor looks up the item name
 * TextView and the action ImageView by id and stores them in the holder's fields, and unbind sets
 * both fields back to null.
 */
package co.eldador.app.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SearchFiltersFragment$FilterItemHolder_ViewBinding implements Unbinder {
  private SearchFiltersFragment.FilterItemHolder target;

  @UiThread
  public SearchFiltersFragment$FilterItemHolder_ViewBinding(SearchFiltersFragment.FilterItemHolder target,
      View source) {
    this.target = target;

    // Both the plain and the removable item layouts must contain these two ids, because the lookup
    // is required and fails when a view is absent or of another type.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.actionIcon = Utils.findRequiredViewAsType(source, R.id.action_icon, "field 'actionIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchFiltersFragment.FilterItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.actionIcon = null;
  }
}
