/*
 * Supplies the poll responders list to a RecyclerView. The constructor hands the data set and a
 * holder factory to the base adapter, and binding is left to the base class. The factory turns
 * each view type into one of three row kinds, a responder count, an option header or a single
 * responder, each inflated from its own layout.
 */
package co.eldador.app.newLayout.poll.responders.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.poll.responders.PollRespondersDataSet;
import co.eldador.app.newLayout.poll.responders.viewholders.PollRespondersCountViewHolder;
import co.eldador.app.newLayout.poll.responders.viewholders.PollRespondersOptionHeaderViewHolder;
import co.eldador.app.newLayout.poll.responders.viewholders.PollRespondersResponderViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class PollRespondersAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, PollRespondersDataSet.Types> {

    private final PollRespondersDataSet mPollRespondersDataSet;

    @Override
    public void onBindViewHolder(RecyclerViewViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * An item's id is its position, so an id follows where a row sits and not which responder or
     * option it shows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class PollRespondersViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {

            // Only view types equal to an ordinal of PollRespondersDataSet.Types are recognised.
            // Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
            if (viewType == PollRespondersDataSet.Types.RespondersCount.ordinal()) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.poll_responders_list_item_count, parent, false);
                // Only the count holder takes the context, which it needs to look up its plural
                // string resource.
                return new PollRespondersCountViewHolder(parent.getContext(), itemView);

            } else if (viewType == PollRespondersDataSet.Types.RespondersCategoryHeader.ordinal()) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.poll_responders_list_item_section_header, parent, false);
                return new PollRespondersOptionHeaderViewHolder(itemView);

            } else if (viewType == PollRespondersDataSet.Types.Responder.ordinal()) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.poll_responders_list_item_responder, parent, false);
                return new PollRespondersResponderViewHolder(itemView);

            } else {
                // Any other view type ends row creation with an exception instead of returning a
                // null holder.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }
        }
    }

    public PollRespondersAdapter(PollRespondersDataSet pollRespondersDataSet) {
        super(pollRespondersDataSet, new PollRespondersViewHolderFactory());
        this.mPollRespondersDataSet = pollRespondersDataSet;
    }
}
