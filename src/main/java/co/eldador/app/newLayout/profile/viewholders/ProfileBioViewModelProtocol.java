/*
 * Package-private bio access, used by both the read-only bio row and the edit bio row.
 */
package co.eldador.app.newLayout.profile.viewholders;

interface ProfileBioViewModelProtocol {

    String getBio();

    void setBio(final String bio);
}
