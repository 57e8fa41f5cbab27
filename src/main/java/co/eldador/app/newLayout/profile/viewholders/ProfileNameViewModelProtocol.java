/*
 * Contract for a row model that supplies one full-name string.
 */
package co.eldador.app.newLayout.profile.viewholders;

interface ProfileNameViewModelProtocol {

  String getFullName();
}
