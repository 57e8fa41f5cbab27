/*
 * Backs a RecyclerView of post album images. setData wraps each PostImageViewModel in a
 * PostRecyclerViewItem tagged IMAGE_ITEM and replaces the list contents; binding then hands each
 * item to a PostImageViewHolder inflated from one layout. The list given to the constructor is
 * changed in place, so it and the adapter's list are the same object and the caller sees every add
 * and clear.
 */
package co.eldador.app.newLayout.channel.channelFeed.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.PostRecyclerViewItem;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostImageViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostImageViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.List;

public class PostImagesContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the only view type. getItemViewType returns it for every position, so
     * onCreateViewHolder never needs to look at viewType.
     */
    private static final int IMAGE_ITEM = 2;
    private final List<RecyclerViewItem> mRecyclerViewItems;

    public PostImagesContainerAdapter(List<RecyclerViewItem> recyclerViewItems) {
        mRecyclerViewItems = recyclerViewItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_post_card_album_image, parent, false);
        return new PostImageViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates PostImageViewHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PostImageViewHolder)holder).updateViewWithData(mRecyclerViewItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    public void setData(List<PostImageViewModel> postImageModels) {
        // A null list is ignored and the current items stay on screen. An empty list clears them
        // instead.
        if(postImageModels == null){
            return;
        }
        clear();
        for(PostImageViewModel postImageModel: postImageModels) {
            mRecyclerViewItems.add(new PostRecyclerViewItem(
                postImageModel.getPost(),
                postImageModel,
                IMAGE_ITEM
            ));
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
