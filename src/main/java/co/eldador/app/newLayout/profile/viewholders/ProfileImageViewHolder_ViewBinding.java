/*
 * Binds the avatar and two photo buttons of ProfileImageViewHolder and routes button clicks to its
 * onEditClick and onDeleteClick. The button views are kept in fields so unbind can detach their
 * listeners as well as clear the holder's fields.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.CircleImageView;

public class ProfileImageViewHolder_ViewBinding implements Unbinder {
  private ProfileImageViewHolder target;

  private View editButtonView;

  private View deleteButtonView;

  public ProfileImageViewHolder_ViewBinding(final ProfileImageViewHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.profile_avatar, "field 'mAvatar'", CircleImageView.class);
    View view;
    // The view is found once and reused for both the typed field and the click listener; castView
    // throws if it is not a Button.
    view = Utils.findRequiredView(source, R.id.profile_image_edit, "field 'mImageEdit' and method 'onEditClick'");
    target.mImageEdit = Utils.castView(view, R.id.profile_image_edit, "field 'mImageEdit'", Button.class);
    editButtonView = view;
    // DebouncingOnClickListener debounces repeated clicks before calling doClick, which forwards
    // to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_image_delete, "field 'mImageDelete' and method 'onDeleteClick'");
    target.mImageDelete = Utils.castView(view, R.id.profile_image_delete, "field 'mImageDelete'", Button.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileImageViewHolder target = this.target;
    // Fails on a second unbind; target is nulled first so the holder's fields and the listeners
    // are released together.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mImageEdit = null;
    target.mImageDelete = null;

    // Removing the listeners drops the anonymous classes' hold on target, which they captured as a
    // final parameter.
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
