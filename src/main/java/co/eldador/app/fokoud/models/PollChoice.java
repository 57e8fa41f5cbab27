package co.eldador.app.fokoud.models;

import java.util.List;

/**
 * One choice of a poll. The responders list and the loaded and visible flags belong to the
 * responders screen and are not part of the JSON.
 */
public class PollChoice {

	private String id;
	private String description;
	private int voteCount;

	private transient List<PollResponder> pollResponders;
	private transient boolean loaded;
	private transient boolean visible;

	public String getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getVoteCount() {
		return voteCount;
	}

	public List<PollResponder> getPollResponders() {
		return pollResponders;
	}

	public void setPollResponders(List<PollResponder> pollResponders) {
		this.pollResponders = pollResponders;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
