package co.eldador.app.fokoud.models;

import java.io.Serializable;
import java.util.List;

/**
 * One rendition of an image: its URL, its size in pixels and its dominant colour as RGB
 * components.
 */
public class ImageInfo implements Serializable {

	private String url;
	private int width;
	private int height;
	private List<Integer> dominantColor;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public List<Integer> getDominantColor() {
		return dominantColor;
	}
}
