/*
 * Wires a FilterHeaderHolder to its row view for ButterKnife: the constructor looks up the header
 * name TextView and the action ImageView by id and stores them in the holder's fields, and unbind
 * sets both fields back to null.
 */
package co.eldador.app.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SearchFiltersFragment$FilterHeaderHolder_ViewBinding implements Unbinder {
  private SearchFiltersFragment.FilterHeaderHolder target;

  @UiThread
  public SearchFiltersFragment$FilterHeaderHolder_ViewBinding(SearchFiltersFragment.FilterHeaderHolder target,
      View source) {
    this.target = target;

    target.headerName = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'headerName'", TextView.class);
    target.actionIcon = Utils.findRequiredViewAsType(source, R.id.action_icon, "field 'actionIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchFiltersFragment.FilterHeaderHolder target = this.target;
    // A second unbind throws because the first call has already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerName = null;
    target.actionIcon = null;
  }
}
