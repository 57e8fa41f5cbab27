/*
 * Builds the ordered rows of the profile list from the model controller's user and role places.
 * Image, name and username rows come first for every user. An active user then gets role places,
 * contact, divider and bio rows, and a disabled user gets one archived row instead. The adapter
 * creates a holder for each row's type, so the order here is the on-screen order.
 */
package co.eldador.app.newLayout.profile;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoTypes;
import co.eldador.app.newLayout.profile.viewholders.ProfileBioViewModel;
import co.eldador.app.newLayout.profile.viewholders.ProfileContactInfoViewModel;
import co.eldador.app.newLayout.profile.viewholders.ProfileImageViewModel;
import co.eldador.app.newLayout.profile.viewholders.ProfileNameViewModel;
import co.eldador.app.newLayout.profile.viewholders.ProfileRolePlaceViewModel;
import co.eldador.app.newLayout.profile.viewholders.ProfileUserNameViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

public class ProfileItemDataSet extends RecyclerViewItemDataSet<ProfileItemDataSet.Types> {
    public enum Types{
        Image,
        Name,
        UserName,
        RolePlace,
        Contact,
        Divider,
        Bio,
        UserArchived,
    }

    /**
     * Read on every generation, so the rows reflect whichever user and role places the controller
     * holds at that moment.
     */
    private final ProfileModelController mModelController;

    public ProfileItemDataSet(ProfileModelController modelController){
        this.mModelController = modelController;
    }

    public void generateItems(){
        // Clearing first keeps a reload, such as the one after a profile save, from appending a
        // second copy of every row.
        mRecyclerViewItems.clear();
        generateProfile();
    }

    /**
     * Appends without clearing; generateItems clears first. Requires the controller's user to be
     * set.
     */
    public void generateProfile(){
        mRecyclerViewItems.add(new RecyclerViewItem<Types>(new ProfileImageViewModel(this.mModelController.getUser(), FokoTypes.ProfileViewSource.PROFILE_DETAIL), Types.Image));
        mRecyclerViewItems.add(new RecyclerViewItem<Types>(new ProfileNameViewModel(this.mModelController.getUser()), Types.Name));
        mRecyclerViewItems.add(new RecyclerViewItem<Types>(new ProfileUserNameViewModel(this.mModelController.getUser()), Types.UserName));

        // A disabled user's state is read from the local content provider, not from the fetched
        // data.
        if(!mModelController.getUser().isDisabled(FokoApplication.getCR())){
            // Role rows need both role places and a services id. For example, an active user with
            // three role places and a services id gives 3 + 3 + 3 = 9 rows, the same user without
            // role places gives 6, and a disabled user gives 4.
            if (mModelController.getUserRolePlaces()!=null && mModelController.getUser().getServicesId()!=null){
                for (int i = 0; i < mModelController.getUserRolePlaces().length; i++) {
                    mRecyclerViewItems.add(new RecyclerViewItem<Types>(new ProfileRolePlaceViewModel(this.mModelController.getUserRolePlaces()[i]), Types.RolePlace));
                }
            }
            mRecyclerViewItems.add(new RecyclerViewItem<Types>(new ProfileContactInfoViewModel(this.mModelController.getUser()), Types.Contact));
            // The divider row carries no view model, only its type.
            mRecyclerViewItems.add(new RecyclerViewItem<Types>(Types.Divider));
            mRecyclerViewItems.add(new RecyclerViewItem<Types>(new ProfileBioViewModel(this.mModelController.getUser()), Types.Bio));
        }else {
            mRecyclerViewItems.add(new RecyclerViewItem<Types>(Types.UserArchived));
        }
    }

}
