package co.eldador.app.fokoud.models;

/**
 * A user who took part in an inbox item.
 */
public class Actor extends FokoudEntity {

	private String firstName;
	private String lastName;
	private ImageInfo avatar;

	public ImageInfo getAvatar() {
		return avatar;
	}

	/**
	 * The first letter of the first and of the last name, upper-cased. A missing name adds
	 * nothing, e.g. "Sam" with no last name gives "S".
	 */
	public String getInitials() {
		return initial(firstName) + initial(lastName);
	}

	private static String initial(String name) {
		return name == null || name.trim().isEmpty() ? "" : name.trim().substring(0, 1).toUpperCase();
	}
}
