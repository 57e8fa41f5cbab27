/*
 * Signup result holding an id, an onboarding type, a creation time and a shared-user flag. It can
 * be built empty or with an id, and the JSON hooks leave it unchanged.
 */
package co.eldador.app.fokoud.models;

import java.util.Date;

public class SignupResponse implements RestObject {
	String id;
	String onboardingType;
	Date createdAt;
	Boolean isSharedUser;

	public SignupResponse(String id) {
		this.id = id;
	}

	public SignupResponse() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOnboardingType() {
		return onboardingType;
	}

	public void setOnboardingType(String onboardingType) {
		this.onboardingType = onboardingType;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	/**
	 * Returns the boxed Boolean, which is null if never set; unboxing that null into a boolean
	 * throws NullPointerException.
	 */
	public Boolean isSharedUser() {
		return isSharedUser;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return this;
	}
}
