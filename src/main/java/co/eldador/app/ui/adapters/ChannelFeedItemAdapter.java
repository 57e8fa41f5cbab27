/*
 * Builds the row views of a channel feed, where each post is split into rows such as context
 * clues, header, description, media, task steps, poll parts, dividers, upload cards and footers.
 * The nested factory turns a view type, which is the ordinal of a FeedItemDataSet.Types constant,
 * into a freshly inflated layout wrapped in the matching holder. The adapter's constructor passes
 * the data set and a new factory to FeedItemAdapter, and everything else is inherited. A view type
 * with no branch makes create throw.
 */
package co.eldador.app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostActionbarViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardContextCluesViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostDescriptionViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostDocumentViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostHeaderViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostImagesContainerViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostLocationViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemActionViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemAttachmentViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemChoiceViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemDescriptionViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemExtraCountViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemNumericViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemSkippedViewHolder;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemTextResultViewHolder;
import co.eldador.app.newLayout.poll.viewHolders.PollChoiceViewHolder;
import co.eldador.app.newLayout.poll.viewHolders.PollFooterViewHolder;
import co.eldador.app.newLayout.poll.viewHolders.PollHeaderViewHolder;
import co.eldador.app.newLayout.poll.viewHolders.PollOptionDeletedViewHolder;
import co.eldador.app.newLayout.poll.viewHolders.PollOptionsFooterViewHolder;
import co.eldador.app.newLayout.poll.viewHolders.PollSubmitFooterViewHolder;
import co.eldador.app.ui.datamodels.ChannelFeedItemDataSet;
import co.eldador.app.ui.datamodels.FeedItemDataSet;
import co.eldador.app.ui.viewholders.ApprovalBarViewHolder;
import co.eldador.app.ui.viewholders.ApproveAllStepsBarViewHolder;
import co.eldador.app.ui.viewholders.FeedItemDateDividerViewHolder;
import co.eldador.app.ui.viewholders.FeedItemDividerViewHolder;
import co.eldador.app.ui.viewholders.FeedItemEmptyFooterViewHolder;
import co.eldador.app.ui.viewholders.FeedItemLoadMoreViewHolder;
import co.eldador.app.ui.viewholders.FeedItemProjectCompletedActionBarViewHolder;
import co.eldador.app.ui.viewholders.FeedItemProjectViewHolder;
import co.eldador.app.ui.viewholders.FeedItemReadLineViewHolder;
import co.eldador.app.ui.viewholders.FeedItemResultStepTextTypeViewHolder;
import co.eldador.app.ui.viewholders.FeedItemSuffixViewHolder;
import co.eldador.app.ui.viewholders.FeedItemUnreadBannerSpacerViewHolder;
import co.eldador.app.ui.viewholders.FeedItemViewMoreViewHolder;
import co.eldador.app.ui.viewholders.PostUploadFailedDMViewHolder;
import co.eldador.app.ui.viewholders.PostUploadFailedViewHolder;
import co.eldador.app.ui.viewholders.PostUploadingViewHolder;
import co.eldador.app.ui.viewholders.ReadReceiptsViewHolder;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

/**
 * Adds only the constructor; view creation lives in the nested factory and the rest of the adapter
 * behaviour comes from FeedItemAdapter.
 */
public class ChannelFeedItemAdapter extends FeedItemAdapter {

