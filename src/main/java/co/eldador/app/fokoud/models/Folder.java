/*
 * Holds a documents folder from the server and lets Android pass it between components as a
 * Parcelable. The Parcel constructor and writeToParcel must stay in step. Both handle the same
 * seven values in the same order, including the inherited id and timestamps. CREATOR is what
 * Android calls to rebuild a Folder from a Parcel.
 */
package co.eldador.app.fokoud.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A documents folder. avatar is the URL of its thumbnail. folderPath lists the folders from the
 * root down to this one.
 */
public class Folder extends FokoudEntity implements RestObject, Parcelable {

	public static final Creator<Folder> CREATOR = new Creator<Folder>() {
		@Override
		public Folder createFromParcel(Parcel in) {
			return new Folder(in);
		}

		@Override
		public Folder[] newArray(int size) {
			return new Folder[size];
		}
	};

	private String name;
	private String avatar;
	private Date lastUploadedAt;
	private List<FolderPath> folderPath;

	public Folder() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	protected Folder(Parcel in) {
		id = in.readString();
		createdAt = (Date) in.readSerializable();
		updatedAt = (Date) in.readSerializable();
		name = in.readString();
		avatar = in.readString();
		lastUploadedAt = (Date) in.readSerializable();
		// The value comes back as the ArrayList that was written, so the unchecked cast holds, and
		// a null written path comes back as null.
		folderPath = (ArrayList<FolderPath>) in.readSerializable();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeSerializable(createdAt);
		dest.writeSerializable(updatedAt);
		dest.writeString(name);
		dest.writeString(avatar);
		dest.writeSerializable(lastUploadedAt);
		// The list is copied into an ArrayList because List alone is not Serializable. A null path
		// is written as null.
		dest.writeSerializable(folderPath == null ? null : new ArrayList<>(folderPath));
	}

	@Override
	public int describeContents() {
		// None of the written values holds a file descriptor.
		return 0;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public Date getLastUploadedAt() {
		return lastUploadedAt;
	}

	public List<FolderPath> getFolderPath() {
		return folderPath;
	}

	public void setFolderPath(List<FolderPath> folderPath) {
		this.folderPath = folderPath;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
