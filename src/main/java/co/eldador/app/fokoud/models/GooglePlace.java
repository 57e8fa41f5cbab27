package co.eldador.app.fokoud.models;

/**
 * A place suggested by Google. Names follow Google's JSON keys, hence place_id.
 */
public class GooglePlace {

	private String place_id;
	private String name;
	private String vicinity;
	private Geometry geometry;

	public String getPlace_id() {
		return place_id;
	}

	public void setPlace_id(String place_id) {
		this.place_id = place_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVicinity() {
		return vicinity;
	}

	public void setVicinity(String vicinity) {
		this.vicinity = vicinity;
	}

	/**
	 * Null for a place built from an autocomplete prediction.
	 */
	public Geometry getGeometry() {
		return geometry;
	}

	public static class Geometry {
		private Location location;

		public Location getLocation() {
			return location;
		}
	}
}
