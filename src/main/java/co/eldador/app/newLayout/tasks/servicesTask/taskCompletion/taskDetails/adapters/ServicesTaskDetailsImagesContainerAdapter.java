/*
 * Shows a list of task images, one row per image view model, each using the same album image
 * layout and holder. setData replaces the rows and refreshes the list; clear empties it.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders.ServicesTaskDetailsImageViewHolder;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders.ServicesTaskDetailsImageViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.List;

public class ServicesTaskDetailsImagesContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every row reports this view type, and setData also stores it in each item.
     */
    private static final int IMAGE_ITEM = 2;

    /**
     * The caller's list is held as is, so setData and clear change that same list.
     */
    private final List<RecyclerViewItem> mRecyclerViewItems;

    public ServicesTaskDetailsImagesContainerAdapter(List<RecyclerViewItem> mRecyclerViewItems) {
        this.mRecyclerViewItems = mRecyclerViewItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_card_album_image, parent, false);
        // Only one layout exists, so viewType is ignored.
        return new ServicesTaskDetailsImageViewHolder(view);



    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ServicesTaskDetailsImageViewHolder) holder).updateViewWithData(this.mRecyclerViewItems.get(position));
    }

    @Override
    public int getItemCount() {
        return this.mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return IMAGE_ITEM;
    }

    public void setData(List<ServicesTaskDetailsImageViewModel> aData) {
        // Null leaves the current rows untouched, while an empty list clears them.
        if (aData == null) {
            return;
        }

        clear();
        for (ServicesTaskDetailsImageViewModel imageViewModel: aData) {
            this.mRecyclerViewItems.add(new RecyclerViewItem(imageViewModel, IMAGE_ITEM));
        }

        notifyDataSetChanged();
    }

    public void clear() {
        this.mRecyclerViewItems.clear();
        notifyDataSetChanged();
    }
}
