/*
 * Builds the ordered rows of the profile edit list from the controller's current user and save
 * error type. generateItems clears the list before rebuilding, while generateEditProfile only
 * appends rows. With a services id the order is Image, Divider, FirstName, Divider, LastName,
 * Divider, Email, Divider, Bio, Divider, which is 10 items; without one, the Email and Divider
 * pair is left out, giving 8.
 */
package co.eldador.app.newLayout.profile.profile_edit;

import co.eldador.app.FokoTypes;
import co.eldador.app.newLayout.profile.viewholders.ProfileBioViewModel;
import co.eldador.app.newLayout.profile.viewholders.ProfileEditContactInfoViewModel;
import co.eldador.app.newLayout.profile.viewholders.ProfileEditFirstNameViewModel;
import co.eldador.app.newLayout.profile.viewholders.ProfileEditLastNameViewModel;
import co.eldador.app.newLayout.profile.viewholders.ProfileImageViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

public class ProfileEditItemDataSet extends RecyclerViewItemDataSet<ProfileEditItemDataSet.Types> {
    private final ProfileEditModelController mModelController;

    public ProfileEditItemDataSet(ProfileEditModelController modelController) {
        mModelController = modelController;
    }

    /**
     * Call this rather than generateEditProfile directly; appending without the clear would
     * duplicate every row.
     */
    public void generateItems() {
        mRecyclerViewItems.clear();
        generateEditProfile();
    }

    public void generateEditProfile() {
            mRecyclerViewItems.add(new RecyclerViewItem(new ProfileImageViewModel(mModelController.getUser(), FokoTypes.ProfileViewSource.PROFILE_EDIT), Types.Image));
            mRecyclerViewItems.add(new RecyclerViewItem(Types.Divider));
                // The field view models get the controller's save error type, so a rebuild after
                // EMAIL_ALREADY_EXISTS carries that error to the rows.
                mRecyclerViewItems.add(new RecyclerViewItem(new ProfileEditFirstNameViewModel(mModelController.getUser(), mModelController.getProfileSaveErrorType()), Types.FirstName));
                mRecyclerViewItems.add(new RecyclerViewItem(Types.Divider));
                mRecyclerViewItems.add(new RecyclerViewItem(new ProfileEditLastNameViewModel(mModelController.getUser(), mModelController.getProfileSaveErrorType()), Types.LastName));
                mRecyclerViewItems.add(new RecyclerViewItem(Types.Divider));
                // The Email row and its divider appear only when the user has a services id.
                if (mModelController.getUser().getServicesId() != null) {
                    mRecyclerViewItems.add(new RecyclerViewItem(new ProfileEditContactInfoViewModel(mModelController.getUser(), mModelController.getProfileSaveErrorType()), Types.Email));
                    mRecyclerViewItems.add(new RecyclerViewItem(Types.Divider));
                }
                mRecyclerViewItems.add(new RecyclerViewItem(new ProfileBioViewModel(mModelController.getUser()), Types.Bio));
                mRecyclerViewItems.add(new RecyclerViewItem(Types.Divider));
    }

    /**
     * ProfileEditAdapter matches view types against these ordinals, so reordering the constants
     * changes which number maps to which row.
     */
    public enum Types
    {
        Image,
        FirstName,
        LastName,
        Email,
        Bio,
        Divider
    }
}
