package co.eldador.app.network.user.response;

/**
 * One role the user holds at one place, as listed on the profile.
 */
public class UserRolePlaces {

	private Role role;
	private Place place;

	public Role getRole() {
		return role;
	}

	public Place getPlace() {
		return place;
	}

	public static class Role {
		private String id;
		private String name;

		public String getName() {
			return name;
		}
	}

	public static class Place {
		private String id;
		private String name;

		public String getName() {
			return name;
		}
	}
}
