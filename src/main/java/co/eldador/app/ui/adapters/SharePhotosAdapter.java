/*
 * Feeds a RecyclerView that lays out a share: a text-entry row at position 0, one row per item
 * description in the fragment's view model, and a closing poll row when the fragment's showPoll is
 * true. Row counts and view types are worked out afresh on every call from the fragment's view
 * model, so the adapter keeps no copy of the photo list and must be notified after that model
 * changes. The bound text-entry holder is kept so that progress, location and invalidate calls
 * from outside reach it. Attached documents are held here and handed to the text row through
 * refreshDocuments.
 */
package co.eldador.app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.R;
import co.eldador.app.dao.Place;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.newLayout.poll.viewHolders.PollFragmentViewHolder;
import co.eldador.app.ui.fragments.ShareFragment;
import co.eldador.app.ui.viewholders.ShareEditTextItemViewHolder;
import co.eldador.app.ui.viewholders.SharePhotoItemViewHolder;
import co.eldador.app.ui.viewmodels.ShareViewModel;

import java.util.List;

public class SharePhotosAdapter extends RecyclerView.Adapter {

    public static final String TAG = "SharePhotoAdapter";
    /**
     * View type codes: 0 for the text-entry row at position 0, 1 for each photo row, 2 for the
     * poll row after the photos.
     */
    public static final int VIEW_TYPE_PHOTO = 1;

    public static final int VIEW_TYPE_EDIT_TEXT = 0;
    public static final int VIEW_TYPE_POLL = 2;

    ShareFragment mShareFragment;

    /**
     * Set on each bind of position 0 and null until then; updateProgress, updatePostLocation and
     * invalidateEditText do nothing while it is null.
     */
    private ShareEditTextItemViewHolder mShareEditTextItemViewHolder;
    /**
     * Null until refreshDocuments runs; passed unchanged to the text-entry row on every bind.
     */
    private List<Document> mDocuments;

    /**
     * Callbacks for actions in the share rows; onDescriptionChanged comes in two forms, one
     * without and one with a row position.
     */
    public interface ShareItemClickListener {
        void onPhotoEditClick(String imagePath, int position);
        void onPhotoCloseClick(int deletePosition);
        void onPhotoLocationRemoveClick(int deletePosition);
        void onPhotoLocationClick(int position,String postId);
        void onPhotoLocationLongClick(int position, Place postPlace);
        void onDescriptionChanged(String text, List<Mention> postMentions);
        void onDescriptionChanged(int position, String text, List<Mention> mentions);
        void onDocumentAddClick();
        void onDocumentDeleteClick(Document doc);
    }

