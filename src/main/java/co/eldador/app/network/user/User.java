/*
 * Holds a services API user profile: names, email, avatar id, bio, username, role places,
 * organizations and language preferences. The constructor fills every field except id, so a User
 * built in the app has a null id until one is read into it. userRolePlaces has no getter and, like
 * id, is package-private, so only code in this package reads it. afterConversionFromJson does
 * nothing, and beforeConversionToJson returns this same instance.
 */
package co.eldador.app.network.user;

import co.eldador.app.fokoud.models.RestObject;
import co.eldador.app.network.user.response.UserLanguagePreferences;
import co.eldador.app.network.user.response.UserOrganizations;
import co.eldador.app.network.user.response.UserRolePlaces;

/**
 * A user of the services API. It shares its simple name with the models User class. id is the
 * services id and is set only by the server; UserConverter reads id and userRolePlaces directly.
 */
public class User implements RestObject {

	String id;
	private String firstName;
	private String lastName;
	private String email;
	private String avatarId;
	private String bio;
	private String username;
	UserRolePlaces[] userRolePlaces;
	private UserOrganizations[] userOrganizations;
	private UserLanguagePreferences preferences;

	/**
	 * The arrays are stored by reference, not copied, so later changes a caller makes to them show
	 * through this user.
	 */
	public User(String firstName, String lastName, String email, String avatarId, String bio, String username,
				UserRolePlaces[] userRolePlaces, UserOrganizations[] userOrganizations, UserLanguagePreferences preferences) {
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
		this.avatarId = avatarId;
		this.bio = bio;
		this.username = username;
		this.userRolePlaces = userRolePlaces;
		this.userOrganizations = userOrganizations;
		this.preferences = preferences;
	}

	public String getId() {
		return id;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getEmail() {
		return email;
	}

	public String getAvatarId() {
		return avatarId;
	}

	public String getBio() {
		return bio;
	}

	public String getUsername() {
		return username;
	}

	public UserOrganizations[] getUserOrganizations() {
		return userOrganizations;
	}

	public UserLanguagePreferences getPreferences() {
		return preferences;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		// Serialization starts from this object, not from a copy.
		return this;
	}
}
