/*
 * Connects SettingsCameraViewHolder's switch and label fields to their views in a bound item
 * layout, and clears them again on unbind.
 */
package co.eldador.app.newLayout.settings.viewholders;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SettingsCameraViewHolder_ViewBinding implements Unbinder {
  private SettingsCameraViewHolder target;

  public SettingsCameraViewHolder_ViewBinding(SettingsCameraViewHolder target, View source) {
    this.target = target;

    target.mCameraSwitch = Utils.findRequiredViewAsType(source, R.id.settings_camera_switch, "field 'mCameraSwitch'", Switch.class);
    target.mCameraText = Utils.findRequiredViewAsType(source, R.id.settings_camera, "field 'mCameraText'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsCameraViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first one. The holder's view fields
    // are then set to null so it no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraSwitch = null;
    target.mCameraText = null;
  }
}
