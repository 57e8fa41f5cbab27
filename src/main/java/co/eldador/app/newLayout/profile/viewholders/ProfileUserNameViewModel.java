/*
 * Supplies a User's username for the username row, substituting an empty string when it is null.
 */
package co.eldador.app.newLayout.profile.viewholders;

import co.eldador.app.dao.User;

public class ProfileUserNameViewModel implements ProfileUserNameViewModelProtocol {

  private final User mUser;

  public ProfileUserNameViewModel(User user) {
    mUser = user;
  }

  @Override
  public String getUserName() {
    return mUser.getUsername() != null ? mUser.getUsername() : "";
  }
}
