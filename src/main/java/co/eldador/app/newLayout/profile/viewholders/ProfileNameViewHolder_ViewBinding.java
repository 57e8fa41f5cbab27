/*
 * Fills ProfileNameViewHolder's full-name TextView from the row view and clears it on unbind.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProfileNameViewHolder_ViewBinding implements Unbinder {
  private ProfileNameViewHolder target;

  public ProfileNameViewHolder_ViewBinding(ProfileNameViewHolder target, View source) {
    this.target = target;

    // Throws if profile_user_full_name is absent or not a TextView.
    target.mFullName = Utils.findRequiredViewAsType(source, R.id.profile_user_full_name, "field 'mFullName'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileNameViewHolder target = this.target;
    // Only one unbind is allowed per binding; the second throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFullName = null;
  }
}
