/*
 * Adapts a User and the screen it is shown on to the image row's protocol, reading every value
 * from the User on each call rather than caching it.
 */
package co.eldador.app.newLayout.profile.viewholders;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoTypes;
import co.eldador.app.dao.File;
import co.eldador.app.dao.User;

public class ProfileImageViewModel implements ProfileImageViewModelProtocol {

  private final User mUser;
  private final FokoTypes.ProfileViewSource mViewSource;

  public ProfileImageViewModel(User user, FokoTypes.ProfileViewSource viewSource) {
    mUser = user;
    mViewSource = viewSource;
  }

  @Override
  public String getUserId() {
    return mUser.getId();
  }

  @Override
  public FokoTypes.ProfileViewSource getViewSource() {
    return mViewSource;
  }

  @Override
  public File getAvatar() {
    return mUser.getAvatar();
  }

  @Override
  public boolean isUserDisabled() {
    // Disabled status depends on the User together with FokoApplication.getCR(), so it is worked
    // out on each call.
    return mUser.isDisabled(FokoApplication.getCR());
  }

  @Override
  public String getUserInitials() {
    return mUser.getInitials();
  }
}
