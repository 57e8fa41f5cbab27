/*
 * Data the avatar row needs: identity, initials, current avatar file, disabled state and which
 * screen shows it.
 */
package co.eldador.app.newLayout.profile.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.File;

interface ProfileImageViewModelProtocol {

  String getUserId();

  FokoTypes.ProfileViewSource getViewSource();

  File getAvatar();

  boolean isUserDisabled();

  String getUserInitials();
}
