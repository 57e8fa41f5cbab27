/*
 * Backs a post detail list that shows one main post followed by its comments, on top of the shared
 * feed adapter and a CommentFeedItemDataSet. Each public method first changes the data set, then
 * sends the RecyclerView notification for the positions the data set reports, so that indices are
 * read after the change. Two inherited flags are read here: mReachedEndOfFeed decides whether the
 * load-more row is dropped when comments arrive, and mShowPageLoading records what that row last
 * showed. The nested factory turns each view type number, an ordinal of FeedItemDataSet.Types,
 * into an inflated layout wrapped in its view holder.
 */
package co.eldador.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.dao.Post;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostActionbarViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostDescriptionViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostDocumentViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostHeaderViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostImagesContainerViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostLocationViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemActionBarViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemActionViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemAttachmentViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemChoiceViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemDescriptionViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemNoteViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemNumericViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemSkippedViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemTextResultViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskResultTitleViewHolder;
import co.eldador.app.newLayout.poll.viewHolders.PollChoiceViewHolder;
import co.eldador.app.newLayout.poll.viewHolders.PollFooterViewHolder;
import co.eldador.app.newLayout.poll.viewHolders.PollHeaderViewHolder;
import co.eldador.app.newLayout.poll.viewHolders.PollOptionDeletedViewHolder;
import co.eldador.app.newLayout.poll.viewHolders.PollOptionsFooterViewHolder;
import co.eldador.app.newLayout.poll.viewHolders.PollSubmitFooterViewHolder;
import co.eldador.app.ui.datamodels.CommentFeedItemDataSet;
import co.eldador.app.ui.datamodels.FeedItemDataSet;
import co.eldador.app.ui.datamodels.FeedItemDataSet.Types;
import co.eldador.app.ui.viewholders.ApprovalBarViewHolder;
import co.eldador.app.ui.viewholders.ApproveAllStepsBarViewHolder;
import co.eldador.app.ui.viewholders.FeedItemAlbumMediaViewHolder;
import co.eldador.app.ui.viewholders.FeedItemDateDividerViewHolder;
import co.eldador.app.ui.viewholders.FeedItemDescriptionViewHolder;
import co.eldador.app.ui.viewholders.FeedItemDividerViewHolder;
import co.eldador.app.ui.viewholders.FeedItemDocumentViewHolder;
import co.eldador.app.ui.viewholders.FeedItemEmptyFooterViewHolder;
import co.eldador.app.ui.viewholders.FeedItemImageMediaViewHolder;
import co.eldador.app.ui.viewholders.FeedItemLoadMoreViewHolder;
import co.eldador.app.ui.viewholders.FeedItemOwnerInfoViewHolder;
import co.eldador.app.ui.viewholders.FeedItemProjectCompletedActionBarViewHolder;
import co.eldador.app.ui.viewholders.FeedItemProjectViewHolder;
import co.eldador.app.ui.viewholders.FeedItemReadLineViewHolder;
import co.eldador.app.ui.viewholders.FeedItemStatBarViewHolder;
import co.eldador.app.ui.viewholders.FeedItemSuffixViewHolder;
import co.eldador.app.ui.viewholders.FeedItemUnreadBannerSpacerViewHolder;
import co.eldador.app.ui.viewholders.FeedItemViewMoreViewHolder;
import co.eldador.app.ui.viewholders.PostUploadFailedDMViewHolder;
import co.eldador.app.ui.viewholders.PostUploadFailedViewHolder;
import co.eldador.app.ui.viewholders.PostUploadingViewHolder;
import co.eldador.app.ui.viewholders.ReadReceiptsViewHolder;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import java.util.List;

/**
 * Adds comment-specific operations to FeedItemAdapter. The data set passed in must stay a
 * CommentFeedItemDataSet, because every helper here casts the stored data set back to that type.
 */
public class CommentItemAdapter extends FeedItemAdapter {

    /**
     * Passes the data set and a new PostDetailViewHolderFactory to the superclass, so every row
     * this adapter creates comes from the factory below.
     */
    public CommentItemAdapter(CommentFeedItemDataSet feedItemDataSet) {
        super(feedItemDataSet
                , new PostDetailViewHolderFactory());
    }

