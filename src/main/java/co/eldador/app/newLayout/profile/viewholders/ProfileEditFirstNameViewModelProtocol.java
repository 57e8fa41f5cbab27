/*
 * First-name read and write for the edit row, added on top of the name protocol.
 */
package co.eldador.app.newLayout.profile.viewholders;

interface ProfileEditFirstNameViewModelProtocol extends ProfileNameViewModelProtocol{

    String getFirstName();

    void setFirstName(final String firstName);
}
