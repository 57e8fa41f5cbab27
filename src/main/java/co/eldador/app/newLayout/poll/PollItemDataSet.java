/*
 * Builds the flat row list for the poll editor: one header row, one row per choice, then an
 * add-answer footer while there is room for more choices. Each call empties the list and refills
 * it. Rows read the controller's invalid flags, so they show the result of the last validation.
 */
package co.eldador.app.newLayout.poll;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.fokoud.models.PollChoice;
import co.eldador.app.newLayout.poll.viewHolders.PollChoiceViewModel;
import co.eldador.app.newLayout.poll.viewHolders.PollCreationFooterViewModel;
import co.eldador.app.newLayout.poll.viewHolders.PollHeaderViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

public class PollItemDataSet extends RecyclerViewItemDataSet<PollItemDataSet.Types> {

    /**
     * The same Poll the controller holds. Header and choice rows receive this reference, while the
     * loop reads the choices through the controller.
     */
    private final Poll mPoll;
    private final PollModelController mModelController;

    PollItemDataSet(Poll poll, PollModelController modelController) {
        mPoll = poll;
        mModelController = modelController;
    }

    public void generateItems() {
        // Starting from empty keeps repeated calls from duplicating rows.
        mRecyclerViewItems.clear();

        mRecyclerViewItems.add(new RecyclerViewItem(
                new PollHeaderViewModel(
                        null,
                        mPoll,
                        FokoTypes.ViewSource.POST_CREATE,
                        mModelController.isInvalidHeader()),
                Types.PollHeader)
        );

        // Each choice gets its own invalid flag. For example, with choices "Yes" and "" after a
        // failed validatePoll, only the second row is flagged.
        for (PollChoice choice : mModelController.getPoll().getChoices()) {
            mRecyclerViewItems.add(new RecyclerViewItem(
                    new PollChoiceViewModel(
                            null,
                            mPoll,
                            choice,
                            FokoTypes.ViewSource.POST_CREATE,
                            mModelController.isInvalidPollChoice(choice)),
                    Types.PollChoice));
        }

        // With N choices below the limit, the list holds N + 2 rows including the footer. With N
        // at the limit, it holds N + 1 rows and no footer.
        if (mModelController.getPoll().getChoices().size() < FokoConstants.MAXIMUM_POLL_OPTIONS) {
            mRecyclerViewItems.add(new RecyclerViewItem(
                    new PollCreationFooterViewModel(FokoTypes.ViewSource.POST_CREATE),
                    Types.PollAddAnswer));
        }


    }

    /**
     * Of these types, generateItems produces only PollHeader, PollChoice and PollAddAnswer.
     */
    public enum Types {
        PollHeader,
        PollChoice,
        PollAddAnswer,
        PollOptions,
        PollSubmit,
        PollFooter
    }
}
