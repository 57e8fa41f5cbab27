/*
 * Holds the user being edited and the save error type, and rebuilds the item data set from them.
 * loadData() clears the error, reads the user from the content resolver and regenerates the items.
 * loadData(errorType) keeps the in-memory user and only regenerates the items with the new error.
 */
package co.eldador.app.newLayout.profile.profile_edit;

import android.content.Context;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.User;

public class ProfileEditModelController {

    private final String mUserId;
    public ProfileEditItemDataSet mItemDataSet;
    private User mUser;
    private final Context mContext;
    private FokoTypes.ProfileSaveErrorType mProfileSaveErrorType;

    public ProfileEditModelController(String userId, Context context) {
        mUserId = userId;
        // The data set keeps a reference to this controller and reads the user from it, so items
        // can be generated only after a user is loaded.
        mItemDataSet = new ProfileEditItemDataSet(this);
        mContext = context;
    }

    public void loadData() {
        mProfileSaveErrorType = null;
        getUserInfo();
        mItemDataSet.generateItems();
    }

    public void loadData(FokoTypes.ProfileSaveErrorType errorType) {
        mProfileSaveErrorType = errorType;
        mItemDataSet.generateItems();
    }

    public void getUserInfo()
    {
        // With a null id the lookup is skipped and mUser keeps its previous value.
        if (mUserId != null) {
            mUser = User.getUserWithId(mUserId, mContext.getContentResolver());
        }
    }

    public User getUser()
    {
        return mUser;
    }

    public void setUser(User newUser) {
        this.mUser = newUser;
    }

    public FokoTypes.ProfileSaveErrorType getProfileSaveErrorType() {
        return mProfileSaveErrorType;
    }
}
