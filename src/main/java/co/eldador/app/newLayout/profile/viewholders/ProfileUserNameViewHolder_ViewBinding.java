/*
 * Binds the username TextView of ProfileUserNameViewHolder from the row view and releases it on
 * unbind.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProfileUserNameViewHolder_ViewBinding implements Unbinder {
  private ProfileUserNameViewHolder target;

  public ProfileUserNameViewHolder_ViewBinding(ProfileUserNameViewHolder target, View source) {
    this.target = target;

    // Throws, naming field mUserName, if profile_user_name_text is missing or not a TextView.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.profile_user_name_text, "field 'mUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileUserNameViewHolder target = this.target;
    // Guards against a second unbind, which finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
  }
}
