package co.eldador.app.fokoud.models;

/**
 * The like a user gave a post, as returned by the like and unlike calls.
 */
public class Like extends FokoudEntity implements RestObject {

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
