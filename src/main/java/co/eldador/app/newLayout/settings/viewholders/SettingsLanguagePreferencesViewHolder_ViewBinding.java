/*
 * Connects SettingsLanguagePreferencesViewHolder's spinner field to its view in the bound layout,
 * and clears it on unbind.
 */
package co.eldador.app.newLayout.settings.viewholders;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SettingsLanguagePreferencesViewHolder_ViewBinding implements Unbinder {
  private SettingsLanguagePreferencesViewHolder target;

  public SettingsLanguagePreferencesViewHolder_ViewBinding(
      SettingsLanguagePreferencesViewHolder target, View source) {
    this.target = target;

    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.settings_language_preferences_spinner, "field 'mSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    SettingsLanguagePreferencesViewHolder target = this.target;
    // Target is nulled before the spinner field, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
  }
}