    /**
     * Hands the main post to the data set but sends no notification, so callers must refresh the
     * list themselves, for example through resetComments, before the post appears.
     */
    public void setMainPost(Context baseContext, Post post) {
        getCommentFeedItemDataSet().setMainPost(baseContext, post);
    }

    /**
     * Recovers the concrete data set type from the superclass getter. The cast holds because the
     * only constructor accepts a CommentFeedItemDataSet.
     */
    private CommentFeedItemDataSet getCommentFeedItemDataSet() {
        return (CommentFeedItemDataSet) getFeedItemDataSet();
    }

    /**
     * Replaces the whole comment list and redraws every row. Use this for a full reload rather
     * than addComments, whose range insert only covers new rows.
     */
    public void resetComments(Context context, List<Post> posts) {

        // The current end-of-feed flag goes to the data set with the comments, so it can decide
        // from that flag how the load-more row is laid out after the reset.
        getCommentFeedItemDataSet().setComments(context, posts, mReachedEndOfFeed);

        // A full refresh is needed because old and new rows cannot be matched one to one after a
        // wholesale replacement.
        notifyDataSetChanged();
    }

    /**
     * @return the position just after the last newly added comment.
     */
    public int addComments(Context context, List<Post> comments) {
        // When the feed has no more pages and the load-more row is still shown, the row is removed
        // first. Its removal is notified on its own, before the insert, so the two position
        // updates never overlap.
        if (mReachedEndOfFeed && getCommentFeedItemDataSet().isLoadMoreVisible()) {
            removeLoadMoreCommentsButton();
        }
        // The data set reports how many rows it added. That count sizes both the insert
        // notification and the returned position.
        int comentCount = getCommentFeedItemDataSet().addComments(context, comments);
        // The start index is read after the add, so the range begins where the data set now places
        // its comments. For example, a start index of 5 and three added comments notifies
        // positions 5 to 7.
        notifyItemRangeInserted(getCommentFeedItemDataSet().getCommentStartIndex(), comentCount);

        // Continuing the example, 5 + 3 gives 8, the first position after the newly inserted
        // block, which callers can use, for instance, to scroll there.
        return getCommentFeedItemDataSet().getCommentStartIndex() + comentCount;
    }

    /**
     * Does not check visibility itself. addComments calls it only after isLoadMoreVisible returns
     * true, and other callers should do the same so a real row position is removed.
     */
    public void removeLoadMoreCommentsButton() {
        // removeLoadMore both drops the row from the data set and returns the position it held,
        // which is exactly the index the removal notification needs.
        notifyItemRemoved(getCommentFeedItemDataSet().removeLoadMore());
    }

    @Override
    public void showPageLoadingIndicator() {
        togglePageLoadingIndicator(true);
    }

    @Override
    public void hidePageLoadingIndicator() {
        togglePageLoadingIndicator(false);
    }

    /**
     * Shared by show and hide so both follow one rule: the spinner state lives on the load-more
     * row, not in a separate footer.
     */
    private void togglePageLoadingIndicator(boolean on) {
        // Nothing happens when the requested state is already set or no load-more row exists.
        // Calling show twice therefore redraws the row once. A request made while the row is
        // hidden leaves mShowPageLoading unchanged, so the next request is compared with the older
        // state.
        if (mShowPageLoading != on && getCommentFeedItemDataSet().isLoadMoreVisible()) {
            mShowPageLoading = on;
            // The data set is updated before the notification so that rebinding the row reads the
            // new loading state.
            getCommentFeedItemDataSet().updateLoadMoreIsLoading(mShowPageLoading);
            // Only the load-more row is rebound, at the position the data set reports now, instead
            // of refreshing the whole list.
            notifyItemChanged(getCommentFeedItemDataSet().getLoadMorePosition());
        }
    }

