package co.eldador.app.fokoud.models;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The poll of a post: a question and its choices with their vote counts.
 */
public class Poll {

	private String description;
	private List<PollChoice> choices;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<PollChoice> getChoices() {
		return choices;
	}

	public void setChoices(List<PollChoice> choices) {
		this.choices = choices;
	}

	/**
	 * The votes of all choices added up; 0 without choices.
	 */
	@JSONField(serialize = false)
	public int getTotalVoteCount() {
		int count = 0;
		if (choices != null) {
			for (PollChoice choice : choices) {
				count += choice.getVoteCount();
			}
		}
		return count;
	}

	/**
	 * The choice's share of all votes as a whole percentage, rounded: 1 of 3 gives 33, 2 of 3
	 * gives 67. 0 when nobody has voted.
	 */
	public int getChoiceVotePercentage(PollChoice choice) {
		float total = getTotalVoteCount();
		return total > 0 ? Math.round(choice.getVoteCount() * 100 / total) : 0;
	}
}
