/*
 * Wraps a User so the bio rows can read and write its bio. Reads turn a null bio into an empty
 * string, and writes go straight to the User.
 */
package co.eldador.app.newLayout.profile.viewholders;

import co.eldador.app.dao.User;

public class ProfileBioViewModel implements ProfileBioViewModelProtocol {

    private final User mUser;

    public ProfileBioViewModel(final User user) {
        mUser = user;
    }

    @Override
    public String getBio() {
        return (mUser.getBio() != null) ? mUser.getBio() : "";
    }

    @Override
    public void setBio(final String bio) {
        mUser.setBio(bio);
    }
}
