/*
 * Holds the state of one channel or direct message as exchanged with the server, as plain fields
 * with accessors on top of the id and timestamps from FokoudEntity. Counts and flags use boxed
 * types, so each can be null when the JSON leaves it out, and callers must check before unboxing.
 * Both RestObject hooks leave the fields as they are.
 */
package co.eldador.app.fokoud.models;

import java.util.Date;
import java.util.List;

/**
 * A channel or a direct message ("dm") of a community. dmUserIds and dmUserInfos list the members
 * of a direct message. userIds is sent when a channel is created and names its first members.
 */
public class Channel extends FokoudEntity implements RestObject {

	private String name;
	private String type;
	private String communityId;
	private String description;
	private String usage;
	/**
	 * Null, not zero, when the count is absent, and unboxing it into an int then throws a
	 * NullPointerException.
	 */
	private Integer postCount;
	private Integer userCount;
	private Integer priority;
	/**
	 * These flags are tri-state: true, false, or null when unknown. Test them with
	 * Boolean.TRUE.equals rather than unboxing.
	 */
	private Boolean hasNewActivity;
	private Boolean hasPriorityActivity;
	private Boolean hasActiveTask;
	private Date postCreatedAt;
	private Date postPokedAt;
	private AdminSettings settings;
	/**
	 * These are plain ids, while dmUserInfos below holds the full User objects for the same direct
	 * message.
	 */
	private List<String> dmUserIds;
	private List<User> dmUserInfos;
	private List<String> userIds;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getDescription() {
		return description;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public Integer getPostCount() {
		return postCount;
	}

	public void setPostCount(Integer postCount) {
		this.postCount = postCount;
	}

	public Integer getUserCount() {
		return userCount;
	}

	public Integer getPriority() {
		return priority;
	}

	public Boolean getHasNewActivity() {
		return hasNewActivity;
	}

	public void setHasNewActivity(Boolean hasNewActivity) {
		this.hasNewActivity = hasNewActivity;
	}

	public Boolean getHasPriorityActivity() {
		return hasPriorityActivity;
	}

	public Boolean getHasActiveTask() {
		return hasActiveTask;
	}

	public Date getPostCreatedAt() {
		return postCreatedAt;
	}

	public void setPostCreatedAt(Date postCreatedAt) {
		this.postCreatedAt = postCreatedAt;
	}

	public Date getPostPokedAt() {
		return postPokedAt;
	}

	public AdminSettings getSettings() {
		return settings;
	}

	public List<String> getDmUserIds() {
		return dmUserIds;
	}

	public void setDmUserIds(List<String> dmUserIds) {
		this.dmUserIds = dmUserIds;
	}

	public List<User> getDmUserInfos() {
		return dmUserInfos;
	}

	public void setUserIds(List<String> userIds) {
		this.userIds = userIds;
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
