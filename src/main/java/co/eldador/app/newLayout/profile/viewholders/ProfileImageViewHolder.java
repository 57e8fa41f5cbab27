/*
 * Shows a profile avatar row in a recycler list and, on the edit screen, its photo edit and delete
 * buttons. updateViewWithData reads the item's ProfileImageViewModelProtocol, picks an initials or
 * loaded avatar, then sets button visibility and icon. The click handlers only post events on the
 * default EventBus, so a subscriber elsewhere does the work.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.newLayout.profile.event.ProfileImageDeleteEvent;
import co.eldador.app.newLayout.profile.event.ProfileImageEditEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.CircleImageView;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

public class ProfileImageViewHolder extends RecyclerViewViewHolder {

  @BindView(R.id.profile_avatar)
  CircleImageView mAvatar;

  @BindView(R.id.profile_image_edit)
  Button mImageEdit;

  @BindView(R.id.profile_image_delete)
  Button mImageDelete;

  public ProfileImageViewHolder(View itemView) {
    super(itemView);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void updateViewWithData(RecyclerViewItem data) {
    super.updateViewWithData(data);

    // The item's payload must implement ProfileImageViewModelProtocol or this cast throws
    // ClassCastException.
    ProfileImageViewModelProtocol profileImageViewModel =
        (ProfileImageViewModelProtocol) data.getData();

    // Disabled users get an initials avatar with no image load; others load by user id through
    // Glide tied to the item's context.
    if (profileImageViewModel.isUserDisabled()) {
      mAvatar.init(profileImageViewModel.getUserInitials());
    } else {
      mAvatar.init(profileImageViewModel.getUserId(),
          true,
          Glide.with(itemView.getContext()),
          true);
    }

    // Outside PROFILE_EDIT this method leaves both buttons untouched.
    if (profileImageViewModel.getViewSource() == FokoTypes.ProfileViewSource.PROFILE_EDIT) {
      // With an avatar both buttons show and edit uses the markup icon; without one, delete is
      // hidden but keeps its space (INVISIBLE, not GONE) and edit uses the photo icon.
      if (profileImageViewModel.getAvatar() != null) {
        mImageEdit.setVisibility(View.VISIBLE);
        mImageDelete.setVisibility(View.VISIBLE);
        mImageEdit.setBackground(itemView.getContext().getDrawable(R.drawable.ic_photo_action_markup));
      } else {
        mImageEdit.setVisibility(View.VISIBLE);
        mImageDelete.setVisibility(View.INVISIBLE);
        mImageEdit.setBackground(itemView.getContext().getDrawable(R.drawable.ic_photo_action_photo));
      }
    }
  }

  @OnClick(R.id.profile_image_edit)
  public void onEditClick() {
    EventBus.getDefault().post(new ProfileImageEditEvent());
  }

  @OnClick(R.id.profile_image_delete)
  public void onDeleteClick() {
    EventBus.getDefault().post(new ProfileImageDeleteEvent());
  }
}
