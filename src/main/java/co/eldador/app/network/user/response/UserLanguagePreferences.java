package co.eldador.app.network.user.response;

import co.eldador.app.fokoud.models.RestObject;

/**
 * The user's language preference on the services API: the ISO code of the chosen language, e.g.
 * "fr" or "en-us". A default-constructed one holds no language.
 */
public class UserLanguagePreferences implements RestObject {

	private String language;

	public UserLanguagePreferences() {
	}

	public UserLanguagePreferences(String language) {
		this.language = language;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
