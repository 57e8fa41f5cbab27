/*
 * Lists a broadcast's images, using one layout and one view holder type for every row. setData
 * replaces the contents of the list passed to the constructor with items that pair each image view
 * model with its broadcast message, tagged IMAGE_ITEM, and the adapter then redraws. The caller's
 * list is changed in place.
 */
package co.eldador.app.newLayout.broadcast.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.R;
import co.eldador.app.newLayout.broadcast.BroadcastRecyclerViewItem;
import co.eldador.app.newLayout.broadcast.viewholders.BroadcastImageViewHolder;
import co.eldador.app.newLayout.broadcast.viewholders.BroadcastImageViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.List;

public class BroadcastImagesContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<RecyclerViewItem> mRecyclerViewItems;
    /**
     * The only view type this adapter reports, so onCreateViewHolder can ignore viewTypeId.
     */
    private final static int IMAGE_ITEM = 2;

    public BroadcastImagesContainerAdapter(List<RecyclerViewItem> recyclerViewItems) {
        this.mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTypeId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_card_album_image, parent, false);
        return new BroadcastImageViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates BroadcastImageViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BroadcastImageViewHolder) holder).updateViewWithData(mRecyclerViewItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    public void setData(List<BroadcastImageViewModel> broadcastImageViewModels) {
        // A null list leaves the current items in place, while an empty list clears them.
        if (broadcastImageViewModels == null) {
            return;
        }

        clear();

        for (BroadcastImageViewModel broadcastImageViewModel : broadcastImageViewModels) {
            mRecyclerViewItems.add(new BroadcastRecyclerViewItem<>(
                        broadcastImageViewModel.mBroadcastMessage,
                        broadcastImageViewModel,
                        IMAGE_ITEM));
        }

        notifyDataSetChanged();
    }

    public void clear() {
        mRecyclerViewItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return IMAGE_ITEM;
    }
}
