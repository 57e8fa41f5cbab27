/*
 * One search hit: its ids and searchable type, channel, community and owner details, display and
 * file data, the matched text with highlight ranges, tags, and like and comment counts. Almost
 * every field has only a getter; communityId and ownerId also have setters. Collection getters
 * return the stored lists themselves, and the thumbnail can be read through two getter spellings.
 * Both JSON hooks leave the object unchanged.
 */
package co.eldador.app.fokoud.models;

import java.util.ArrayList;
import java.util.List;

public class Search extends FokoudEntity implements RestObject {

	private String thumbnailURL;
	private String channelId;
	private String channelType;
	/**
	 * Kept next to ownerFirstName and ownerLastName, which have their own getters; the getter for
	 * this field is deprecated as well.
	 */
	@Deprecated
	private String ownerName;
	private String avatarURL;
	private String searchableId;
	private String searchableType;
	private String documentName;
	private String displayType;
	private String displaySize;
	private String url;
	private List<FolderPath> folderPath;
	private String mediaType;
    private String communityId;
	private String ownerFirstName;
	private String ownerLastName;
	private String matchedContent;
	// Match highlight ranges within the matched content.
	private ArrayList<Integer[]> highlightIndices;
	private String content;
	private int likeCount;
	private int commentCount;
	private String postId;
	private String ownerId;
	private String matchedContentType;
	private ArrayList<String> tags;

	public String getOwnerFirstName() {
		return ownerFirstName;
	}

	public String getOwnerLastName() {
		return ownerLastName;
	}


    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getOwnerId() {
        return ownerId;
    }

	public String getPostId() {
		return postId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getSearchableType() {
		return searchableType;
	}

	public String getSearchableId() {
		return searchableId;
	}

	public String getMediaType() {
		return mediaType;
	}

	public String getMatchedContent() {
		return matchedContent;
	}

	/**
	 * Returns the stored list, not a copy, so changes made by a caller show up in this object; it
	 * is null if no value was ever set.
	 */
	public ArrayList<Integer[]> getHighlightIndices() {
		return highlightIndices;
	}

	public String getMatchedContentType() {
		return matchedContentType;
	}

	public ArrayList<String> getTags() {
		return tags;
	}

	public String getContent() {
		return content;
	}

	public int getLikeCount() {
		return likeCount;
	}

	@Deprecated
	public String getOwnerName() {
		return ownerName;
	}

	/**
	 * Reads the same thumbnailURL field as getThumbnailURL, so both spellings always return the
	 * same value.
	 */
	public String getThumbnailUrl() {
		return thumbnailURL;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getAvatarURL() {
		return avatarURL;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getChannelType() {
		return channelType;
	}

	public String getDocumentName() {
		return documentName;
	}

	public String getDisplayType() {
		return displayType;
	}

	public String getDisplaySize() {
		return displaySize;
	}

	public String getUrl() {
		return url;
	}

	public List<FolderPath> getFolderPath() {
		return folderPath;
	}

	@Override
	public void afterConversionFromJson() {

	}

	/**
	 * Returns this, so the hit is converted with its fields as they are.
	 */
	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
