/*
 * Holds a post as sent to and received from the server, with accessors for its many fields and
 * three helpers that fill fileIds. Counts are boxed Integers and can be null, while the boolean
 * flags are primitives that default to false. Each file setter replaces fileIds with a new list,
 * so the one called last decides which files are sent. compareTo orders only by pokedAt and
 * ignores ids, so equal dates compare as 0 even for different posts.
 */
package co.eldador.app.fokoud.models;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A post of a channel or direct message, a comment (parentPostId) or an item of an album
 * (ownerPostId). The server sends its media, owner, place, project and container items along.
 * clientId, fileIds and location are sent when a post is created or updated: the local id, the
 * ids of its files and where it was posted. Posts sort newest first by pokedAt.
 */
public class Post extends FokoudEntity implements RestObject, Comparable<Post> {

	private String type;
	private String content;
	private String textType;
	private String postType;
	private String privateCause;
	/**
	 * Any of these dates may be null, and compareTo below reads only pokedAt.
	 */
	private Date editedAt;
	private Date readyAt;
	private Date pokedAt;
	private Date touchedAt;
	/**
	 * Null when the server leaves the count out. Unboxing it into an int then throws a
	 * NullPointerException.
	 */
	private Integer commentCount;
	private Integer likeCount;
	private Integer viewerCount;
	private Integer containerItemCount;
	private Integer nPlaces;
	private List<String> latestLikes;
	private String userId;
	private String communityId;
	private String channelId;
	private String channelType;
	private String projectId;
	private String taskId;
	private String parentPostId;
	private String ownerPostId;
	private String originalPostId;
	private String placeId;
	private List<Mention> mentions;
	private List<Hashtag> hashtags;
	private List<Attachment> attachments;
	private List<Document> documents;
	private PostMeta meta;
	private Poll poll;
	private List<String> pollChoices;
	/**
	 * Primitive flags stay false when the JSON does not carry them.
	 */
	private boolean isFeedPost;
	private boolean isViewed;
	private boolean isPinned;
	private boolean isSubscribed;
	/**
	 * File here is the model class of this package, not the co.eldador.app.dao.File taken by
	 * setFiles and not java.io.File.
	 */
	private List<File> media;
	private List<Post> containerItems;
	private User owner;
	private Place place;
	private Project project;
	private String clientId;
	/**
	 * Written only through setFiles, setFile and setFileIds, and each of them replaces the whole
	 * list.
	 */
	private List<String> fileIds;
	private Location location;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTextType() {
		return textType;
	}

	public void setTextType(String textType) {
		this.textType = textType;
	}

	public String getPostType() {
		return postType;
	}

	public void setPostType(String postType) {
		this.postType = postType;
	}

	public String getPrivateCause() {
		return privateCause;
	}

	public Date getEditedAt() {
		return editedAt;
	}

	public void setEditedAt(Date editedAt) {
		this.editedAt = editedAt;
	}

	public Date getReadyAt() {
		return readyAt;
	}

	public void setReadyAt(Date readyAt) {
		this.readyAt = readyAt;
	}

	public Date getPokedAt() {
		return pokedAt;
	}

	public Date getTouchedAt() {
		return touchedAt;
	}

