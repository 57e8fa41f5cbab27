/*
 * Butter Knife binding for UserListItemViewHolder. The constructor finds the avatar, name and date
 * views in the row and assigns them to the holder's fields, and unbind sets all three fields back
 * to null.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.CircleImageView;

/**
 * Binds the avatar, name and date of a user list row (layout userlist_item).
 */
public class UserListItemViewHolder_ViewBinding implements Unbinder {
  private UserListItemViewHolder target;

  public UserListItemViewHolder_ViewBinding(UserListItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view found has a different type.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_user_img, "field 'mAvatar'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_user_txt, "field 'mName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
  }

  @Override
  public void unbind() {
    UserListItemViewHolder target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mDate = null;
  }
}
