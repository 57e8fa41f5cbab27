/*
 * Binds LocationSearchFragment's view fields and click handlers to the inflated layout, and
 * releases them again. The constructor looks up each required id, stores the views in the
 * fragment's fields, and wires the rename, locations-remove and cancel views to onNameClick,
 * onCloseLocations and onCancelClick. The three clickable views are kept in fields so unbind can
 * detach their listeners before it nulls every fragment field.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class LocationSearchFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private LocationSearchFragment target;

  private View view7f090519;
  private View view7f090371;
  private View view7f0900cc;

  /**
   * Each required lookup fails when its id is missing from source, so the layout must contain all
   * of them.
   */
  @UiThread
  public LocationSearchFragment_ViewBinding(final LocationSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mLocationRecyclerView = Utils.findRequiredViewAsType(source, R.id.location_recyclerview, "field 'mLocationRecyclerView'", RecyclerView.class);
    target.mLocationSearchText = Utils.findRequiredViewAsType(source, R.id.location_searchtext, "field 'mLocationSearchText'", EditText.class);
    target.mEmptyResultLayout = Utils.findRequiredViewAsType(source, R.id.empty_result_layout, "field 'mEmptyResultLayout'", RelativeLayout.class);
    // The rename button is both a field and a click target, so it is looked up once as a plain
    // view and then cast.
    view = Utils.findRequiredView(source, R.id.rename_button, "field 'mNameButton' and method 'onNameClick'");
    target.mNameButton = Utils.castView(view, R.id.rename_button, "field 'mNameButton'", Button.class);
    view7f090519 = view;
    // The debouncing listener ignores clicks that arrive too soon after the previous one, so a
    // burst of taps runs onNameClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClick();
      }
    });
    target.mNameLocationText = Utils.findRequiredViewAsType(source, R.id.name_text_1, "field 'mNameLocationText'", TextView.class);
    target.mLocationPane = Utils.findRequiredViewAsType(source, R.id.location_pane, "field 'mLocationPane'", LinearLayout.class);
    target.mLocationNameEdit = Utils.findRequiredViewAsType(source, R.id.location_name_edittext, "field 'mLocationNameEdit'", EditText.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mErrorText'", TextView.class);
    target.mLocationsSelectedText = Utils.findRequiredViewAsType(source, R.id.locations_selected, "field 'mLocationsSelectedText'", TextView.class);
    target.mLocationsSelectedContainer = Utils.findRequiredViewAsType(source, R.id.locations_selected_container, "field 'mLocationsSelectedContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.locations_remove, "method 'onCloseLocations'");
    view7f090371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseLocations();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    LocationSearchFragment target = this.target;
    // A second call fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationRecyclerView = null;
    target.mLocationSearchText = null;
    target.mEmptyResultLayout = null;
    target.mNameButton = null;
    target.mNameLocationText = null;
    target.mLocationPane = null;
    target.mLocationNameEdit = null;
    target.mErrorText = null;
    target.mLocationsSelectedText = null;
    target.mLocationsSelectedContainer = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    view7f090519.setOnClickListener(null);
    view7f090519 = null;
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;

    // The superclass releases its own bindings last.
    super.unbind();
  }
}
