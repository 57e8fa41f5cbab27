/*
 * Wires DMListHeaderViewHolder's views by id: the constructor finds the add button and the search
 * view, stores them in the holder's package-private fields, and routes add-button clicks to
 * onClick. unbind reverses this once, nulling those fields and detaching the click listener.
 */
package co.eldador.app.newLayout.dmList.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DMListHeaderViewHolder_ViewBinding implements Unbinder {
  private DMListHeaderViewHolder target;

  private View addButtonView;

  public DMListHeaderViewHolder_ViewBinding(DMListHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_dm_list_add, "field 'mDMListAdd' and method 'onClick'");
    target.mDMListAdd = Utils.castView(view, R.id.item_dm_list_add, "field 'mDMListAdd'", ImageView.class);
    addButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap launches the new-message
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.item_dm_searchView, "field 'mSearchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    DMListHeaderViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDMListAdd = null;
    target.mSearchView = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
