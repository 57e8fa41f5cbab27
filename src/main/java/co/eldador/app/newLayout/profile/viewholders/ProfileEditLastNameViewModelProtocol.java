/*
 * Contract for reading and writing a last name, on top of the full-name contract.
 */
package co.eldador.app.newLayout.profile.viewholders;

interface ProfileEditLastNameViewModelProtocol extends ProfileNameViewModelProtocol {

  String getLastName();

  void setLastName(String lastName);
}
