package co.eldador.app.fokoud.models;

/**
 * The branding settings of the application: whether sign-in must go through SSO and where, and
 * the URLs of the terms and the privacy policy.
 */
public class BrandingSettings implements RestObject {

	private boolean ssoEnforced;
	private String ssoUrl;
	private String termsUrl;
	private String privacyUrl;

	public boolean isSSOEnforced() {
		return ssoEnforced;
	}

	public String getSsoUrl() {
		return ssoUrl;
	}

	public String getTermsUrl() {
		return termsUrl;
	}

	public String getPrivacyUrl() {
		return privacyUrl;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
