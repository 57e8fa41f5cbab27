/*
 * Connects ProfileBioViewHolder's mBio field to the profile_bio view found in the row, and clears
 * that field again on unbind.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProfileBioViewHolder_ViewBinding implements Unbinder {
  private ProfileBioViewHolder target;

  public ProfileBioViewHolder_ViewBinding(ProfileBioViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if profile_bio is missing from source or is not a TextView.
    target.mBio = Utils.findRequiredViewAsType(source, R.id.profile_bio, "field 'mBio'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileBioViewHolder target = this.target;
    // A second unbind call throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBio = null;
  }
}
