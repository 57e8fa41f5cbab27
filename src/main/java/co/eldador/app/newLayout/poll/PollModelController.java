/*
 * Owns the poll being edited and its validation state. The constructor fills in Yes and No choices
 * when the poll has none, builds the row data set and generates rows once. updatePoll and
 * setDescription forward the poll to the update listener. isPollValid records a blank-description
 * flag and a list of blank choices. The data set reads these when rows are regenerated, and the
 * reset methods clear them as the user types.
 */
package co.eldador.app.newLayout.poll;

import android.content.Context;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.fokoud.models.PollChoice;
import co.eldador.app.ui.interfaces.PollUpdateListener;

import java.util.ArrayList;
import java.util.List;

public class PollModelController {

    /**
     * Built with this controller so the data set can ask for validation flags while generating
     * rows.
     */
    public PollItemDataSet mItemDataSet;

    private final Poll mPoll;

    private List<String> mPollChoices;
    private List<PollChoice> mInvalidPollChoices;
    private boolean mInvalidHeader;

    private final PollUpdateListener mPollUpdateListener;
    private final Context mContext;

    public PollModelController(Context context, Poll poll, PollUpdateListener pollUpdateListener) {
        mContext = context;
        mPoll = poll;
        // Defaults must be set before the data set is created, so the first generateItems already
        // shows them.
        if (mPoll.getChoices() == null || mPoll.getChoices().size() == 0) {
            addDefaultChoices();
        }
        mItemDataSet = new PollItemDataSet(mPoll, this);
        mPollUpdateListener = pollUpdateListener;
        mItemDataSet.generateItems();
    }

    private void addDefaultChoices() {
        PollChoice pollChoiceYes = new PollChoice();
        // The default texts come from string resources, so they follow the app's locale.
        pollChoiceYes.setDescription(mContext.getResources().getString(R.string.yes));

        PollChoice pollChoiceNo = new PollChoice();
        pollChoiceNo.setDescription(mContext.getResources().getString(R.string.no));

        List<PollChoice> choices = new ArrayList<>();
        choices.add(pollChoiceYes);
        choices.add(pollChoiceNo);

        mPoll.setChoices(choices);

    }

    public void updatePoll() {
        mPollUpdateListener.didUpdatePoll(mPoll);
    }


    public void setDescription(String description) {
        mPoll.setDescription(description);

        mPollUpdateListener.didUpdatePoll(mPoll);
    }

    public Poll getPoll() {
        return mPoll;
    }

    public List<String> getPollChoices() {
        return mPollChoices;
    }

    /**
     * Recomputes both flags on each call and replaces the invalid-choice list with a fresh one,
     * which drops earlier marks. Because of trim, a description of "   " counts as blank. For
     * example, description "Lunch?" with choices "Pizza" and " " returns false and marks only the
     * second choice.
     */
    public boolean isPollValid() {
        boolean valid = true;

        if (mPoll != null) {
            mInvalidHeader = mPoll.getDescription() == null || mPoll.getDescription().trim().length() == 0;
            mInvalidPollChoices = new ArrayList<>();

            if (mPoll.getChoices() != null) {

                for (PollChoice choice : getPoll().getChoices()) {
                    if (choice.getDescription() == null ||
                            choice.getDescription().trim().length() == 0) {
                        mInvalidPollChoices.add(choice);
                    }
                }
            }
        }

        if (mInvalidHeader || mInvalidPollChoices.size() != 0)
            valid = false;

        return valid;
    }

    public void setPollChoices(List<String> pollChoices) {
        mPollChoices = pollChoices;
    }

    public boolean isInvalidHeader() {
        return mInvalidHeader;
    }

    public void resetInvalidHeader() {
        mInvalidHeader = false;
    }

    public List<PollChoice> getInvalidPollChoices() {
        return mInvalidPollChoices;
    }

    /**
     * Called as the user edits one choice. Before the first validation the list is null and
     * nothing happens.
     */
    public void resetInvalidPollChoice(PollChoice pollChoice) {
        if (mInvalidPollChoices != null)
            mInvalidPollChoices.remove(pollChoice);
    }

    /**
     * Before the first validation every choice counts as valid. Matching uses the list's contains,
     * which relies on equals.
     */
    public boolean isInvalidPollChoice(PollChoice pollChoice){
        return (mInvalidPollChoices != null && mInvalidPollChoices.contains(pollChoice));
    }
    
    
}
