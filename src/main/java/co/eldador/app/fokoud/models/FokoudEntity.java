package co.eldador.app.fokoud.models;

import java.io.Serializable;
import java.util.Date;

/**
 * Base of the backend's models: the server id and the creation and update times. The fields are
 * protected so subclasses can fill them directly, e.g. when reading a Parcel.
 */
public class FokoudEntity implements Serializable {

	protected String id;
	protected Date createdAt;
	protected Date updatedAt;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public Date getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}
}
