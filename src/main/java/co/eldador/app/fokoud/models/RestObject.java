package co.eldador.app.fokoud.models;

/**
 * REST interface for JSON conversions for RestApi
 */
public interface RestObject {

	/**
	 * Hook run once an instance has been filled from JSON.
	 */
	void afterConversionFromJson();

	/**
	 * Returns the value to serialize in place of this object.
	 */
	Object beforeConversionToJson();
}
