package co.eldador.app.components.imageselector.bean;

/**
 * A picture on the device, known by its file path. An empty path is a placeholder.
 */
public class Image {
	public String path;

	public Image(String path) {
		this.path = path;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Image)) {
			return false;
		}
		return path != null && path.equals(((Image) o).path);
	}

	@Override
	public int hashCode() {
		return path != null ? path.hashCode() : 0;
	}
}
