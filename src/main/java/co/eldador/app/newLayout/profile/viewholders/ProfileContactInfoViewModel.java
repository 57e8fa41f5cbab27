/*
 * Exposes a User's first email for display, giving an empty string when it is null.
 */
package co.eldador.app.newLayout.profile.viewholders;

import co.eldador.app.dao.User;

public class ProfileContactInfoViewModel implements ProfileContactInfoViewModelProtocol {

    /**
     * Protected so that ProfileEditContactInfoViewModel can write the email back to the same User.
     */
    protected User mUser;

    public ProfileContactInfoViewModel(User user) {
        mUser = user;
    }

    @Override
    public String getEmail() {
        return (mUser.getFirstEmail() != null) ? mUser.getFirstEmail() : "";
    }
}
