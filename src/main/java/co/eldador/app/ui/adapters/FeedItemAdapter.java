/*
 * Keeps a RecyclerView of feed rows in step with a FeedItemDataSet. Each public mutator changes
 * the data set first and then notifies the adapter. Most of them go through
 * notifyDataSetChangedAndUpdateReadReceipts, which recomputes read-receipt rows before a full
 * refresh. Posts still uploading are tracked in a map by id, so progress updates and the later
 * swap for the server copy can find them. The nested factory turns each view type, which is an
 * ordinal of FeedItemDataSet.Types, into an inflated layout and its matching view holder.
 */
package co.eldador.app.ui.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.events.post.PostCancelDialogEvent;
import co.eldador.app.newLayout.channel.channelFeed.PostRecyclerViewItem;
import co.eldador.app.ui.datamodels.FeedItemDataSet;
import co.eldador.app.ui.datamodels.PostDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;
import co.eldador.app.ui.viewholders.ApprovalBarViewHolder;
import co.eldador.app.ui.viewholders.ApproveAllStepsBarViewHolder;
import co.eldador.app.ui.viewholders.FeedItemActionBarViewHolder;
import co.eldador.app.ui.viewholders.FeedItemAlbumMediaViewHolder;
import co.eldador.app.ui.viewholders.FeedItemDateDividerViewHolder;
import co.eldador.app.ui.viewholders.FeedItemDescriptionViewHolder;
import co.eldador.app.ui.viewholders.FeedItemDividerViewHolder;
import co.eldador.app.ui.viewholders.FeedItemDocumentViewHolder;
import co.eldador.app.ui.viewholders.FeedItemEmptyFooterViewHolder;
import co.eldador.app.ui.viewholders.FeedItemImageMediaViewHolder;
import co.eldador.app.ui.viewholders.FeedItemLoadMoreViewHolder;
import co.eldador.app.ui.viewholders.FeedItemLocationViewHolder;
import co.eldador.app.ui.viewholders.FeedItemOwnerInfoViewHolder;
import co.eldador.app.ui.viewholders.FeedItemProjectCompletedActionBarViewHolder;
import co.eldador.app.ui.viewholders.FeedItemProjectViewHolder;
import co.eldador.app.ui.viewholders.FeedItemReadLineViewHolder;
import co.eldador.app.ui.viewholders.FeedItemResultStepTextTypeViewHolder;
import co.eldador.app.ui.viewholders.FeedItemStatBarViewHolder;
import co.eldador.app.ui.viewholders.FeedItemSuffixViewHolder;
import co.eldador.app.ui.viewholders.FeedItemUnreadBannerSpacerViewHolder;
import co.eldador.app.ui.viewholders.FeedItemViewMoreViewHolder;
import co.eldador.app.ui.viewholders.PostUploadFailedDMViewHolder;
import co.eldador.app.ui.viewholders.PostUploadFailedViewHolder;
import co.eldador.app.ui.viewholders.PostUploadingViewHolder;
import co.eldador.app.ui.viewholders.ReadReceiptsViewHolder;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FeedItemAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, FeedItemDataSet.Types> {

    private static final String TAG = "FeedItemAdapter";

    /**
     * Upload-card posts keyed by post id. insertUploadCard adds entries, updateFileUploadProgress
     * reads them, and replacePost removes the entry once the server post arrives.
     */
    private final Map<String, Post> mUploadCardHashMap = new HashMap<>();

    /**
     * isFeed goes only to the factory, which hands it to the album-media view holder alone.
     */
    public FeedItemAdapter(RecyclerViewItemDataSet itemDataSet, boolean isFeed) {
        super(itemDataSet, new FeedItemViewHolderFactory(isFeed));
    }

    public FeedItemAdapter(RecyclerViewItemDataSet itemDataSet, RecyclerViewViewHolderFactory viewHolderFactory) {
        super(itemDataSet, viewHolderFactory);
    }

    /**
     * Casts the data set given to the constructor, so each caller here assumes it is a
     * FeedItemDataSet; any other RecyclerViewItemDataSet fails with ClassCastException on the
     * first call.
     */
    protected FeedItemDataSet getFeedItemDataSet() {
        return (FeedItemDataSet)mItemDataSet;
    }

    public int getPostCount() {
        return getFeedItemDataSet().getPostCount();
    }

    public void refreshData(Context context) {
        // Each item re-reads its own data. Post items whose refresh returns null are dropped,
        // while other item kinds that return null stay. The i-- revisits the slot that a removal
        // refills. For example, removing index 3 moves the old index 4 into 3, and the decrement
        // makes the next pass check 3 again instead of skipping it.
        for (int i = 0; i < mItemDataSet.size(); i++) {
            RecyclerViewItem<FeedItemDataSet.Types> item = mItemDataSet.get(i);
            if (item.refreshData(context) == null) {
                if (item instanceof PostDataModel || item instanceof PostRecyclerViewItem) {
                    getFeedItemDataSet().remove(i);
                    i --;
                }
            }
        }
        notifyDataSetChangedAndUpdateReadReceipts();
    }

    public void setPosts(Context context, List<Post> postList) {
        this.setPosts(context, postList, false);
    }

    public void setPosts(Context context, List<Post> postList, boolean updateOnly) {
        // The session's current channel is set before the posts, so the data set has it while it
        // builds rows from postList.
        getFeedItemDataSet().setChannel(FokoSession.getInstance().getCurrentChannel());
        getFeedItemDataSet().setPosts(context, postList, updateOnly);
        notifyDataSetChangedAndUpdateReadReceipts();
    }

    public void addAllPosts(Context context, List<Post> postList, boolean checkIfDuplicate) {
        getFeedItemDataSet().addAllPosts(context, postList, checkIfDuplicate);
        notifyDataSetChangedAndUpdateReadReceipts();
    }

    public void insertNewPost(Context context, Post post) {
        getFeedItemDataSet().insertPost(context, post);
        notifyDataSetChangedAndUpdateReadReceipts();
    }

    public void insertNewPosts(Context context, List<Post> posts) {
        for (Post p : posts) {
            getFeedItemDataSet().insertPost(context, p);
        }
        notifyDataSetChangedAndUpdateReadReceipts();
    }

    /**
     * The post is registered in the map before it is inserted, so progress updates can reach it
     * immediately. Only the one row is announced with notifyItemInserted, so read receipts are not
     * recomputed here. The returned value is the index the data set chose.
     */
    public int insertUploadCard(Context context, Post post) {
        mUploadCardHashMap.put(post.getId(), post);
        int uploadCardIndex = getFeedItemDataSet().insertPost(context, post);
        notifyItemInserted(uploadCardIndex);
        return uploadCardIndex;
    }

    /**
     * Each stored position is the index at the moment of its own insertion. An insert at a lower
     * index can shift rows already recorded.
     */
    public List<Integer> insertUploadCards(Context context, List<Post> posts) {
        List<Integer> uploadCardPositions = new LinkedList<>();
        for (Post p : posts) {
            uploadCardPositions.add(insertUploadCard(context, p));
        }
        return uploadCardPositions;
    }

    /**
     * Ids with no upload card are ignored. The row position of the card is not kept, so a full
     * refresh is used instead of a single-item notification.
     */
    public void updateFileUploadProgress(String postId, String fileUploadRequestId, int progress) {
        Post post = mUploadCardHashMap.get(postId);
        if (post != null) {
            post.setUploadProgress(fileUploadRequestId, progress);
            notifyDataSetChanged();
        }
    }

    /**
     * lastCreatedAt is used as the key of the upload map and of the data-set lookups, so it must
     * be the id the local post was inserted under. A tracked upload is swapped after a one-second
     * delay: all its rows are removed, the server post is inserted, the list is fully refreshed
     * without recomputing read receipts, and a PostCancelDialogEvent is posted. An untracked post
     * is replaced in place at once. A null postFromFoko changes nothing.
     */
    public void replacePost(Context context, String lastCreatedAt, Post postFromFoko) {
        if (postFromFoko == null) return;
        // Container items are refreshed from the content resolver before branching, so both paths
        // insert a post with refreshed containers.
        postFromFoko.refreshContainerItems(FokoApplication.getCR());
        boolean isUploading = false;
        if (mUploadCardHashMap.containsKey(lastCreatedAt)) {
            isUploading = true;
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, normally the main thread. The lambda captures context and postFromFoko
            // until the delay expires.
            new Handler().postDelayed(() -> {
                getFeedItemDataSet().removeAllPostFeedItemsForPost(lastCreatedAt);
                getFeedItemDataSet().insertPost(context, postFromFoko);
                notifyDataSetChanged();
                EventBus.getDefault().post(new PostCancelDialogEvent());
            }, 1000L);
        }
        else {
            getFeedItemDataSet().replacePost(context, lastCreatedAt, postFromFoko);
            notifyDataSetChangedAndUpdateReadReceipts();
        }
        // The map entry is removed right after scheduling, not inside the delayed task. Progress
        // updates for this id during the one-second wait therefore find nothing and are ignored.
        if (isUploading) mUploadCardHashMap.remove(lastCreatedAt);
    }

    public void removePost(String postId) {
        getFeedItemDataSet().removeAllPostFeedItemsForPost(postId);
        notifyDataSetChangedAndUpdateReadReceipts();
    }

    public boolean hasLocalPost() {
        return getFeedItemDataSet().hasLocalPost();
    }

    public void updateProjectCard(Project project) {
        getFeedItemDataSet().updateProjectCard(project);
        notifyDataSetChanged();
    }

    public void removeProjectCard(Project project) {
        getFeedItemDataSet().removeProjectCard(project);
        notifyDataSetChanged();
    }

    public void remove(int i) {
        // Announces a single removed row for animation and does not recompute read receipts,
        // unlike removePost.
        getFeedItemDataSet().remove(i);
        notifyItemRemoved(i);
    }

    public boolean hasPost(String postId) {
        return getFeedItemDataSet().hasPost(postId);
    }

    public void animateRibArrow(int positionToAnimate) {
        // The string is passed as a payload, so the bound holder receives it in the payload list
        // of onBindViewHolder and can run just that animation.
        notifyItemChanged(positionToAnimate, "animateRibArrow");
    }

    /**
     * read line
     */
    public int getReadLinePosition() {
        return mItemDataSet.getPositionForType(FeedItemDataSet.Types.ReadLine);
    }

    /**
     * unread banner spacer
     */

    public void addUnreadBannerSpacer() {
        getFeedItemDataSet().addUnreadBannerSpacer();
        notifyDataSetChanged();
    }

    public void removeUnreadBannerSpacer() {
        getFeedItemDataSet().removeUnreadBannerSpacer();
        notifyDataSetChanged();
    }

    /**
     * read receipts
     */
    public void notifyDataSetChangedAndUpdateReadReceipts() {
        // Receipts are recomputed before the notification, so rebinding sees the current receipt
        // rows. Methods that call plain notifyDataSetChanged skip this step.
        getFeedItemDataSet().updateReadReceipts();
        notifyDataSetChanged();
    }

    /**
     * View types are ordinals of FeedItemDataSet.Types. Reordering that enum changes the integers,
     * but both sides use ordinal(), so the mapping stays consistent.
     */
    private static class FeedItemViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        private final boolean mIsFeed;
        public FeedItemViewHolderFactory(boolean isFeed) {
            mIsFeed = isFeed;
        }

        @Override
        public RecyclerViewViewHolder create(ViewGroup viewGroup, int viewType) {

            RecyclerViewViewHolder vh;

            // Post owners and comment owners share one layout and holder class.
            if (viewType == FeedItemDataSet.Types.OwnerInfo.ordinal() ||
                    viewType == FeedItemDataSet.Types.CommentOwnerInfo.ordinal()) {
                // Inflating with attachToRoot false lets the parent supply layout params while
                // leaving attachment to RecyclerView, as it requires.
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_owner_info, viewGroup, false);
                vh = new FeedItemOwnerInfoViewHolder(v);
            }
            else if (viewType == FeedItemDataSet.Types.Description.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_description, viewGroup, false);
                vh = new FeedItemDescriptionViewHolder(v);
            }
            else if (viewType == FeedItemDataSet.Types.TaskResult.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_task_container_post, viewGroup, false);
                vh = new FeedItemResultStepTextTypeViewHolder(v);
            }
            else if (viewType == FeedItemDataSet.Types.ImageMedia.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_image_media, viewGroup, false);
                vh = new FeedItemImageMediaViewHolder(v);
            }
            else if (viewType == FeedItemDataSet.Types.AlbumMedia.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_album_media, viewGroup, false);
                // The album holder is the only one given the mIsFeed flag.
                vh = new FeedItemAlbumMediaViewHolder(v, mIsFeed);
            } else if (viewType == FeedItemDataSet.Types.Suffix.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_suffix, viewGroup, false);
                vh = new FeedItemSuffixViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.Document.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_document, viewGroup, false);
                vh = new FeedItemDocumentViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.ApproveAllStepsBar.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.approve_all_steps_bar, viewGroup, false);
                vh = new ApproveAllStepsBarViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.ApprovalBar.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.approval_bar, viewGroup, false);
                vh = new ApprovalBarViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.StatBar.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_stat_bar, viewGroup, false);
                vh = new FeedItemStatBarViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.ActionBar.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_action_bar, viewGroup, false);
                vh = new FeedItemActionBarViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.Location.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_location, viewGroup, false);
                vh = new FeedItemLocationViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.Project.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_project, viewGroup, false);
                vh = new FeedItemProjectViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.Uploading.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_upload_card_in_progress, viewGroup, false);
                vh = new PostUploadingViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.UploadFailed.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_upload_card_failed, viewGroup, false);
                vh = new PostUploadFailedViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.UploadFailedDm.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_upload_failed_dm, viewGroup, false);
                vh = new PostUploadFailedDMViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.ProjectCompletedActionBar.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_project_completed_action_bar, viewGroup, false);
                vh = new FeedItemProjectCompletedActionBarViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.ReadLine.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_read_line, viewGroup, false);
                vh = new FeedItemReadLineViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.UnreadBannerSpacer.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_unread_banner_spacer, viewGroup, false);
                vh = new FeedItemUnreadBannerSpacerViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.DividerFullWidth.ordinal()) {
                // The full-width, padded and post dividers differ only in layout; all three use
                // FeedItemDividerViewHolder.
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_divider_full_width, viewGroup, false);
                vh = new FeedItemDividerViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.DividerScreenPadding.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_divider, viewGroup, false);
                vh = new FeedItemDividerViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.DividerPost.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.divider_large, viewGroup, false);
                vh = new FeedItemDividerViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.DateDivider.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_date_divider, viewGroup, false);
                vh = new FeedItemDateDividerViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.ViewMore.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_view_more, viewGroup, false);
                vh = new FeedItemViewMoreViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.LoadMore.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_load_more, viewGroup, false);
                vh = new FeedItemLoadMoreViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.EmptyFooter.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_empty_footer, viewGroup, false);
                vh = new FeedItemEmptyFooterViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.ReadReceipts.ordinal()) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.read_receipts, viewGroup, false);
                vh = new ReadReceiptsViewHolder(v);
            } else {
                // Any Types value not handled above fails here at holder creation, so a new row
                // type needs a branch in this method.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }
            return vh;
        }
    }
}
