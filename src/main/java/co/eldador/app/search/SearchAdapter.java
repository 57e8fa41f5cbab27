/*
 * Shows a list of Search items in item_search rows, and each row holder gets the listener that
 * reports a post id, a channel type and a channel id. updateData replaces the list as a whole, and
 * appendData adds to the end for the paging that EndlessScrollingAdapter drives.
 */
package co.eldador.app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Search;
import co.eldador.app.ui.adapters.EndlessScrollingAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends EndlessScrollingAdapter {
    /**
     * updateData stores the caller's list reference as is, so appendData later adds into that same
     * list.
     */
    List<Search> mSearches = new ArrayList<>();
    private final SearchItemClickListener mSearchItemCLickListener;

    public SearchAdapter(SearchItemClickListener clickListener) {
        mSearchItemCLickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search,
                parent, false);
        return new SearchViewHolder(v, mSearchItemCLickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SearchViewHolder) holder).setData(mSearches.get(position));
    }

    @Override
    public int getItemCount() {
        return mSearches.size();
    }

    /**
     * Notifies the whole data set, so every visible row binds again.
     */
    public void updateData(List<Search> searches) {
        this.mSearches = searches;
        notifyDataSetChanged();
    }

    public void appendData(List<Search> searches) {
        // A null list, for example after updateData(null), is treated as a fresh load.
        if (mSearches == null) {
            updateData(searches);
            return;
        }
        // For example, with 20 items and 10 appended, the insert is reported at positions 20 to
        // 29.
        int beforeSize = mSearches.size();
        this.mSearches.addAll(searches);
        notifyItemRangeInserted(beforeSize, searches.size());
    }

    public interface SearchItemClickListener {
        void onClick(String postId, String channelType, String channelId);
    }

}
