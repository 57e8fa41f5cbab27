package co.eldador.app.components.imageselector.bean;

import java.util.List;

/**
 * A folder of pictures on the device. Two folders are the same when their paths are.
 */
public class Folder {
	public String name;
	public String path;
	public Image cover;
	public List<Image> images;

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Folder)) {
			return false;
		}
		return path != null && path.equalsIgnoreCase(((Folder) o).path);
	}

	@Override
	public int hashCode() {
		return path != null ? path.toLowerCase().hashCode() : 0;
	}
}
