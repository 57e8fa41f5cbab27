/*
 * Links ProfileContactInfoViewHolder's mEmailId to the row's profile_user_email_id view and sets
 * it to null on unbind.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProfileContactInfoViewHolder_ViewBinding implements Unbinder {
  private ProfileContactInfoViewHolder target;

  public ProfileContactInfoViewHolder_ViewBinding(ProfileContactInfoViewHolder target,
      View source) {
    this.target = target;

    // Throws during construction if the id is absent or the view is not a TextView, so a layout
    // mismatch shows up at bind time.
    target.mEmailId = Utils.findRequiredViewAsType(source, R.id.profile_user_email_id, "field 'mEmailId'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileContactInfoViewHolder target = this.target;
    // Guards against unbinding twice: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailId = null;
  }
}
