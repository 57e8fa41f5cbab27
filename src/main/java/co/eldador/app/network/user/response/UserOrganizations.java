package co.eldador.app.network.user.response;

/**
 * One organization the user belongs to. Only stored and sent back with the user, never read.
 */
public class UserOrganizations {

	private String id;
	private String name;
}
