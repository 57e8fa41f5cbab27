/*
 * First-name model for the edit row. It reads and writes the first name on the inherited User
 * field, turning a null name into an empty string on read.
 */
package co.eldador.app.newLayout.profile.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.User;

public class ProfileEditFirstNameViewModel extends ProfileNameViewModel implements ProfileEditFirstNameViewModelProtocol{

    private final FokoTypes.ProfileSaveErrorType mProfileSaveErrorType;

    public ProfileEditFirstNameViewModel(final User user, final FokoTypes.ProfileSaveErrorType profileSaveErrorType) {
        super(user);
        mProfileSaveErrorType = profileSaveErrorType;
    }

    @Override
    public String getFirstName() {
        return (mUser.getFirstName() != null) ? mUser.getFirstName() : "";
    }

    @Override
    public void setFirstName(final String firstName) {
        // Writes the value as given, so an empty or over-limit string from the edit row is stored
        // as well.
        mUser.setFirstName(firstName);
    }
}
