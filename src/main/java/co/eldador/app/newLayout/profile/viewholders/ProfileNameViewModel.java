/*
 * Builds a display full name from a User; mUser is protected so subclasses read and edit the same
 * object.
 */
package co.eldador.app.newLayout.profile.viewholders;

import co.eldador.app.dao.User;

public class ProfileNameViewModel implements ProfileNameViewModelProtocol {

  protected User mUser;

  public ProfileNameViewModel(User user) {
    mUser = user;
  }

  @Override
  public String getFullName() {
    // A missing first name yields "" even when a last name exists; first "Ana" with no last gives
    // "Ana", with last "Ruiz" gives "Ana Ruiz".
    String fullName = "";
    if (mUser.getFirstName() != null) {
      fullName = mUser.getFirstName();
      if (mUser.getLastName() != null) {
        fullName += " " + mUser.getLastName();
      }
    }
    return fullName;
  }
}
