/*
 * Edits a poll shown as a list. A model controller owns the poll and the row data set, the adapter
 * renders that same data set, and onEventMainThread handlers apply user edits. Adding or removing
 * a choice changes the poll's choice list, notifies the listener, rebuilds every row and refreshes
 * the adapter. Text edits only update the poll, clear invalid marks and notify the listener,
 * without rebuilding rows. validatePoll lets the caller check for blank text before submitting.
 */
package co.eldador.app.newLayout.poll;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.events.post.PostAddDocumentEvent;
import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.fokoud.models.PollChoice;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.newLayout.poll.events.PollChoiceDescriptionUpdatedEvent;
import co.eldador.app.newLayout.poll.events.PollDescriptionUpdatedEvent;
import co.eldador.app.newLayout.poll.events.PollDidClickAddChoiceButtonEvent;
import co.eldador.app.newLayout.poll.events.PollDidClickRemoveChoiceButtonEvent;
import co.eldador.app.ui.adapters.PollAdapter;
import co.eldador.app.ui.interfaces.PollUpdateListener;

public class PollFragment extends FKFragment {

    private final static String TAG = "PollFragment";

    /**
     * Its data set is passed to the adapter, so refreshing the list means regenerating items in
     * that shared set and then calling notifyDataSetChanged.
     */
    private final PollModelController mModelController;
    private final PollAdapter mAdapter;


    @BindView(R.id.poll_recycler_view)
    RecyclerView mRecyclerView;

    public PollFragment(Context context, Poll poll, PollUpdateListener pollUpdateListener) {
        mModelController = new PollModelController(context, poll, pollUpdateListener);
        mAdapter = new PollAdapter(mModelController.mItemDataSet);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poll, container, false);
        ButterKnife.bind(this, view);

        setupView();

        return view;
    }

    private void setupView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Sends the current poll to the listener once the list is attached. This includes the
        // default Yes and No choices the controller adds when the poll had none.
        mModelController.updatePoll();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PollDidClickAddChoiceButtonEvent event) {
        // The new choice has no description, so the next validatePoll marks it invalid until text
        // is entered.
        mModelController.getPoll().getChoices().add(new PollChoice());
        mModelController.updatePoll();
        // Rows must be regenerated after the choice list changes, because the add-answer footer
        // disappears once the count reaches FokoConstants.MAXIMUM_POLL_OPTIONS.
        mModelController.mItemDataSet.generateItems();
        mAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PollDidClickRemoveChoiceButtonEvent
                                          event) {
        PollChoice pollChoice = event.getPollChoice();
        // List removal finds the choice using equals. If nothing matches, the list stays unchanged
        // but the rows are still rebuilt.
        mModelController.getPoll().getChoices().remove(pollChoice);
        mModelController.updatePoll();
        mModelController.mItemDataSet.generateItems();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false if the description or any choice text is blank. In that case the rows are
     * rebuilt so the header and choice rows pick up their invalid flags.
     */
    public boolean validatePoll() {
        boolean valid = mModelController.isPollValid();
        if (!valid) {
            mModelController.mItemDataSet.generateItems();
            mAdapter.notifyDataSetChanged();
        }

        return valid;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PollDescriptionUpdatedEvent event) {
        mModelController.getPoll().setDescription(event.getDescription());
        // Clears the header's invalid mark on any text change without checking the new text. The
        // mark returns only at the next validatePoll.
        mModelController.resetInvalidHeader();
        mModelController.updatePoll();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PollChoiceDescriptionUpdatedEvent event) {
        if (event.mPollChoice != null) {
            int idx = mModelController.getPoll().getChoices().indexOf(event.mPollChoice);
            // indexOf locates the poll's own stored choice using equals, and that choice receives
            // the new text.
            mModelController.getPoll().getChoices().get(idx).setDescription(event.mDescription);
            mModelController.resetInvalidPollChoice(event.mPollChoice);

            mModelController.updatePoll();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PostAddDocumentEvent event) {
        // Clears focus from whichever child of the list currently holds it.
        mRecyclerView.clearFocus();
    }

}
