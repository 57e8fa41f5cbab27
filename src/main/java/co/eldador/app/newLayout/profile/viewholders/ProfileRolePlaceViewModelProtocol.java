/*
 * Contract for a row model supplying one role name and one place name.
 */
package co.eldador.app.newLayout.profile.viewholders;

interface ProfileRolePlaceViewModelProtocol {

  String getRole();

  String getPlace();
}
