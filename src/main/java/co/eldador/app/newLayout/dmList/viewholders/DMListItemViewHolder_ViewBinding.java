/*
 * Looks up DMListItemViewHolder's title, avatar and badge views by id and assigns them to the
 * holder's fields; a missing or wrongly typed view fails when the binding is constructed. unbind
 * clears the fields once and throws if it is called again.
 */
package co.eldador.app.newLayout.dmList.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.CircleImageView;

public class DMListItemViewHolder_ViewBinding implements Unbinder {
  private DMListItemViewHolder target;

  public DMListItemViewHolder_ViewBinding(DMListItemViewHolder target, View source) {
    this.target = target;

    // The description strings name the field in the exception thrown when a view is absent.
    target.mDmTitle = Utils.findRequiredViewAsType(source, R.id.item_dm_title, "field 'mDmTitle'", TextView.class);
    target.mImageDMAvatar = Utils.findRequiredViewAsType(source, R.id.item_dm_avatar, "field 'mImageDMAvatar'", CircleImageView.class);
    target.mSquareBadge = Utils.findRequiredViewAsType(source, R.id.dm_square_badge, "field 'mSquareBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    DMListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDmTitle = null;
    target.mImageDMAvatar = null;
    target.mSquareBadge = null;
  }
}
