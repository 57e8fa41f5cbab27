package co.eldador.app.fokoud.models;

import java.util.Date;
import java.util.List;

/**
 * A user, the "normal" Member subtype. servicesId is the user's id on the services API. emails
 * lists the user's addresses; communityEmail is the address used in the current community.
 * readCheckpointAt is when the user last read a direct message, sent with its members.
 */
public class User extends Member {

	private String name;
	private String firstName;
	private String lastName;
	private String username;
	private String servicesId;
	private String role;
	private String bio;
	private Integer postCount;
	private String avatarId;
	private String avatarURL;
	private File avatar;
	private List<String> emails;
	private String communityEmail;
	private String passwordLastSetAt;
	private List<Community> communities;
	private Date readCheckpointAt;

	/**
	 * Returns this class's own name field, not the one of Member.
	 */
	@Override
	public String getName() {
		return name;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getServicesId() {
		return servicesId;
	}

	public void setServicesId(String servicesId) {
		this.servicesId = servicesId;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public Integer getPostCount() {
		return postCount;
	}

	public String getAvatarId() {
		return avatarId;
	}

	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;
	}

	public String getAvatarURL() {
		return avatarURL;
	}

	public File getAvatar() {
		return avatar;
	}

	public List<String> getEmails() {
		return emails;
	}

	public String getCommunityEmail() {
		return communityEmail;
	}

	/**
	 * The first of the user's emails, or the community email when the user has none listed. May
	 * be null.
	 */
	public String getFirstEmail() {
		if (emails != null && !emails.isEmpty()) {
			return emails.get(0);
		}
		return communityEmail;
	}

	public String getPasswordLastSetAt() {
		return passwordLastSetAt;
	}

	public void setPasswordLastSetAt(String passwordLastSetAt) {
		this.passwordLastSetAt = passwordLastSetAt;
	}

	public List<Community> getCommunities() {
		return communities;
	}

	public Date getReadCheckpointAt() {
		return readCheckpointAt;
	}

	public void setReadCheckpointAt(Date readCheckpointAt) {
		this.readCheckpointAt = readCheckpointAt;
	}
}
