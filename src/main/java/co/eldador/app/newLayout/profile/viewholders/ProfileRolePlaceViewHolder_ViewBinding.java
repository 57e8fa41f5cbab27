/*
 * Attaches the role and place TextViews to ProfileRolePlaceViewHolder at construction and nulls
 * them on unbind, which may run only once.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProfileRolePlaceViewHolder_ViewBinding implements Unbinder {
  private ProfileRolePlaceViewHolder target;

  public ProfileRolePlaceViewHolder_ViewBinding(ProfileRolePlaceViewHolder target, View source) {
    this.target = target;

    // Both lookups throw, naming the field, if an id is missing from the row or is not a TextView.
    target.mRole = Utils.findRequiredViewAsType(source, R.id.profile_role, "field 'mRole'", TextView.class);
    target.mPlace = Utils.findRequiredViewAsType(source, R.id.profile_place, "field 'mPlace'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileRolePlaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRole = null;
    target.mPlace = null;
  }
}
