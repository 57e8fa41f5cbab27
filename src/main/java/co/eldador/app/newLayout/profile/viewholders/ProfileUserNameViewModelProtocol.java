/*
 * Contract for a row model supplying one username string.
 */
package co.eldador.app.newLayout.profile.viewholders;

interface ProfileUserNameViewModelProtocol {

  String getUserName();
}
