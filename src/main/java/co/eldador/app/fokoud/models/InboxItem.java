/*
 * Holds one inbox notification and supports passing it through a Parcel, sorting it and finding it
 * in collections. The Parcel constructor and writeToParcel handle fourteen values in one fixed
 * order, so a field added to one must be added to the other at the same place. Equality looks only
 * at the id and ordering only at createdAt. Two different items created at the same instant
 * therefore compare as 0 yet stay unequal.
 */
package co.eldador.app.fokoud.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One notification of the inbox. header and content are texts whose tokens mark styled ranges.
 * Items are equal when their ids are, and sort newest first.
 */
public class InboxItem extends FokoudEntity implements RestObject, Parcelable, Comparable<InboxItem> {

	public static final Creator<InboxItem> CREATOR = new Creator<InboxItem>() {
		@Override
		public InboxItem createFromParcel(Parcel in) {
			return new InboxItem(in);
		}

		@Override
		public InboxItem[] newArray(int size) {
			return new InboxItem[size];
		}
	};

	private boolean hasBeenRead;
	private String iconType;
	private String deeplink;
	private String header;
	private List<Token> headerTokens;
	private String title;
	private String subTitle;
	private String content;
	private List<Token> contentTokens;
	private List<ImageInfo> images;
	private List<Actor> actors;

	public InboxItem() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	protected InboxItem(Parcel in) {
		id = in.readString();
		createdAt = (Date) in.readSerializable();
		updatedAt = (Date) in.readSerializable();
		// The flag travels as a byte, 1 for true and 0 for false, and any non-zero byte reads back
		// as true.
		hasBeenRead = in.readByte() != 0;
		iconType = in.readString();
		deeplink = in.readString();
		header = in.readString();
		headerTokens = (ArrayList<Token>) in.readSerializable();
		title = in.readString();
		subTitle = in.readString();
		content = in.readString();
		contentTokens = (ArrayList<Token>) in.readSerializable();
		// ImageInfo and Actor are Serializable (Actor through FokoudEntity), so these lists
		// survive the round trip.
		images = (ArrayList<ImageInfo>) in.readSerializable();
		actors = (ArrayList<Actor>) in.readSerializable();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeSerializable(createdAt);
		dest.writeSerializable(updatedAt);
		dest.writeByte((byte) (hasBeenRead ? 1 : 0));
		dest.writeString(iconType);
		dest.writeString(deeplink);
		dest.writeString(header);
		// copy turns each List into an ArrayList so that writeSerializable accepts it.
		dest.writeSerializable(copy(headerTokens));
		dest.writeString(title);
		dest.writeString(subTitle);
		dest.writeString(content);
		dest.writeSerializable(copy(contentTokens));
		dest.writeSerializable(copy(images));
		dest.writeSerializable(copy(actors));
	}

	/**
	 * Builds a new ArrayList with the same element references, or returns null for a null list, so
	 * the reader gets null back for an absent list.
	 */
	private static <T> ArrayList<T> copy(List<T> list) {
		return list == null ? null : new ArrayList<>(list);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public boolean hasBeenRead() {
		return hasBeenRead;
	}

	public void setHasBeenRead(boolean hasBeenRead) {
		this.hasBeenRead = hasBeenRead;
	}

	public String getIconType() {
		return iconType;
	}

	public String getDeeplink() {
		return deeplink;
	}

	public String getHeader() {
		return header;
	}

	public List<Token> getHeaderTokens() {
		return headerTokens;
	}

	public String getTitle() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getContent() {
		return content;
	}

	public List<Token> getContentTokens() {
		return contentTokens;
	}

	public List<ImageInfo> getImages() {
		return images;
	}

	public List<Actor> getActors() {
		return actors;
	}

	/**
	 * Newest first. Items without a creation date go last.
	 */
	@Override
	public int compareTo(InboxItem other) {
		// Handles null dates. Two nulls tie at 0, and a null createdAt on this item gives 1 so it
		// goes after the other. For example, a dated item against an undated one returns -1 and
		// stays in front.
		if (createdAt == null || other.createdAt == null) {
			return createdAt == other.createdAt ? 0 : (createdAt == null ? 1 : -1);
		}
		// The order is reversed by comparing other to this, so the later date sorts first. An item
		// from noon against one from nine returns a negative value.
		return other.createdAt.compareTo(createdAt);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof InboxItem)) {
			return false;
		}
		InboxItem other = (InboxItem) o;
		// An item with a null id equals only itself, through the identity check above, even when
		// another item also has a null id.
		return id != null && id.equals(other.id);
	}

	@Override
	public int hashCode() {
		// Matches equals: a null id hashes to 0, and any other id to its own hash.
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
