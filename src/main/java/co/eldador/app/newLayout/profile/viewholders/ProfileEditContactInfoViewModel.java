/*
 * Adds editing to the contact-info model. setEmail writes through the inherited User, and the save
 * error given at construction decides whether the row shows the email-exists message.
 */
package co.eldador.app.newLayout.profile.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.User;

public class ProfileEditContactInfoViewModel extends ProfileContactInfoViewModel implements ProfileEditContactInfoViewModelProtocol{

    private final FokoTypes.ProfileSaveErrorType mProfileSaveErrorType;

    public ProfileEditContactInfoViewModel(User user, FokoTypes.ProfileSaveErrorType profileSaveErrorType) {
        super(user);
        mProfileSaveErrorType = profileSaveErrorType;
    }

    @Override
    public void setEmail(String email) {
        mUser.setEmailsAsString(email);
    }

    @Override
    public boolean showError() {
        // Null-safe: a null save error, or any other error type, gives false.
        return mProfileSaveErrorType != null && mProfileSaveErrorType.equals(FokoTypes.ProfileSaveErrorType.EMAIL_ALREADY_EXISTS);
    }

    @Override
    public FokoTypes.ProfileSaveErrorType getProfileSaveErrorType() {
        return mProfileSaveErrorType;
    }
}
