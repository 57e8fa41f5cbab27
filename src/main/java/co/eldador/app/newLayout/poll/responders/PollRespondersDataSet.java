/*
 * Holds the flat row list for the responders screen. A total-count row comes first, then one
 * header row per poll choice in the poll's order. Responder rows are later spliced in directly
 * beneath the header of their choice. Header rows are matched by PollChoice id, not by object
 * identity. The model controller creates this set, adds responders once they are loaded, and
 * drives the visibility flags on the choices.
 */
package co.eldador.app.newLayout.poll.responders;

import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.fokoud.models.PollChoice;
import co.eldador.app.fokoud.models.PollResponder;
import co.eldador.app.newLayout.poll.responders.viewholders.PollRespondersCountViewModel;
import co.eldador.app.newLayout.poll.responders.viewholders.PollRespondersOptionHeaderProtocol;
import co.eldador.app.newLayout.poll.responders.viewholders.PollRespondersOptionsHeaderViewModel;
import co.eldador.app.newLayout.poll.responders.viewholders.PollRespondersResponderViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.List;

public class PollRespondersDataSet extends RecyclerViewItemDataSet<PollRespondersDataSet.Types> {

    private final PollRespondersModelController mModelController;

    public enum Types {
        RespondersCategoryHeader,
        Responder,
        Divider,
        RespondersCount
    }

    /**
     * The count row goes in first, so it sits at row 0 and the headers follow from row 1. The
     * controller's getPost must already return a post with a poll.
     */
    public PollRespondersDataSet(PollRespondersModelController modelController) {

        mModelController = modelController;


        addTotalResponderCount(modelController.getPost().getPoll().getTotalVoteCount());
        addAllPollChoiceHeaders(modelController.getPost().getPoll());

    }

    /**
     * Flips the visible flag on the pollChoice that is passed in, at most once, and only if a
     * header with the same id exists.
     */
    public void toggleVisibility(PollChoice pollChoice) {

        for (RecyclerViewItem recyclerViewItem : mRecyclerViewItems) {


            if (recyclerViewItem.getType() == Types.RespondersCategoryHeader &&
                    ((PollRespondersOptionHeaderProtocol)recyclerViewItem.getData()).getPollChoice().getId().equals(pollChoice.getId())) {

                pollChoice.setVisible(!pollChoice.isVisible());
                break;
            }
        }
    }

    //Sets all the needed poll choice headers for the array.
    public void addAllPollChoiceHeaders(Poll poll) {

        // Each header gets its percentage preformatted as text, e.g. a choice percentage of 40
        // becomes "40%".
        for (PollChoice pollChoice : poll.getChoices()) {
            String percentage = poll.getChoiceVotePercentage(pollChoice) + "%";
            mRecyclerViewItems.add(new RecyclerViewItem<>(new PollRespondersOptionsHeaderViewModel(pollChoice, percentage), Types.RespondersCategoryHeader));
        }
    }

    //After responders are grabbed from the API, need to add them to the recyclerview
    public void addAllRespondersForChoice(PollChoice pollChoice) {

        // Nothing changes when the list is null or empty.
        List<PollResponder> pollResponderList = pollChoice.getPollResponders();

        if (pollResponderList != null) {

            if (pollResponderList.size() > 0) {

                for (PollResponder pollResponder : pollResponderList) {

                    // The slot just under the header is recomputed on each pass, so every new
                    // responder pushes the earlier ones down. For example, responders A then B end
                    // up as header, B, A. This relies on the header already being present.
                    int placementIndex = getPollChoiceIndex(pollChoice);

                    mRecyclerViewItems.add(placementIndex, new RecyclerViewItem<>(new PollRespondersResponderViewModel(pollResponder, pollChoice), Types.Responder));
                }
            }
        }
    }

    //Get index of where to add responder
    private int getPollChoiceIndex(PollChoice pollChoice) {

        // Returns the header's position plus one. For example, with the count row at 0 and headers
        // at 1 and 2, the second choice yields 3. Returns -1 when no header has the id.
        int index = 0;
        for (RecyclerViewItem recyclerViewItem : mRecyclerViewItems) {


            if (recyclerViewItem.getType() == Types.RespondersCategoryHeader &&
                    ((PollRespondersOptionHeaderProtocol)recyclerViewItem.getData()).getPollChoice().getId().equals(pollChoice.getId())) {

                return ++index;
            }

            index ++;
        }

        return -1;
    }

    /**
     * Returns the matching header row, or null. Responder rows of the same choice are never
     * returned.
     */
    public RecyclerViewItem getRecyclerViewItemForPollChoice(PollChoice pollChoice) {

        for (RecyclerViewItem recyclerViewItem : mRecyclerViewItems) {

            if (recyclerViewItem.getType() == Types.RespondersCategoryHeader &&
                    ((PollRespondersOptionHeaderProtocol)recyclerViewItem.getData()).getPollChoice().getId().equals(pollChoice.getId())) {

                return recyclerViewItem;
            }
        }

        return null;
    }



    //makes it so all responders in this choice will show.
    public void setPollChoiceVisible(PollChoice pollChoice) {

        // Sets loaded and visible on the PollChoice held by the matching header, so the flags land
        // on the instance the row shows even when the caller passes another object with the same
        // id.
        for (RecyclerViewItem recyclerViewItem : mRecyclerViewItems) {

            if (recyclerViewItem.getType() == Types.RespondersCategoryHeader) {
                PollChoice selectedPollChoice = ((PollRespondersOptionHeaderProtocol)recyclerViewItem.getData()).getPollChoice();

                if (selectedPollChoice.getId().equals(pollChoice.getId())) {
                    selectedPollChoice.setLoaded(true);
                    selectedPollChoice.setVisible(true);
                }
            }
        }
    }

    private void addTotalResponderCount(int totalResponders) {
        mRecyclerViewItems.add(new RecyclerViewItem<>(new PollRespondersCountViewModel(totalResponders), Types.RespondersCount));
    }
}
