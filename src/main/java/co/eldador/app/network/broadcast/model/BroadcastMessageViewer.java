package co.eldador.app.network.broadcast.model;

import co.eldador.app.fokoud.models.User;

import java.util.Date;

/**
 * One user who viewed a broadcast. id is the user's services id. viewer is not part of the JSON:
 * it is set once the user's details (e.g. the avatar) have been fetched.
 */
public class BroadcastMessageViewer {
	private String id;
	private String firstName;
	private String lastName;
	private Date viewedAt;
	private transient User viewer;

	public String getId() {
		return id;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	/**
	 * The first letter of the first and of the last name, upper-cased. A missing name adds
	 * nothing, e.g. "Sam" with no last name gives "S".
	 */
	public String getInitials() {
		return initial(firstName) + initial(lastName);
	}

	public Date getViewedAt() {
		return viewedAt;
	}

	public User getViewer() {
		return viewer;
	}

	public void setViewer(User viewer) {
		this.viewer = viewer;
	}

	private static String initial(String name) {
		return name == null || name.trim().isEmpty() ? "" : name.trim().substring(0, 1).toUpperCase();
	}
}
