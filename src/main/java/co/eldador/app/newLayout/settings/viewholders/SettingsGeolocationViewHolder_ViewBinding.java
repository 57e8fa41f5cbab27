/*
 * Connects SettingsGeolocationViewHolder's switch and label fields to views in the bound layout,
 * looked up by id and checked against the Switch and TextView types.
 */
package co.eldador.app.newLayout.settings.viewholders;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SettingsGeolocationViewHolder_ViewBinding implements Unbinder {
  private SettingsGeolocationViewHolder target;

  public SettingsGeolocationViewHolder_ViewBinding(SettingsGeolocationViewHolder target,
      View source) {
    this.target = target;

    target.mGeolocationSwitch = Utils.findRequiredViewAsType(source, R.id.settings_geolocation_switch, "field 'mGeolocationSwitch'", Switch.class);
    target.mGeolocationText = Utils.findRequiredViewAsType(source, R.id.settings_geolocation, "field 'mGeolocationText'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsGeolocationViewHolder target = this.target;
    // Clearing target first makes any second unbind throw. Both view fields are then nulled so the
    // holder keeps no reference to the layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGeolocationSwitch = null;
    target.mGeolocationText = null;
  }
}
