/*
 * Connects LocationSearchViewHolder's four view fields to views in the source layout. It routes
 * clicks on the row container to onItemClicked through a debouncing listener, which ignores a
 * rapid repeat tap. unbind clears the fields and detaches that listener.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class LocationSearchViewHolder_ViewBinding implements Unbinder {
  private LocationSearchViewHolder target;

  /**
   * The row container is kept so that unbind can remove its click listener.
   */
  private View view2131297127;

  public LocationSearchViewHolder_ViewBinding(final LocationSearchViewHolder target, View source) {
    this.target = target;

    View view;
    target.mLocationNameText = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'mLocationNameText'", TextView.class);
    target.mLocationAddressText = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mLocationAddressText'", TextView.class);
    target.mLocationCheck = Utils.findRequiredViewAsType(source, R.id.location_check, "field 'mLocationCheck'", ImageView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'mIcon'", ImageView.class);
    // The row container has no field of its own; it is looked up only to attach the click handler,
    // and it is still required.
    view = Utils.findRequiredView(source, R.id.location_item, "method 'onItemClicked'");
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LocationSearchViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationNameText = null;
    target.mLocationAddressText = null;
    target.mLocationCheck = null;
    target.mIcon = null;

    view2131297127.setOnClickListener(null);
    view2131297127 = null;
  }
}
