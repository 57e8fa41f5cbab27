/*
 * Read-only result of sharing an item from search: share types, a state, the shared item's type
 * and id, a user id and a link. afterConversionFromJson does nothing, and beforeConversionToJson
 * returns null instead of the instance.
 */
package co.eldador.app.fokoud.models;

public class SearchShareResponse extends FokoudEntity implements RestObject {

	String[] types;
	String state;
	String sharabletype;
	String sharableId;
	String userId;
	String link;

	public String[] getTypes() {
		return types;
	}

	public String getState() {
		return state;
	}

	public String getSharabletype() {
		return sharabletype;
	}

	public String getSharableId() {
		return sharableId;
	}

	public String getUserId() {
		return userId;
	}

	public String getLink() {
		return link;
	}

	@Override
	public void afterConversionFromJson() {

	}

	@Override
	public Object beforeConversionToJson() {
		return null;
	}
}
