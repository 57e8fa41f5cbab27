/*
 * Holds two display flags for a people list: show users only, and show the current user. Both
 * flags default to false and are parceled as one byte each in a fixed order. The setters only
 * store the value; they do not call onPropertyChange or notify observers.
 */
package co.eldador.app.ui.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

public class PeopleViewModel extends BaseViewModel {

    public static final Parcelable.Creator<PeopleViewModel> CREATOR = new Parcelable.Creator<PeopleViewModel>() {
        @Override public PeopleViewModel createFromParcel(final Parcel in) {
            return new PeopleViewModel(in);
        }

        @Override public PeopleViewModel[] newArray(final int size) {
            return new PeopleViewModel[size];
        }
    };

    private boolean mModeShowUsersOnly = false;
    private boolean mShowCurrentUser = false;

    public PeopleViewModel() {
    }

    public PeopleViewModel(final Parcel in) {
        // Reads in the same order writeToParcel writes. Only a byte of 1 counts as true; any other
        // value gives false.
        mModeShowUsersOnly = in.readByte() == 1;
        mShowCurrentUser = in.readByte() == 1;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeByte((byte) (mModeShowUsersOnly ? 1 : 0));
        dest.writeByte((byte) (mShowCurrentUser ? 1 : 0));
    }

    public boolean isShowUsersOnly() {
        return mModeShowUsersOnly;
    }

    public void setShowUsersOnly(final boolean showUsersAndGroups) {
        // The argument is stored unchanged as the users-only flag, so passing true makes
        // isShowUsersOnly return true.
        mModeShowUsersOnly = showUsersAndGroups;
    }

    public boolean showCurrentUser() {
        return mShowCurrentUser;
    }

    public void setShowCurrentUser(final boolean showCurrentUser) {
        mShowCurrentUser = showCurrentUser;

    }
}
