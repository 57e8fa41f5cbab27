/*
 * Connects the change-password row of the settings screen to its view holder. The constructor
 * finds the required view by id and sends debounced clicks to onChangePasswordClick, and unbind
 * detaches that listener again.
 */
package co.eldador.app.newLayout.settings.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SettingsPasswordManagementViewHolder_ViewBinding implements Unbinder {
  private SettingsPasswordManagementViewHolder target;

  private View view7f090586;

  public SettingsPasswordManagementViewHolder_ViewBinding(final SettingsPasswordManagementViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the description string names the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.settings_change_password, "method 'onChangePasswordClick'");
    view7f090586 = view;
    // Debouncing collapses rapid repeated taps, so a quick double tap opens the change-password
    // flow once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090586.setOnClickListener(null);
    view7f090586 = null;
  }
}
