/*
 * Pairs an image File with a description and makes the pair Parcelable, so it can be placed in a
 * Bundle such as the fragment's arguments.
 */
package co.eldador.app.newLayout.soloAlbumView;

import android.os.Parcel;
import android.os.Parcelable;

import co.eldador.app.fokoud.models.File;

public class SoloAlbumViewImage implements Parcelable {

  public static final Creator<SoloAlbumViewImage> CREATOR = new Creator<SoloAlbumViewImage>() {
    @Override
    public SoloAlbumViewImage createFromParcel(Parcel in) {
      return new SoloAlbumViewImage(in);
    }

    @Override
    public SoloAlbumViewImage[] newArray(int size) {
      return new SoloAlbumViewImage[size];
    }
  };
  private File image;
  private final String description;

  public SoloAlbumViewImage(File image, String description) {
    this.image = image;
    this.description = description;
  }

  /**
   * Reads fields in the order writeToParcel writes them. Only the description is carried, so image
   * is not set by this constructor.
   */
  protected SoloAlbumViewImage(Parcel in) {
    description = in.readString();
  }

  public File getImage() {
    return image;
  }

  public String getDescription() {
    return description;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(description);
  }
}
