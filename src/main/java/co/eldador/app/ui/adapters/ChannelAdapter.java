/*
 * Lists channels for a ChannelListFragment in a paged list built on EndlessScrollingAdapter.
 * setChannelList replaces the list and addNewPage appends a later page, dropping channels whose id
 * is already shown. In the TaskCreationPicker state, when the current community's settings do not
 * allow tasks in channels, a placeholder Channel named from the tasks_no_channel string is put
 * first. Each row is a ChannelViewHolder given the click listener and the state.
 */
package co.eldador.app.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.dao.Channel;
import co.eldador.app.ui.fragments.ChannelListFragment;
import co.eldador.app.ui.viewholders.ChannelViewHolder;
import co.eldador.app.utilities.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends EndlessScrollingAdapter {

    private final static String TAG = "ChannelAdapter";

    final static private int TYPE_CHANNEL = 1;

    private final ChannelItemClickListener mClickListener;
    private final ChannelListFragment.State mState;
    /**
     * Null until setChannelList runs, and getItemCount reports 0 until then.
     */
    private List<Channel> mList;

    public interface ChannelItemClickListener {
        void onChannelClick(Channel item);
    }

    public ChannelAdapter(@NonNull ChannelItemClickListener clickListener, ChannelListFragment.State state) {
        super();
        mClickListener = clickListener;
        mState = state;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ChannelViewHolder(inflater.inflate(R.layout.item_channel, parent, false), mClickListener, mState);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ChannelViewHolder) holder).update(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setChannelList(List channels) {

        // Reads the community settings through the FokoSession singleton each time a list is set.
        if (mState == ChannelListFragment.State.TaskCreationPicker && !FokoSession.getInstance().getCurrentCommunity().getSettings().getTaskInChannel()) {
            Channel noChannel = new Channel();
            noChannel.setName(FokoApplication.getContext().getResources().getString(R.string.tasks_no_channel));
            // Inserts into the caller's list, which then becomes mList itself.
            channels.add(0, noChannel);
        }
        for (Channel channel : (List<Channel>) channels) {
            Logger.i(TAG, "AddNewChannel: " + channel.getId() + " " + channel.getName());
        }
        mList = channels;

        notifyDataSetChanged();
    }

    public void addNewPage(List channels) {
        for (Channel channel : (List<Channel>) channels) {
            Logger.i(TAG, "AddNewChannel: " + channel.getId() + " " + channel.getName());
        }

        // Duplicates are removed by id against the rows already held before appending.
        mList.addAll(filterDuplicates(channels));

        notifyDataSetChanged();
    }

    private List<Channel> filterDuplicates(List<Channel> newPageList) {
        List<Channel> filtered = new ArrayList<>();

        // With nothing held yet, the whole page is copied unfiltered.
        if (mList.size() == 0 && newPageList != null) return new ArrayList<>(newPageList);
        if (newPageList == null) return filtered;
        if (newPageList.size() == 0) return filtered;

        // Held ids [a, b] and a page [b, c] give [c]; only held rows are compared, so two equal
        // ids within one page both pass.
        for (Channel newItem : newPageList) {
            boolean duplicateFound = false;
            for (Channel listItem : mList) {
                if (newItem.getId().equals(listItem.getId())) {
                    duplicateFound = true;
                }
            }

            if (!duplicateFound) {
                filtered.add(newItem);
            }
        }

        return filtered;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so RecyclerView can reuse any ChannelViewHolder for any
        // position.
        return TYPE_CHANNEL;
    }
}
