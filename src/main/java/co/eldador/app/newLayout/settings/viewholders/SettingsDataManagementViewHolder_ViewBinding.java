/*
 * Routes clicks on the reset-cache view to
 * SettingsDataManagementViewHolder.onClickResetLocalCache, and removes that route on unbind.
 */
package co.eldador.app.newLayout.settings.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SettingsDataManagementViewHolder_ViewBinding implements Unbinder {
  private SettingsDataManagementViewHolder target;

  private View view7f09059a;

  public SettingsDataManagementViewHolder_ViewBinding(final SettingsDataManagementViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.settings_reset_local_cache, "method 'onClickResetLocalCache'");
    // The view is kept in view7f09059a only so that unbind can detach the listener later.
    view7f09059a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResetLocalCache();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind may run once; after that target is null and a second call throws. The click listener
    // is removed so the view no longer calls into the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09059a.setOnClickListener(null);
    view7f09059a = null;
  }
}