    /**
     * Has no fields, so one instance can create any number of holders; every holder it returns is
     * a RecyclerViewViewHolder subtype as the generic parameter requires.
     */
    public static class ChannelFeedItemViewHolderFactory implements RecyclerViewItemAdapter.RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {
        /**
         * Package-private, so only code in this package, such as the adapter constructor below,
         * can create a factory.
         */
        ChannelFeedItemViewHolderFactory() {}

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            // Branches are tested in order and the first matching ordinal wins. A new Types
            // constant needs its own branch before the final throw or create fails for it, and
            // since every check uses ordinal(), the viewType passed in must be produced the same
            // way.
            if (viewType == FeedItemDataSet.Types.ContextClues.ordinal()) {
                // Every branch inflates with the parent so the layout root's parameters resolve
                // against the RecyclerView, and with attachToRoot false because RecyclerView
                // attaches the holder's view itself.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.post_card_context_clues, parent, false);
                return new PostCardContextCluesViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.OwnerInfo.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.post_header, parent, false);
                // OwnerInfo rows get the post header layout and PostHeaderViewHolder, one of the
                // holders from the channel feed viewholders package.
                return new PostHeaderViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.Description.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.post_description, parent, false);
                return new PostDescriptionViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.TaskResult.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feed_item_task_container_post, parent, false);
                // TaskResult uses the task container layout with
                // FeedItemResultStepTextTypeViewHolder from the ui.viewholders package rather than
                // a post holder.
                return new FeedItemResultStepTextTypeViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.ImageMedia.ordinal()) {
                // ImageMedia and AlbumMedia both inflate images_container into
                // PostImagesContainerViewHolder, so any difference between a single image and an
                // album has to come from the data bound later.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.images_container, parent, false);
                return new PostImagesContainerViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.AlbumMedia.ordinal()) {
                // Kept as its own branch because AlbumMedia is a separate view type, and
                // RecyclerView pools recycled views per type even when the views look alike.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.images_container, parent, false);
                return new PostImagesContainerViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.Suffix.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feed_item_suffix, parent, false);
                return new FeedItemSuffixViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.Document.ordinal()) {
                // Document and TaskItemAttachment share the attachments_view layout but get
                // different holders, so changing that layout affects both kinds of row.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.attachments_view, parent, false);
                return new PostDocumentViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.ApproveAllStepsBar.ordinal()) {
                // ApproveAllStepsBar and ApprovalBar are distinct types, each with its own layout
                // and holder.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.approve_all_steps_bar, parent, false);
                return new ApproveAllStepsBarViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.ApprovalBar.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.approval_bar, parent, false);
                return new ApprovalBarViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.ActionBar.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.post_action_bar, parent, false);
                return new PostActionbarViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.Location.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.post_location, parent, false);
                return new PostLocationViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.TaskItemDescription.ordinal()) {
                // The TaskItem branches give each kind of task step row its own holder:
                // description, attachment, action, text result, numeric, choice, skipped and extra
                // counts.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.task_item_description, parent, false);
                return new TaskItemDescriptionViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.TaskItemAttachment.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.attachments_view, parent, false);
                return new TaskItemAttachmentViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.TaskItemAction.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.task_item_action, parent, false);
                return new TaskItemActionViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.TaskItemTextResult.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.task_item_text_result, parent, false);
                return new TaskItemTextResultViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.TaskItemNumeric.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.task_item_numeric, parent, false);
                return new TaskItemNumericViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.TaskItemMultipleChoice.ordinal()) {
                // Multiple choice and single choice steps share TaskItemChoiceViewHolder but
                // inflate different layouts, so any view the holder reads has to exist in both
                // task_item_multiple_choice and task_item_single_choice.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.task_item_multiple_choice, parent, false);
                return new TaskItemChoiceViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.TaskItemSingleChoice.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.task_item_single_choice, parent, false);
                return new TaskItemChoiceViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.TaskItemSkipped.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.task_item_skipped, parent, false);
                return new TaskItemSkippedViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.TaskItemExtraCounts.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.task_item_extra_count, parent, false);
                return new TaskItemExtraCountViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.PollHeader.ordinal()) {
                // Poll rows use holders from the poll package: a header, a row for an invalid
                // submission built on the deleted-option layout, one row per choice, and footers.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.poll_header, parent, false);
                return new PollHeaderViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.PollInvalidSubmission.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.poll_option_deleted, parent, false);
                return new PollOptionDeletedViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.PollChoice.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.poll_choice, parent, false);
                return new PollChoiceViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.PollSubmit.ordinal()) {
                // PollSubmit and PollChangeAnswer both inflate poll_footer_submit into
                // PollSubmitFooterViewHolder; only their view types differ, so each keeps its own
                // recycle pool.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.poll_footer_submit, parent, false);
                return new PollSubmitFooterViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.PollChangeAnswer.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.poll_footer_submit, parent, false);
                return new PollSubmitFooterViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.PollOptions.ordinal()) {
                // The options footer has its own layout and holder, separate from the submit
                // footer.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.poll_footer_options, parent, false);
                return new PollOptionsFooterViewHolder(view);

            } else if(viewType == FeedItemDataSet.Types.PollFooter.ordinal()) {
                // PollFooter uses the blank footer layout and is the only poll footer type whose
                // layout no other type shares.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.poll_footer_blank, parent, false);
                return new PollFooterViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.Project.ordinal()) {
                // A Project row is one whole card built by FeedItemProjectViewHolder.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feed_item_project, parent, false);
                return new FeedItemProjectViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.Uploading.ordinal()) {
                // The three upload states each have a layout and holder of their own; a failed
                // direct-message upload uses PostUploadFailedDMViewHolder rather than the one for
                // UploadFailed.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feed_item_upload_card_in_progress, parent, false);
                return new PostUploadingViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.UploadFailed.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feed_item_upload_card_failed, parent, false);
                return new PostUploadFailedViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.UploadFailedDm.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feed_item_upload_failed_dm, parent, false);
                return new PostUploadFailedDMViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.ProjectCompletedActionBar.ordinal()) {
                // The completed project action bar is separate from the post ActionBar type, with
                // its own layout and holder.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feed_item_project_completed_action_bar, parent, false);
                return new FeedItemProjectCompletedActionBarViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.ReadLine.ordinal()) {
                // ReadLine and UnreadBannerSpacer are separate types with separate layouts and
                // holders.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feed_item_read_line, parent, false);
                return new FeedItemReadLineViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.UnreadBannerSpacer.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feed_item_unread_banner_spacer, parent, false);
                return new FeedItemUnreadBannerSpacerViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.DividerFullWidth.ordinal()) {
                // DividerFullWidth, DividerScreenPadding and DividerPost all produce
                // FeedItemDividerViewHolder and differ only in the layout inflated: the full-width
                // divider, the padded divider and divider_large.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feed_item_divider_full_width, parent, false);
                return new FeedItemDividerViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.DividerScreenPadding.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feed_item_divider, parent, false);
                return new FeedItemDividerViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.DividerPost.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.divider_large, parent, false);
                return new FeedItemDividerViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.DateDivider.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feed_item_date_divider, parent, false);
                // DateDivider has its own holder, apart from the three plain divider types above.
                return new FeedItemDateDividerViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.ViewMore.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feed_item_view_more, parent, false);
                // ViewMore and LoadMore are distinct rows with separate layouts and holders.
                return new FeedItemViewMoreViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.LoadMore.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feed_item_load_more, parent, false);
                return new FeedItemLoadMoreViewHolder(view);

            } else if (viewType == FeedItemDataSet.Types.EmptyFooter.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feed_item_empty_footer, parent, false);
                // EmptyFooter is a plain footer row with its own layout and holder.
                return new FeedItemEmptyFooterViewHolder(view);


            } else if (viewType == FeedItemDataSet.Types.ReadReceipts.ordinal()) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.read_receipts, parent, false);
                // ReadReceipts is the last branch, so its view type is compared against every
                // branch before it.
                return new ReadReceiptsViewHolder(view);
            }

            // Reached for any value that matched no branch, including a negative or out-of-range
            // number; the message carries that number so it can be matched to a Types ordinal.
            throw new IllegalStateException("Unknown viewType:" + viewType);
        }
    }

    public ChannelFeedItemAdapter(ChannelFeedItemDataSet dataSet) {
        // Each adapter gets a factory of its own; the factory holds no state, so no data is shared
        // between adapters through it.
        super(dataSet, new ChannelFeedItemViewHolderFactory());
    }

}
