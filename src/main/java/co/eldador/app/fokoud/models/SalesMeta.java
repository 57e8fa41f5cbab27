/*
 * A write-only holder of a company name and a phone number: it has setters but no getters.
 */
package co.eldador.app.fokoud.models;

/**
 * Sales details sent with a signup.
 */
public class SalesMeta {

	private String companyName;
	private String phoneNumber;

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
