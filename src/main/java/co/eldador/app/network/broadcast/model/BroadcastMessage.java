package co.eldador.app.network.broadcast.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.fokoud.models.RestObject;
import co.eldador.app.utilities.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A broadcast message of the services API. Dates stay as the server's text and are parsed where
 * shown. attachments (documents by id) and broadcastImages are not part of the JSON: they are
 * filled after the documents and files named by attachmentIds and imageIds have been fetched.
 */
public class BroadcastMessage implements RestObject, Serializable, Parcelable {

	public static final Creator<BroadcastMessage> CREATOR = new Creator<BroadcastMessage>() {
		@Override
		public BroadcastMessage createFromParcel(Parcel in) {
			return new BroadcastMessage(in);
		}

		@Override
		public BroadcastMessage[] newArray(int size) {
			return new BroadcastMessage[size];
		}
	};

	private String broadcastId;
	private String title;
	private String description;
	private Department department;
	private String priority;
	private String visibleDate;
	private String archiveDate;
	private boolean isRead;
	private List<String> attachmentIds;
	private List<String> imageIds;
	private List<BroadcastImagesData> images;
	private int viewerCount;
	private int audienceCount;

	private transient Map<String, Document> attachments;
	private transient List<File> broadcastImages;

	public BroadcastMessage() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	protected BroadcastMessage(Parcel in) {
		broadcastId = in.readString();
		title = in.readString();
		description = in.readString();
		department = (Department) in.readSerializable();
		priority = in.readString();
		visibleDate = in.readString();
		archiveDate = in.readString();
		isRead = in.readByte() != 0;
		attachmentIds = in.createStringArrayList();
		imageIds = in.createStringArrayList();
		images = (ArrayList<BroadcastImagesData>) in.readSerializable();
		viewerCount = in.readInt();
		audienceCount = in.readInt();
		attachments = (HashMap<String, Document>) in.readSerializable();
		broadcastImages = (ArrayList<File>) in.readSerializable();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(broadcastId);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeSerializable(department);
		dest.writeString(priority);
		dest.writeString(visibleDate);
		dest.writeString(archiveDate);
		dest.writeByte((byte) (isRead ? 1 : 0));
		dest.writeStringList(attachmentIds);
		dest.writeStringList(imageIds);
		dest.writeSerializable(images == null ? null : new ArrayList<>(images));
		dest.writeInt(viewerCount);
		dest.writeInt(audienceCount);
		dest.writeSerializable(attachments == null ? null : new HashMap<>(attachments));
		dest.writeSerializable(broadcastImages == null ? null : new ArrayList<>(broadcastImages));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Java serialization skips the transient fields, so the fetched documents and files are
	 * written here by hand.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		out.defaultWriteObject();
		out.writeObject(attachments == null ? null : new HashMap<>(attachments));
		out.writeObject(broadcastImages == null ? null : new ArrayList<>(broadcastImages));
	}

	@SuppressWarnings("unchecked")
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		attachments = (Map<String, Document>) in.readObject();
		broadcastImages = (List<File>) in.readObject();
	}

	/**
	 * Newest first by visible date. Messages without a visible date go last.
	 */
	public static void sortBroadcastMessageByDate(List<BroadcastMessage> broadcastMessages) {
		Collections.sort(broadcastMessages, (messageA, messageB) -> {
			Date dateA = DateUtils.parseDate(messageA.getVisibleDate());
			Date dateB = DateUtils.parseDate(messageB.getVisibleDate());
			if (dateA == null || dateB == null) {
				return dateA == dateB ? 0 : (dateA == null ? 1 : -1);
			}
			return dateB.compareTo(dateA);
		});
	}

	public String getBroadcastId() {
		return broadcastId;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public Department getDepartment() {
		return department;
	}

	public String getPriority() {
		return priority;
	}

	public String getVisibleDate() {
		return visibleDate;
	}

	public String getArchiveDate() {
		return archiveDate;
	}

	public boolean getIsRead() {
		return isRead;
	}

	public void setRead(boolean read) {
		isRead = read;
	}

	public List<String> getAttachmentIds() {
		return attachmentIds;
	}

	/**
	 * Never null: the map is created on first use, and callers add fetched documents to it.
	 */
	public Map<String, Document> getAttachments() {
		if (attachments == null) {
			attachments = new HashMap<>();
		}
		return attachments;
	}

	public void setAttachments(Map<String, Document> attachments) {
		this.attachments = attachments;
	}

	public List<String> getImageIds() {
		return imageIds;
	}

	/**
	 * Null until the image files have been fetched.
	 */
	public List<File> getBroadcastImages() {
		return broadcastImages;
	}

	public void setBroadcastImages(List<File> broadcastImages) {
		this.broadcastImages = broadcastImages;
	}

	/**
	 * The description of each image, by image id. Never null.
	 */
	public List<BroadcastImagesData> getImages() {
		return images == null ? new ArrayList<>() : images;
	}

	public int getViewerCount() {
		return viewerCount;
	}

	public int getAudienceCount() {
		return audienceCount;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}

	/**
	 * The department that sent the message.
	 */
	public static class Department implements Serializable {
		private String id;
		private String name;

		public String getName() {
			return name;
		}
	}
}