    /**
     * Appends one comment, for example one the user just posted, without a full reload.
     */
    public void addComment(Context context, Post comment) {
        getCommentFeedItemDataSet().addComment(context, comment);
        // After the add, getPostCount() - 1 is taken as the new row's index. For example, a count
        // of 10 after adding notifies position 9. This holds only if the data set appends the
        // comment as its last row.
        notifyItemInserted(getCommentFeedItemDataSet().getPostCount() - 1);
    }

    /**
     * Maps view type numbers to holders for every row kind the detail list can show. Each branch
     * inflates its layout with the parent only for layout parameters (attachToRoot false), because
     * RecyclerView attaches the view itself.
     */
    private static class PostDetailViewHolderFactory implements RecyclerViewItemAdapter.RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            RecyclerViewViewHolder vh;
            // Types prefixed with Comment get feed_item layouts and FeedItem holders, while their
            // unprefixed counterparts get post layouts and Post holders. This lets the main post
            // and its comments render differently for the same kind of content.
            if (viewType == Types.OwnerInfo.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.post_header, parent, false);
                vh = new PostHeaderViewHolder(v);
            } else if (viewType == Types.CommentOwnerInfo.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_owner_info, parent, false);
                vh = new FeedItemOwnerInfoViewHolder(v);
            } else if (viewType == Types.Description.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.post_description, parent, false);
                vh = new PostDescriptionViewHolder(v);
            } else if (viewType == Types.CommentDescription.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_description, parent, false);
                vh = new FeedItemDescriptionViewHolder(v);
            } else if (viewType == Types.ImageMedia.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.images_container, parent, false);
                vh = new PostImagesContainerViewHolder(v);
            } else if (viewType == Types.CommentImageMedia.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_image_media, parent, false);
                vh = new FeedItemImageMediaViewHolder(v);
            } else if (viewType == Types.CommentAlbumMedia.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_album_media, parent, false);
                vh = new FeedItemAlbumMediaViewHolder(v, false);
            } else if (viewType == Types.AlbumMedia.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.images_container, parent, false);
                vh = new PostImagesContainerViewHolder(v);
            } else if (viewType == Types.Suffix.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_suffix, parent, false);
                vh = new FeedItemSuffixViewHolder(v);
            } else if (viewType == Types.Document.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.attachments_view, parent, false);
                vh = new PostDocumentViewHolder(v);
            } else if (viewType == Types.CommentDocument.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_document, parent, false);
                vh = new FeedItemDocumentViewHolder(v);
            } else if (viewType == Types.ApproveAllStepsBar.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.approve_all_steps_bar, parent, false);
                vh = new ApproveAllStepsBarViewHolder(v);
            } else if (viewType == Types.ApprovalBar.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.approval_bar, parent, false);
                vh = new ApprovalBarViewHolder(v);
            } else if (viewType == Types.StatBar.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_stat_bar, parent, false);
                vh = new FeedItemStatBarViewHolder(v);
            } else if (viewType == Types.PollHeader.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.poll_header, parent, false);
                return new PollHeaderViewHolder(v);
            } else if (viewType == Types.PollInvalidSubmission.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.poll_option_deleted, parent, false);
                return new PollOptionDeletedViewHolder(v);
            } else if (viewType == Types.PollChoice.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.poll_choice, parent, false);
                return new PollChoiceViewHolder(v);
            } else if (viewType == Types.PollSubmit.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.poll_footer_submit, parent, false);
                return new PollSubmitFooterViewHolder(v);
            } else if (viewType == Types.PollChangeAnswer.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.poll_footer_submit, parent, false);
                return new PollSubmitFooterViewHolder(v);
            } else if (viewType == Types.PollOptions.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.poll_footer_options, parent, false);
                return new PollOptionsFooterViewHolder(v);
            } else if (viewType == Types.PollFooter.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.poll_footer_blank, parent, false);
                return new PollFooterViewHolder(v);
            } else if (viewType == Types.ActionBar.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.post_action_bar, parent, false);
                vh = new PostActionbarViewHolder(v);
            } else if (viewType == Types.Location.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.post_location, parent, false);
                vh = new PostLocationViewHolder(v);
            } else if (viewType == Types.TaskResultTitle.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.task_result_title, parent, false);
                vh = new TaskResultTitleViewHolder(v);
            } else if (viewType == Types.TaskItemDescription.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.task_item_description, parent, false);
                vh = new TaskItemDescriptionViewHolder(v);
            } else if (viewType == Types.TaskItemAttachment.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.attachments_view, parent, false);
                vh = new TaskItemAttachmentViewHolder(v);
            } else if (viewType == Types.TaskItemAction.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.task_item_action, parent, false);
                vh = new TaskItemActionViewHolder(v);
            } else if (viewType == Types.TaskItemTextResult.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.task_item_text_result, parent, false);
                vh = new TaskItemTextResultViewHolder(v);
            } else if (viewType == Types.TaskItemNumeric.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.task_item_numeric, parent, false);
                vh = new TaskItemNumericViewHolder(v);
            } else if (viewType == Types.TaskItemMultipleChoice.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.task_item_multiple_choice, parent, false);
                vh = new TaskItemChoiceViewHolder(v);
            } else if (viewType == Types.TaskItemSingleChoice.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.task_item_single_choice, parent, false);
                vh = new TaskItemChoiceViewHolder(v);
            } else if (viewType == Types.TaskItemSkipped.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.task_item_skipped, parent, false);
                vh = new TaskItemSkippedViewHolder(v);
            } else if (viewType == Types.TaskItemNote.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.task_item_note, parent, false);
                vh = new TaskItemNoteViewHolder(v);
            } else if (viewType == Types.TaskItemActionBar.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.task_item_actionbar, parent, false);
                vh = new TaskItemActionBarViewHolder(v);
            } else if (viewType == Types.TaskItemDivider.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.task_item_divider, parent, false);
                vh = new RecyclerViewViewHolder(v);
            } else if (viewType == Types.Project.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_project, parent, false);
                vh = new FeedItemProjectViewHolder(v);
            } else if (viewType == Types.Uploading.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_upload_card_in_progress, parent, false);
                vh = new PostUploadingViewHolder(v);
            } else if (viewType == Types.UploadFailed.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_upload_card_failed, parent, false);
                vh = new PostUploadFailedViewHolder(v);
            } else if (viewType == Types.UploadFailedDm.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_upload_failed_dm, parent, false);
                vh = new PostUploadFailedDMViewHolder(v);
            } else if (viewType == Types.ProjectCompletedActionBar.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_project_completed_action_bar, parent, false);
                vh = new FeedItemProjectCompletedActionBarViewHolder(v);
            } else if (viewType == Types.ReadLine.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_read_line, parent, false);
                vh = new FeedItemReadLineViewHolder(v);
            } else if (viewType == FeedItemDataSet.Types.UnreadBannerSpacer.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_unread_banner_spacer, parent, false);
                vh = new FeedItemUnreadBannerSpacerViewHolder(v);
            } else if (viewType == Types.DividerFullWidth.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_divider_full_width, parent, false);
                vh = new FeedItemDividerViewHolder(v);
            } else if (viewType == Types.DividerScreenPadding.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_divider, parent, false);
                vh = new FeedItemDividerViewHolder(v);
            } else if (viewType == Types.TaskDividerFullWidth.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.comment_item_divider, parent, false);
                vh = new RecyclerViewViewHolder(v);
            } else if (viewType == Types.DividerPost.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.divider_large, parent, false);
                vh = new FeedItemDividerViewHolder(v);
            } else if (viewType == Types.DateDivider.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_date_divider, parent, false);
                vh = new FeedItemDateDividerViewHolder(v);
            } else if (viewType == Types.ViewMore.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_view_more, parent, false);
                vh = new FeedItemViewMoreViewHolder(v);
            } else if (viewType == Types.LoadMore.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_load_more, parent, false);
                vh = new FeedItemLoadMoreViewHolder(v);
            } else if (viewType == Types.EmptyFooter.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feed_item_empty_footer, parent, false);
                vh = new FeedItemEmptyFooterViewHolder(v);
            } else if (viewType == Types.ReadReceipts.ordinal()) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.read_receipts, parent, false);
                vh = new ReadReceiptsViewHolder(v);
            } else {
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }
            // Reached by every non-poll branch, each of which has assigned vh, so a null holder is
            // never returned.
            return vh;
        }
    }
}
