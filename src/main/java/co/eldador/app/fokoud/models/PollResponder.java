package co.eldador.app.fokoud.models;

import java.util.Date;

/**
 * A user who voted for a poll choice. pollChoiceId is set by the app to the choice the
 * responders were requested for.
 */
public class PollResponder {

	private String userId;
	private String fullName;
	private Date votedAt;
	private String pollChoiceId;

	public String getUserId() {
		return userId;
	}

	public String getFullName() {
		return fullName;
	}

	public Date getVotedAt() {
		return votedAt;
	}

	public void setPollChoiceId(String pollChoiceId) {
		this.pollChoiceId = pollChoiceId;
	}
}