	public void setTouchedAt(Date touchedAt) {
		this.touchedAt = touchedAt;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public Integer getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(Integer likeCount) {
		this.likeCount = likeCount;
	}

	public Integer getViewerCount() {
		return viewerCount;
	}

	public void setViewerCount(Integer viewerCount) {
		this.viewerCount = viewerCount;
	}

	public Integer getContainerItemCount() {
		return containerItemCount;
	}

	public void setContainerItemCount(Integer containerItemCount) {
		this.containerItemCount = containerItemCount;
	}

	public Integer getnPlaces() {
		return nPlaces;
	}

	public void setnPlaces(Integer nPlaces) {
		this.nPlaces = nPlaces;
	}

	/**
	 * The ids of the users who liked the post last.
	 */
	public List<String> getLatestLikes() {
		return latestLikes;
	}

	/**
	 * The id of the post's owner.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getParentPostId() {
		return parentPostId;
	}

	public void setParentPostId(String parentPostId) {
		this.parentPostId = parentPostId;
	}

	public String getOwnerPostId() {
		return ownerPostId;
	}

	public void setOwnerPostId(String ownerPostId) {
		this.ownerPostId = ownerPostId;
	}

	public String getOriginalPostId() {
		return originalPostId;
	}

	public void setOriginalPostId(String originalPostId) {
		this.originalPostId = originalPostId;
	}

	public String getPlaceId() {
		return placeId;
	}

	public void setPlaceId(String placeId) {
		this.placeId = placeId;
	}

	public List<Mention> getMentions() {
		return mentions;
	}

	public void setMentions(List<Mention> mentions) {
		this.mentions = mentions;
	}

	public List<Hashtag> getHashtags() {
		return hashtags;
	}

	public void setHashtags(List<Hashtag> hashtags) {
		this.hashtags = hashtags;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}

	public List<Document> getDocuments() {
		return documents;
	}

	public void setDocuments(List<Document> documents) {
		this.documents = documents;
	}

	public PostMeta getMeta() {
		return meta;
	}

	public void setMeta(PostMeta meta) {
		this.meta = meta;
	}

	public Poll getPoll() {
		return poll;
	}

	public void setPoll(Poll poll) {
		this.poll = poll;
	}

	/**
	 * The ids of the poll choices the current user voted for.
	 */
	public List<String> getPollChoices() {
		return pollChoices;
	}

	public void setPollChoices(List<String> pollChoices) {
		this.pollChoices = pollChoices;
	}

	/**
	 * Pins the JSON key to isFeedPost. From the getter name alone fastjson would derive feedPost.
	 * The same holds for the three flags below.
	 */
	@JSONField(name = "isFeedPost")
	public boolean isFeedPost() {
		return isFeedPost;
	}

	public void setIsFeedPost(boolean isFeedPost) {
		this.isFeedPost = isFeedPost;
	}

	@JSONField(name = "isViewed")
	public boolean isViewed() {
		return isViewed;
	}

	public void setIsViewed(boolean isViewed) {
		this.isViewed = isViewed;
	}

	@JSONField(name = "isPinned")
	public boolean isPinned() {
		return isPinned;
	}

	public void setPinned(boolean pinned) {
		isPinned = pinned;
	}

	@JSONField(name = "isSubscribed")
	public boolean isSubscribed() {
		return isSubscribed;
	}

	/**
	 * The post's image files.
	 */
	public List<File> getMedia() {
		return media;
	}

	/**
	 * The items of an album post, each a post of its own.
	 */
	public List<Post> getContainerItems() {
		return containerItems;
	}

	public User getOwner() {
		return owner;
	}

	public Place getPlace() {
		return place;
	}

	public Project getProject() {
		return project;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	/**
	 * Sends these stored files as the post's files, by their ids.
	 */
	public void setFiles(List<co.eldador.app.dao.File> files) {
		// Starting from an empty list means a null or empty files argument leaves fileIds empty
		// but not null.
		List<String> ids = new ArrayList<>();
		if (files != null) {
			for (co.eldador.app.dao.File file : files) {
				// The ids keep the order of files: stored files a and b give a list with a's id,
				// then b's id.
				ids.add(file.getId());
			}
		}
		fileIds = ids;
	}

	/**
	 * Makes this uploaded file the post's only file.
	 */
	public void setFile(File file) {
		List<String> ids = new ArrayList<>();
		// The file is dereferenced directly, so a null file throws a NullPointerException.
		ids.add(file.getId());
		// Any ids set before are replaced, not added to.
		fileIds = ids;
	}

	/**
	 * An empty list removes the post's files.
	 */
	public void setFileIds(ArrayList<String> fileIds) {
		// The caller's list is kept as is, not copied, so later changes to it show up in the post.
		this.fileIds = fileIds;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * Newest first by pokedAt; posts without it go last.
	 */
	@Override
	public int compareTo(Post other) {
		// A null pokedAt on this post sorts it after a dated post, and two null dates give 0.
		if (pokedAt == null || other.pokedAt == null) {
			return pokedAt == other.pokedAt ? 0 : (pokedAt == null ? 1 : -1);
		}
		// Comparing other to this reverses the natural order. A post poked at 10:00 against one
		// poked at 9:00 returns a negative value and comes first.
		return other.pokedAt.compareTo(pokedAt);
	}

	/**
	 * Nothing is adjusted after parsing, so every field keeps the value it was read with.
	 */
	@Override
	public void afterConversionFromJson() {

	}

	/**
	 * Returns this same instance rather than a copy or a reduced view.
	 */
	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