    public SharePhotosAdapter(ShareFragment shareFragment) {
        mShareFragment = shareFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // A view type other than the three constants leaves viewHolder null, and that null is
        // returned.
        switch (viewType) {
            case VIEW_TYPE_EDIT_TEXT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_edittext, parent, false);
                viewHolder = new ShareEditTextItemViewHolder(view, mShareFragment);
                break;
            case VIEW_TYPE_PHOTO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_photo, parent, false);
                viewHolder = new SharePhotoItemViewHolder(view, mShareFragment);
                break;
            case VIEW_TYPE_POLL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poll_layout,
                        parent, false);
                viewHolder = new PollFragmentViewHolder(view, mShareFragment);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        // With 3 item descriptions, position 0 is text entry, 1 to 3 are photos and 4 is the poll;
        // position 4 exists only when showPoll is true, because only then does getItemCount count
        // it.
        if (position == 0) {
            return VIEW_TYPE_EDIT_TEXT;
        } else if(position == getViewModel().getItemDescriptions().size()+1){
            return VIEW_TYPE_POLL;
        }
        return VIEW_TYPE_PHOTO;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = holder.getItemViewType();

        if (itemViewType == VIEW_TYPE_EDIT_TEXT) {
            ShareEditTextItemViewHolder shareEditTextItemViewHolder = (ShareEditTextItemViewHolder) holder;
            shareEditTextItemViewHolder.updateModel(getViewModel().getMainDescription().getPostText(), getViewModel().getMainDescription().getPostMentions(), mDocuments);
            Place postPlace = getViewModel().getPostPlace(holder.itemView.getContext());
            if (postPlace != null) {
                shareEditTextItemViewHolder.updatePostLocation(postPlace);
            }
            mShareEditTextItemViewHolder = shareEditTextItemViewHolder;
            ViewGroup.LayoutParams layoutParams = mShareEditTextItemViewHolder.itemView.getLayoutParams();
            // The text row fills the list when it is the only row and wraps its content once any
            // photo or poll row follows it.
            layoutParams.height = (getItemCount() > 1) ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT ;
        } else if(holder.getItemViewType() == VIEW_TYPE_PHOTO){
            // Shifts past the text row, so position 1 reads description 0.
            final int adjPosition = getImageDescriptionIndexFromPosition(position);
            SharePhotoItemViewHolder sharePhotoItemViewHolder = (SharePhotoItemViewHolder) holder;
            // The second argument is true when there is more than one non-text row (a count that
            // includes the poll row when it is shown) or when the fragment is editing an album.
            sharePhotoItemViewHolder.updateModel(getViewModel().getItemDescriptions().get(adjPosition), getPhotoItemCount() > 1 || mShareFragment.isAlbumEdit());
        } else {
            PollFragmentViewHolder pollFragmentViewHolder = (PollFragmentViewHolder) holder;
            pollFragmentViewHolder.updateView(mShareFragment.getViewModel());
        }
    }

    public void updateProgress(String fileId, int percentage) {
        if(mShareEditTextItemViewHolder != null) {
            mShareEditTextItemViewHolder.updateProgress(fileId, percentage);
        }
    }

    public void updatePostLocation(Place place) {

        if(mShareEditTextItemViewHolder != null) {
            mShareEditTextItemViewHolder.updatePostLocation(place);
        }
    }

    public void invalidateEditText() {
        if(mShareEditTextItemViewHolder != null) {
            mShareEditTextItemViewHolder.invalidate();
        }
    }

    private ShareViewModel getViewModel() {
        return mShareFragment.getViewModel();
    }

    public void setPost(Post post){

    }

    /**
     * The position is ignored and every row is rebound, so the text row's height and the poll row
     * refresh as well.
     */
    public void onItemRemoved(int position) {
        notifyDataSetChanged();
    }

    public void onItemChanged(int position) {
        notifyDataSetChanged();
    }

    /**
     * The index, -1 when no path matches, goes into onItemChanged, which redraws every row either
     * way.
     */
    public void onItemChanged(String id) {
        int index = getPhotoIndexFromPath(id);
        onItemChanged(index);
    }

    /**
     * Returns the 0-based index into the view model's descriptions, not an adapter position (add 1
     * for that), matching image paths with equals; -1 when none matches.
     */
    public int getPhotoIndexFromPath(String id) {
        for (int i = 0; i < getViewModel().getItemDescriptions().size(); i++) {
            if (getViewModel().getItemDescriptions().get(i).getImagePath().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // One extra row for the text entry; for example, 2 photos with a poll give 2 + 1 + 1 = 4
        // rows.
        return getPhotoItemCount() + 1;
    }

    public int getPhotoItemCount() {
        // Counts the poll slot as an item when it is shown, so this is photos plus poll.
        if(mShareFragment.showPoll()){
            return getViewModel().getItemDescriptions().size() +1;
        }
        return getViewModel().getItemDescriptions().size();
    }

    private int getImageDescriptionIndexFromPosition(int position) {
        return position - 1;
    }

    /**
     * Inverse of the method above: description index 0 maps to adapter position 1.
     */
    private int getImageDescriptionPositionFromIndex(int index) {
        return index + 1;
    }

    public void refreshDocuments(List<Document> documents) {
        this.mDocuments = documents;
        // Only row 0 is rebound, because the documents are shown through the text-entry row.
        notifyItemChanged(0);
    }
}
