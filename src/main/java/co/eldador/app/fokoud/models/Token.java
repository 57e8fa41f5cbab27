package co.eldador.app.fokoud.models;

import java.io.Serializable;
import java.util.List;

/**
 * A styled range of an inbox text: indices holds its start and end, format the styles to apply
 * (e.g. "strong", "highlight").
 */
public class Token implements Serializable {

	private List<Integer> indices;
	private List<String> format;

	public List<Integer> getIndices() {
		return indices;
	}

	public List<String> getFormat() {
		return format;
	}
}
