/*
 * Read side of the contact row; the edit protocol extends it with a setter and the save error
 * state.
 */
package co.eldador.app.newLayout.profile.viewholders;

interface ProfileContactInfoViewModelProtocol {
    String getEmail();
}
