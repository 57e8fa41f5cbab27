/*
 * Edit contract for the email row: the read accessor, plus a setter and the save error state that
 * ProfileEditContactInfoViewHolder uses to show its message.
 */
package co.eldador.app.newLayout.profile.viewholders;

import co.eldador.app.FokoTypes;

interface ProfileEditContactInfoViewModelProtocol extends ProfileContactInfoViewModelProtocol {

    void setEmail(final String email);

    boolean showError();

    FokoTypes.ProfileSaveErrorType getProfileSaveErrorType();
}
