/*
 * Wraps a single ChannelListFragment.State so it can be parceled. The state travels as its string
 * form and is rebuilt with valueOf.
 */
package co.eldador.app.ui.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import co.eldador.app.ui.fragments.ChannelListFragment;

public class ChannelListViewModel implements Parcelable {

    public static final Parcelable.Creator<ChannelListViewModel> CREATOR = new Parcelable.Creator<ChannelListViewModel>() {
        @Override public ChannelListViewModel createFromParcel(final Parcel in) {
            return new ChannelListViewModel(in);
        }

        @Override public ChannelListViewModel[] newArray(final int size) {
            return new ChannelListViewModel[size];
        }
    };

    private final ChannelListFragment.State mState;

    protected ChannelListViewModel(final Parcel in) {
        // valueOf throws IllegalArgumentException unless the string exactly matches a State
        // constant name.
        mState = ChannelListFragment.State.valueOf(in.readString());
    }

    public ChannelListViewModel(final String title) {
        // The title must be an exact State constant name, or construction throws
        // IllegalArgumentException.
        mState = ChannelListFragment.State.valueOf(title);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        // The constructor reads this back with valueOf, so toString must give the constant name.
        dest.writeString(mState.toString());
    }

    public ChannelListFragment.State getState() {
        return mState;
    }


}
