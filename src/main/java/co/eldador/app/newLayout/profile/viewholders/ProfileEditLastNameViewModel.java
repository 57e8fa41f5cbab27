/*
 * Exposes and edits a user's last name for the edit row, reusing the full-name logic and the mUser
 * field it inherits from ProfileNameViewModel.
 */
package co.eldador.app.newLayout.profile.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.User;

public class ProfileEditLastNameViewModel extends ProfileNameViewModel implements
    ProfileEditLastNameViewModelProtocol {

  private final FokoTypes.ProfileSaveErrorType mProfileSaveErrorType;

  public ProfileEditLastNameViewModel(User user, FokoTypes.ProfileSaveErrorType profileSaveErrorType) {
    super(user);
    mProfileSaveErrorType = profileSaveErrorType;
  }

  @Override
  public String getLastName() {
    // A null last name reads as an empty string, so callers can show it directly.
    return mUser.getLastName() != null ? mUser.getLastName() : "";
  }

  @Override
  public void setLastName(String lastName) {
    mUser.setLastName(lastName);
  }

}
