/*
 * Keeps the state of a solo album view and owns the item data set that turns it into recycler
 * items. That state is the images, whether full-view mode is on, the view configuration and a snap
 * position. The data set reads back through this controller each time it generates items, so
 * changes here show up only after the next generation.
 */
package co.eldador.app.newLayout.soloAlbumView;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SoloAlbumModelController implements Parcelable {
    private List<SoloAlbumViewImage> mImages;
    public SoloAlbumItemDataSet mItemDataSet;
    private boolean mFullViewModeEnabled;
    private SoloAlbumViewConfiguration mSoloAlbumViewConfiguration;
    private int mSnapPosition;

    public SoloAlbumModelController(List<SoloAlbumViewImage> images, SoloAlbumViewConfiguration soloAlbumViewConfiguration) {
        mImages = images;
        // The data set only stores this reference now, so creating it before the configuration is
        // assigned works; the configuration is read later, when items are generated.
        mItemDataSet = new SoloAlbumItemDataSet(this);

        mSoloAlbumViewConfiguration = soloAlbumViewConfiguration;
    }

    /**
     * Reads back the single byte that writeToParcel writes, where any nonzero value means
     * full-view mode is on.
     */
    protected SoloAlbumModelController(Parcel in) {
        mFullViewModeEnabled = in.readByte() != 0;

    }

    public boolean isFullViewModeEnabled() {
        return mFullViewModeEnabled;
    }

    public void setFullViewModeEnabled(boolean fullViewModeEnabled) {
        mFullViewModeEnabled = fullViewModeEnabled;
    }

    public List<SoloAlbumViewImage> getImages() {
        return mImages;
    }

    /**
     * Counts images without failing on a null list: null gives 0, and a list of 3 gives 3.
     */
    public int getImageSize() {
        return mImages == null ? 0 : mImages.size();
    }

    public static final Creator<SoloAlbumModelController> CREATOR = new Creator<SoloAlbumModelController>() {
        @Override
        public SoloAlbumModelController createFromParcel(Parcel in) {
            return new SoloAlbumModelController(in);
        }

        @Override
        public SoloAlbumModelController[] newArray(int size) {
            return new SoloAlbumModelController[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for full-view mode on and 0 for off, in the order the Parcel constructor reads
        // it.
        dest.writeByte((byte) (mFullViewModeEnabled ? 1 : 0));

    }

    public void setSnapPosition(int snapPosition) {
        mSnapPosition = snapPosition;
    }

    public int getSnapPosition() {
        return mSnapPosition;
    }

    public SoloAlbumViewConfiguration getSoloAlbumViewConfiguration() {
        return mSoloAlbumViewConfiguration;
    }
}
