/*
 * Shows a list of posts as carousel rows, with one blank spacer row before the first post and one
 * after the last. Adapter positions are laid out as 0 for the leading spacer, 1 to n for the posts
 * and n+1 for the trailing spacer, so binding subtracts one to reach the list index. The list is
 * replaced through setAlbum, only when ListUtils reports a change. clear empties it in place.
 */
package co.eldador.app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.R;
import co.eldador.app.dao.ListUtils;
import co.eldador.app.dao.Post;
import co.eldador.app.ui.viewholders.CarouselItemViewHolder;
import co.eldador.app.ui.viewholders.CarouselSpacerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "CarouselAdapter";

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value gives no holder.
     */
    final static private int SPACER = 1;
    final static private int ITEM = 2;

    private final View.OnLongClickListener mLongClickListener;
    /**
     * Passed to every CarouselItemViewHolder.setItem call.
     */
    private final boolean mIsFeed;

    /**
     * Held by reference after setAlbum, so clear() empties the caller's list as well.
     */
    private List<Post> items;

    public CarouselAdapter(View.OnLongClickListener longClickListener, boolean isFeed) {
        this.mIsFeed = isFeed;
        this.items = new ArrayList<>();
        mLongClickListener = longClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for a view type other than SPACER or ITEM.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == SPACER) {
            // Spacers are plain empty Views with no layout, but they still get the long-click
            // listener.
            View view = new View(parent.getContext());
            viewHolder = new CarouselSpacerViewHolder(view);
            view.setOnLongClickListener(mLongClickListener);
        } else if (viewType == ITEM) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_carousel, parent, false);
            viewHolder = new CarouselItemViewHolder(view, mLongClickListener);
            view.setOnLongClickListener(mLongClickListener);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Spacers carry no post, so there is nothing to bind.
        if (holder.getItemViewType() == SPACER) {
            return;
        }

        // Offset the position to remove the spacers
        int offsetPosition = position - 1;

        ((CarouselItemViewHolder) holder).setItem(items.get(offsetPosition), mIsFeed);
    }

    @Override
    public int getItemCount() {
        // Three posts give 5 rows; an empty list still gives 2, both spacers.
        return getImageCount() + 2; // add 2 for the spacers
    }

    public int getImageCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 posts the trailing spacer is at 4; with none it is at 1, so positions 0 and 1 are
        // both spacers.
        int lastItemPosition = items.size() + 1;
        if (position == 0 || position == lastItemPosition) {
            return SPACER;
        } else {
            return ITEM;
        }
    }

    public boolean setAlbum(List<Post> items) {

        // An unchanged list skips the full rebind and returns false.
        if (ListUtils.listHasChanged(this.items, items)) {
            this.items = items;
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the given post in the album, or 0 when it is not found.
     */
    public int getAlbumItemIndex(Post post) {
        // Returns a list index, not an adapter position, which is one higher because of the
        // leading spacer.
        for (int i = 0; i < items.size(); i++) {
            if (post.getId().equals(items.get(i).getId())) {
                return i;
            }
        }
        return 0;
    }
}
