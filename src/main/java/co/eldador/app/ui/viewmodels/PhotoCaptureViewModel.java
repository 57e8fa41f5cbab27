/*
 * Keeps the file path for a photo capture across parcel round trips. The path is stored exactly as
 * set and parceled as-is. ImageHelper.removeFileScheme is applied only when the path is read back.
 */
package co.eldador.app.ui.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import co.eldador.app.helpers.ImageHelper;

public class PhotoCaptureViewModel implements Parcelable {

    public static final String VIEW_MODEL_KEY = "photoCaptureVM";

    public static final Parcelable.Creator<PhotoCaptureViewModel> CREATOR = new Parcelable.Creator<PhotoCaptureViewModel>() {
        @Override public PhotoCaptureViewModel createFromParcel(final Parcel in) {
            return new PhotoCaptureViewModel(in);
        }

        @Override public PhotoCaptureViewModel[] newArray(final int size) {
            return new PhotoCaptureViewModel[size];
        }
    };

    private String mPhotoCapturePath;

    public PhotoCaptureViewModel(final Parcel in) {
        mPhotoCapturePath = in.readString();
    }

    public PhotoCaptureViewModel() {
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mPhotoCapturePath);
    }

    public String getPhotoCapturePath() {
        // The guard keeps a null path away from ImageHelper and returns null when nothing was set.
        if (mPhotoCapturePath == null) {
            return null;
        }
        return ImageHelper.removeFileScheme(mPhotoCapturePath);
    }

    public void setNewPhotoCapturePath(final String path) {
        // Stored raw. The helper conversion happens only in getPhotoCapturePath, so the parcel
        // carries the original string.
        mPhotoCapturePath = path;
    }
}
