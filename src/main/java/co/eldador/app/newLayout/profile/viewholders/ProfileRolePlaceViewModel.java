/*
 * Turns a UserRolePlaces response into the role and place names the row shows.
 */
package co.eldador.app.newLayout.profile.viewholders;

import co.eldador.app.network.user.response.UserRolePlaces;

public class ProfileRolePlaceViewModel implements ProfileRolePlaceViewModelProtocol {

  private final UserRolePlaces mUserRolePlaces;

  public ProfileRolePlaceViewModel(UserRolePlaces userRolePlaces) {
    mUserRolePlaces = userRolePlaces;
  }

  @Override
  public String getRole() {
    // Reads through getRole and getPlace on each call; nothing from the response is cached.
    return mUserRolePlaces.getRole().getName();
  }

  @Override
  public String getPlace() {
    return mUserRolePlaces.getPlace().getName();
  }
}
