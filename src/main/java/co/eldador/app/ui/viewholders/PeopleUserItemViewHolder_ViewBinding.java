/*
 * Binds the five views of a people list row (avatar, name, role, checked mark and date) into a
 * PeopleUserItemViewHolder, and releases them again on unbind.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.CircleImageView;

public class PeopleUserItemViewHolder_ViewBinding implements Unbinder {
  private PeopleUserItemViewHolder target;

  /**
   * Each lookup throws if the row layout lacks the id or the view has a different type, so the
   * layout must contain all five views.
   */
  public PeopleUserItemViewHolder_ViewBinding(PeopleUserItemViewHolder target, View source) {
    this.target = target;

    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.item_user_img, "field 'avatarImg'", CircleImageView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.item_user_txt, "field 'userNameTxt'", TextView.class);
    target.roleTxt = Utils.findRequiredViewAsType(source, R.id.item_user_role, "field 'roleTxt'", TextView.class);
    target.checkedImg = Utils.findRequiredViewAsType(source, R.id.checked, "field 'checkedImg'", ImageView.class);
    target.dateTxt = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    PeopleUserItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later call hit the throw above, so unbind can
    // succeed only once.
    this.target = null;

    target.avatarImg = null;
    target.userNameTxt = null;
    target.roleTxt = null;
    target.checkedImg = null;
    target.dateTxt = null;
  }
}
