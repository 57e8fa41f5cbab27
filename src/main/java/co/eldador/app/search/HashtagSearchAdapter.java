/*
 * Lists tag pages in a RecyclerView, one row per tag. A row shows a check mark when its name is in
 * the selected-names list, and a tap on a row is passed to a listener. The adapter copies incoming
 * results into its own list, but it keeps the selected list by reference. When the caller edits
 * that list and calls updateSelectedTags, every row is rebound. The inner holder is non-static, so
 * it writes to the adapter's listener field.
 */
package co.eldador.app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Tagpage;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the hashtag search filter.
 */
public class HashtagSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by all holders; each holder constructor reassigns it to the listener it is given,
     * which is the one passed in here.
     */
    private HashtagItemClickListener mHashtagItemClickListener;
    /**
     * Owned list that updateTags clears and refills, so later changes to a caller's result list do
     * not reach it.
     */
    private final List<Tagpage> mTags;
    /**
     * Held by reference, not copied; null hides every check mark.
     */
    private List<String> mSelectedTags;

    public HashtagSearchAdapter(HashtagItemClickListener listener, List<String> selectedTags) {
        mTags = new ArrayList<>();
        mHashtagItemClickListener = listener;
        mSelectedTags = selectedTags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_hashtag_search, parent, false);
        // Every holder receives the same listener that the adapter was built with.
        return new HashtagSearchViewHolder(view, mHashtagItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mTags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HashtagSearchViewHolder) holder).updateModel(mTags.get(position), mSelectedTags);
    }

    /**
     * Copies the results and then redraws every row.
     */
    public void updateData(List<Tagpage> results) {
        updateTags(results);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the view, so a caller using this directly must notify afterwards; results
     * must not be null because the loop iterates it.
     */
    public void updateTags(List<Tagpage> results) {
        mTags.clear();
        for (Tagpage tagpage : results) {
            mTags.add(tagpage);
        }
    }

    /**
     * Swaps the reference and rebinds all rows so their check marks match the new selection.
     */
    public void updateSelectedTags(List<String> newTags) {
        mSelectedTags = newTags;
        notifyDataSetChanged();
    }

    /**
     * Non-static so the constructor can set the adapter's mHashtagItemClickListener.
     */
    public class HashtagSearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hashtag_name)
        TextView mNameText;
        @BindView(R.id.hashtag_check)
        ImageView mCheck;

        /**
         * Tag from the latest bind; a click reports this value.
         */
        Tagpage mTag;

        public HashtagSearchViewHolder(View view, HashtagItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            // Writes the enclosing adapter's field; the holder has no listener of its own.
            mHashtagItemClickListener = listener;
        }

        public void updateModel(Tagpage tag, List<String> selectedTags) {
            mTag = tag;

            mNameText.setText(tag.getName());

            if (selectedTags == null) {
                mCheck.setVisibility(View.GONE);
            } else {
                // Matching is exact string equality on the name: with selected ["food"], a tag
                // "food" shows the check and "Food" does not.
                mCheck.setVisibility(selectedTags.contains(mTag.getName()) ? View.VISIBLE : View.GONE);
            }
        }

        @OnClick(R.id.hashtag_item)
        public void onItemClicked() {
            // Reports whichever tag was bound most recently to this recycled holder.
            mHashtagItemClickListener.onItemClick(mTag);
        }
    }

    public interface HashtagItemClickListener {
        void onItemClick(Tagpage tag);
    }
}
