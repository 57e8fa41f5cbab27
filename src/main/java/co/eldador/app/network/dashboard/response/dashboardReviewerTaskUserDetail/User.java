/*
 * Describes one user's account and activity as carried in reviewer task detail data: identity
 * fields, activity counters, timestamps kept as strings, and record fields such as id and etag.
 * Each field has a plain getter and setter with no checks, and the RestObject hooks add nothing,
 * so values pass through JSON conversion unchanged. Its simple name matches
 * co.eldador.app.fokoud.models.User, so code that uses both must qualify one of them.
 */
package co.eldador.app.network.dashboard.response.dashboardReviewerTaskUserDetail;

import co.eldador.app.fokoud.models.RestObject;

import java.util.List;

public class User implements RestObject {
	private String username;
	private String firstName;
	private String lastName;
	/**
	 * The list is stored and returned by reference, so changes made to the list from getEmails are
	 * seen by this object.
	 */
	private List<String> emails;
	/**
	 * Activity counters; as primitives each reads 0 when unset, so a missing count cannot be told
	 * apart from a real zero.
	 */
	private int loginCount;
	private int postCount;
	private int publicPostCount;
	private int privatePostCount;
	private int commentCount;
	private int dmPostCount;
	private int likeCount;
	private int likedCount;
	/**
	 * Timestamps are held as raw strings and never parsed here; any date handling is left to the
	 * caller.
	 */
	private String lastActiveAt;
	private String passwordLastSetAt;
	private String servicesId;
	private String createdAt;
	private String updatedAt;
	private String verifiedAt;
	private String type;
	/**
	 * Primitive counter, 0 until set, like the activity counters above.
	 */
	private int loginRetryCount;
	private String id;
	/**
	 * Accessed through getIsDeleted and setIsDeleted, following the field name; it reads false
	 * until set.
	 */
	private boolean isDeleted;
	private String etag;

	public void setUsername(final String username) {
		this.username = username;
	}

	public String getUsername() {
		return this.username;
	}

	public void setFirstName(final String firstName) {
		this.firstName = firstName;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public void setLastName(final String lastName) {
		this.lastName = lastName;
	}

	public String getLastName() {
		return this.lastName;
	}

	public void setEmails(final List<String> emails) {
		this.emails = emails;
	}

	public List<String> getEmails() {
		return this.emails;
	}

	public void setLoginCount(final int loginCount) {
		this.loginCount = loginCount;
	}

	public int getLoginCount() {
		return this.loginCount;
	}

	public void setPostCount(final int postCount) {
		this.postCount = postCount;
	}

	public int getPostCount() {
		return this.postCount;
	}

	public void setPublicPostCount(final int publicPostCount) {
		this.publicPostCount = publicPostCount;
	}

	public int getPublicPostCount() {
		return this.publicPostCount;
	}

	public void setPrivatePostCount(final int privatePostCount) {
		this.privatePostCount = privatePostCount;
	}

	public int getPrivatePostCount() {
		return this.privatePostCount;
	}

	public void setCommentCount(final int commentCount) {
		this.commentCount = commentCount;
	}

	public int getCommentCount() {
		return this.commentCount;
	}

	public void setDmPostCount(final int dmPostCount) {
		this.dmPostCount = dmPostCount;
	}

	public int getDmPostCount() {
		return this.dmPostCount;
	}

	public void setLikeCount(final int likeCount) {
		this.likeCount = likeCount;
	}

	public int getLikeCount() {
		return this.likeCount;
	}

	public void setLikedCount(final int likedCount) {
		this.likedCount = likedCount;
	}

	public int getLikedCount() {
		return this.likedCount;
	}

	public void setLastActiveAt(final String lastActiveAt) {
		this.lastActiveAt = lastActiveAt;
	}

	public String getLastActiveAt() {
		return this.lastActiveAt;
	}

	public void setPasswordLastSetAt(final String passwordLastSetAt) {
		this.passwordLastSetAt = passwordLastSetAt;
	}

	public String getPasswordLastSetAt() {
		return this.passwordLastSetAt;
	}

	public void setServicesId(final String servicesId) {
		this.servicesId = servicesId;
	}

	public String getServicesId() {
		return this.servicesId;
	}

	public void setCreatedAt(final String createdAt) {
		this.createdAt = createdAt;
	}

	public String getCreatedAt() {
		return this.createdAt;
	}

	public void setUpdatedAt(final String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt() {
		return this.updatedAt;
	}

	public void setVerifiedAt(final String verifiedAt) {
		this.verifiedAt = verifiedAt;
	}

	public String getVerifiedAt() {
		return this.verifiedAt;
	}

	public void setType(final String type) {
		this.type = type;
	}

	public String getType() {
		return this.type;
	}

	public void setLoginRetryCount(final int loginRetryCount) {
		this.loginRetryCount = loginRetryCount;
	}

	public int getLoginRetryCount() {
		return this.loginRetryCount;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setIsDeleted(final boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public boolean getIsDeleted() {
		return this.isDeleted;
	}

	public void setEtag(final String etag) {
		this.etag = etag;
	}

	public String getEtag() {
		return this.etag;
	}

	/**
	 * No post-processing after parsing, and serialization uses this object itself.
	 */
	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
