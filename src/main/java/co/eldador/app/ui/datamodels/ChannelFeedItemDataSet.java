package co.eldador.app.ui.datamodels;

import android.content.Context;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.post.PostMarkAsReadCommand;
import co.eldador.app.dao.File;
import co.eldador.app.dao.Place;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Attachment;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.fokoud.models.PollChoice;
import co.eldador.app.fokoud.models.PostMetaTask;
import co.eldador.app.newLayout.channel.channelFeed.PostRecyclerViewItem;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostActionbarViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardContextCluesViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostDescriptionViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostDocumentViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostHeaderViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostImagesContainerViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostLocationViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemActionViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemAttachmentViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemChoiceViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemDescriptionViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemExtraCountViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemNumericViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemSkippedViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemTextResultViewModel;
import co.eldador.app.newLayout.poll.viewHolders.PollChoiceViewModel;
import co.eldador.app.newLayout.poll.viewHolders.PollFooterViewModel;
import co.eldador.app.newLayout.poll.viewHolders.PollHeaderViewModel;
import co.eldador.app.newLayout.poll.viewHolders.PollOptionDeletedViewModel;
import co.eldador.app.newLayout.poll.viewHolders.PollOptionsFooterViewModel;
import co.eldador.app.newLayout.poll.viewHolders.PollSubmitFooterViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds the channel feed: each post becomes a run of items, and a read line is placed once at the
 * channel checkpoint.
 */
public class ChannelFeedItemDataSet extends FeedItemDataSet {

    @Override
    protected List<RecyclerViewItem<Types>> generatePostFeedItems(Context appContext, Post post, Post prevPost) {

        List<RecyclerViewItem<Types>> feedItems = new ArrayList<>();
        // Local-only posts return before this point, so everything after it handles only posts
        // that exist on the server.
        boolean _isLocalOnly = post.getIsLocalOnly();

        // Check if the post is local generated
        if (_isLocalOnly) {
            // Handle local items

            // The file failed to upload the first try
            if (post.uploadFailed()) {
                feedItems.add(new PostDataModel<>(post, Types.UploadFailed));

                // If the upload failed then there is no need to show other elements
                // add divider and return
                feedItems.add(new PostDataModel<>(post, Types.DividerPost));
                // A failed upload shows only the failure row and a divider, never the uploading
                // row.
                return feedItems;

            } else {
                // add item uploading
                feedItems.add(new PostDataModel<>(post, Types.Uploading));
            }

            // Add divider
            feedItems.add(new PostDataModel<>(post, Types.DividerPost));

            // Local posts show no further elements
            return feedItems;
        }

        // Test if we have a project post.
        // For an active project only the project as a whole is shown - none of the elements of the post.
        if (post.isProjectPost()) {

            // An inactive or missing project falls through and is built like a normal post, ending
            // with the project-completed action bar.
            Project project = Project.getProjectWithId(post.getProjectId(), appContext.getContentResolver());
            if (project !=null && project.isActive()) {
                feedItems.add(new ProjectDataModel(project, Types.Project));

                // Active project: we don't need anything more than the project
                return feedItems;
            }
        }

        // To add our context clues we order all attachments into goal clues and milestone clues
        List<Attachment> goalClues = new ArrayList<>();
        // Goal clues are listed before milestone clues, whatever their order in the attachment
        // list.
        List<Attachment> milestoneClues = new ArrayList<>();

        // Attachments that are neither rib nor header anchors are not context clues.
        if(post.getAttachments() != null) {
            for(Attachment attach: post.getAttachments()) {
                // We only want attachments with content.
                if(attach.getContent() == null) continue;

                if(attach.isRibAnchorType()) {
                    goalClues.add(attach);
                } else if (attach.isHeaderAnchorType()) {
                    milestoneClues.add(attach);
                }
            }
        }

        List<Attachment> contextClues = new ArrayList<>();
        contextClues.addAll(goalClues);
        contextClues.addAll(milestoneClues);



        //add clues info
        for (Attachment clue : contextClues) {
            feedItems.add(new PostRecyclerViewItem(post, new PostCardContextCluesViewModel(clue), Types.ContextClues));
        }

        //add owner information
        feedItems.add(new PostRecyclerViewItem(post, new PostHeaderViewModel(post, FokoTypes.ViewSource.CHANNEL_FEED), Types.OwnerInfo));

        // Get all files
        List<File> mediaFiles = null;
        // Without a context, mediaFiles stays null and the image and location checks below fall
        // back to showing their item unchecked.
        if (appContext != null) {
            mediaFiles = post.getMedia(appContext.getContentResolver());
        }

        // Add task data if the post is a task completed post.
        if (post.isTaskCompletedPost()) {

            // Get the task
            Post taskPost = post;
            // This call must not return null here; an empty list keeps the post itself as the task
            // post.
            List<Post> containerItems = post.getContainerItems();

            // Use the first container item as the task post if there is one.
            if (containerItems.size() > 0)
                taskPost = containerItems.get(0);

            // Get the meta
            PostMetaTask taskMeta = taskPost.getPostMeta().getTask();

            // Add description of task
            if (taskMeta != null) {

                co.eldador.app.fokoud.models.Project.ProjectStep step = taskMeta.getStep();

                // The description is added before the result row, so the result always sits under
                // it.
                TaskItemDescriptionViewModel model = new TaskItemDescriptionViewModel(post, taskMeta, 0, FokoTypes.ViewSource.CHANNEL_FEED);
                feedItems.add(new PostRecyclerViewItem(post, model, Types.TaskItemDescription));

                // Add the result of the task completed post
                if (taskMeta.getResultStep() != null && taskMeta.getResultStep().isSkipped()) {

                    TaskItemSkippedViewModel skippedModel = new TaskItemSkippedViewModel(post, FokoTypes.ViewSource.CHANNEL_FEED);
                    feedItems.add(new PostRecyclerViewItem(post, skippedModel, Types.TaskItemSkipped));
                } else if (step != null) {

                    if (step.isActionStep()) {
                        TaskItemActionViewModel actionModel = new TaskItemActionViewModel(post, FokoTypes.ViewSource.CHANNEL_FEED);
                        feedItems.add(new PostRecyclerViewItem(post, actionModel, Types.TaskItemAction));
                    } else if (step.isImageStep()) {
                        PostImagesContainerViewModel imagesModel = new PostImagesContainerViewModel(post, taskMeta, true, FokoTypes.ViewSource.CHANNEL_FEED);
                        feedItems.add(new PostRecyclerViewItem(post, imagesModel, Types.AlbumMedia));
                    } else if (step.isAttachmentStep()) {
                        // An attachment step shows every document of the task post; the plain
                        // document row further down is skipped for task completed posts.
                        for (Document doc : taskPost.getDocuments()) {
                            TaskItemAttachmentViewModel attachModel = new TaskItemAttachmentViewModel(post, taskMeta, doc, FokoTypes.ViewSource.CHANNEL_FEED);
                            feedItems.add(new PostRecyclerViewItem(post, attachModel, Types.TaskItemAttachment));
                        }
                    } else if (step.isSurveyStep() || step.isMultiSurveyStep()) {

                        boolean isMultipleChoice = step.isMultiSurveyStep();
                        FeedItemDataSet.Types type = isMultipleChoice ? Types.TaskItemMultipleChoice : Types.TaskItemSingleChoice;

                        // The index i is passed on so each choice row knows its position in the
                        // step's choice list.
                        for(int i = 0; i < step.getChoices().size(); i++) {
                            co.eldador.app.fokoud.models.Project.ProjectStepChoice choice = step.getChoices().get(i);
                            TaskItemChoiceViewModel choiceModel = new TaskItemChoiceViewModel(post, i, taskMeta, choice, isMultipleChoice, FokoTypes.ViewSource.CHANNEL_FEED);
                            feedItems.add(new PostRecyclerViewItem(post, choiceModel, type));
                        }
                    } else if (step.isNumericTextStep()) {
                        TaskItemNumericViewModel numericModel = new TaskItemNumericViewModel(post, taskMeta, FokoTypes.ViewSource.CHANNEL_FEED);
                        feedItems.add(new PostRecyclerViewItem(post, numericModel, Types.TaskItemNumeric));
                    } else if (step.isTextStep()) {
                        TaskItemTextResultViewModel textModel = new TaskItemTextResultViewModel(post, taskMeta, FokoTypes.ViewSource.CHANNEL_FEED);
                        feedItems.add(new PostRecyclerViewItem(post, textModel, Types.TaskItemTextResult));
                    }
                }
                // Added only after a task description exists; a missing task meta also skips the
                // extra count row.
                int extraCountCount = calculatePostExtraCount(containerItems);

                if(extraCountCount > 0) {
                    TaskItemExtraCountViewModel extraCountModel = new TaskItemExtraCountViewModel(post, extraCountCount, FokoTypes.ViewSource.CHANNEL_FEED);
                    feedItems.add(new PostRecyclerViewItem(post, extraCountModel, Types.TaskItemExtraCounts));
                }
            }
        } else if (post.isImagePost() && ((mediaFiles != null && mediaFiles.size() > 0) || appContext == null)) {
            // After that - if a post has images - we want to add a carousel
            PostImagesContainerViewModel model = new PostImagesContainerViewModel(post, null, false, FokoTypes.ViewSource.CHANNEL_FEED);
            feedItems.add(new PostRecyclerViewItem(post, model, Types.AlbumMedia));
        } else if (post.isAlbumPost() && post.getContainerItemCount() > 0) {
            // Album post item count needs to be > 0

            PostImagesContainerViewModel model = new PostImagesContainerViewModel(post, null, false, FokoTypes.ViewSource.CHANNEL_FEED);
            feedItems.add(new PostRecyclerViewItem(post, model, Types.AlbumMedia));
        }

        // Project posts don't get a title/description
        if (!post.isProjectPost()) {
            //make sure we don't have a task completed post
            if (!post.isTaskCompletedPost()) {
                //add title if exist
                if (post.getContent() != null && !post.getContent().isEmpty()) {
                    feedItems.add(new PostRecyclerViewItem(post, new PostDescriptionViewModel(post, FokoTypes.ViewSource.CHANNEL_FEED), Types.Description));
                }
            }
        }

        //add suffixes if exist and limit to two
        if (post.getAttachments() != null) {
            // Only the first two suffix attachments with a content or title are shown; suffixCount
            // keeps counting past the limit.
            int suffixCount = 0;
            int limit = FokoConstants.FEED_MAX_SUFFIX_ITEMS;
            for (Attachment attachment : post.getAttachments()) {
                if (!attachment.isSuffixAnchorType()) continue;
                if (!(attachment.getContent() != null || attachment.getTitle() != null)) continue;

                if (++suffixCount <= limit)
                    feedItems.add(new AttachmentDataModel<>(post, attachment, Types.Suffix));
            }

            //add view more post: if more attachment with type "suffix" exist
            if (post.getAllAttachmentWithSuffix().size() > limit)
                feedItems.add(new PostDataModel<>(post, Types.ViewMore));
        }

        //add attachments (docs)
        if ((post.getDocuments() != null) && !post.isTaskCompletedPost() && (post.getDocuments().size() > 0)) {
            //get first document
            Document document = post.getDocuments().get(0);
            // Only the first document is shown in the feed.
            feedItems.add(new PostRecyclerViewItem(post, new PostDocumentViewModel(post, document, FokoTypes.ViewSource.CHANNEL_FEED), Types.Document));
        }

        //add location if exist
        if (post.getPlaceId() != null) {
            // Without a context the place cannot be looked up, so the location row is added
            // unchecked.
            if (appContext == null) {
                feedItems.add(new PostRecyclerViewItem(post, new PostLocationViewModel(post, FokoTypes.ViewSource.CHANNEL_FEED), Types.Location));
            } else {
                Place place = Place.getPlaceWithId(post.getPlaceId(), appContext.getContentResolver());
                if (place != null) {
                    feedItems.add(new PostRecyclerViewItem(post, new PostLocationViewModel(post, FokoTypes.ViewSource.CHANNEL_FEED), Types.Location));
                }
            }
        }

        // Add poll data if it is a poll
        Poll poll = post.getPoll();
        if (poll != null) {
            // Add the header
            PollHeaderViewModel headerModel = new PollHeaderViewModel(post, poll, FokoTypes.ViewSource.CHANNEL_FEED, false);
            feedItems.add(new PostRecyclerViewItem(post, headerModel, Types.PollHeader));

            // Check if it is an invalid submission
            if (post.isInvalidSubmission()) {
                PollOptionDeletedViewModel deletedViewModel = new PollOptionDeletedViewModel(post, FokoTypes.ViewSource.CHANNEL_FEED);
                feedItems.add(new PostRecyclerViewItem(post, deletedViewModel, Types.PollInvalidSubmission));
            }

            // Add the choices
            for (PollChoice choice : poll.getChoices()) {
                PollChoiceViewModel choiceModel = new PollChoiceViewModel(post, poll, choice, FokoTypes.ViewSource.CHANNEL_FEED, false);
                feedItems.add(new PostRecyclerViewItem(post, choiceModel, Types.PollChoice));
            }

            // Add the submit button if an option is selected
            if (post.getPollState() == FokoTypes.PollState.SELECTED) {
                PollSubmitFooterViewModel submitModel = new PollSubmitFooterViewModel(post, FokoTypes.ViewSource.CHANNEL_FEED);
                feedItems.add(new PostRecyclerViewItem(post, submitModel, Types.PollSubmit));
            } else if (post.getPollState() == FokoTypes.PollState.CHANGE_ANSWER) {
                PollSubmitFooterViewModel submitModel = new PollSubmitFooterViewModel(post, FokoTypes.ViewSource.CHANNEL_FEED);
                feedItems.add(new PostRecyclerViewItem(post, submitModel, Types.PollChangeAnswer));
            } else if (post.getPollState() == FokoTypes.PollState.SUBMITTED) {
                PollOptionsFooterViewModel optionFooterModel = new PollOptionsFooterViewModel(post, poll, FokoTypes.ViewSource.CHANNEL_FEED);
                feedItems.add(new PostRecyclerViewItem(post, optionFooterModel, Types.PollOptions));
            } else {
                PollFooterViewModel footerModel = new PollFooterViewModel(post, FokoTypes.ViewSource.CHANNEL_FEED);
                feedItems.add(new PostRecyclerViewItem(post, footerModel, Types.PollFooter));
            }
        }

        // Don't show post actionbar if still local only
        if (!post.getIsLocalOnly()) {
            //Add project completed post layout instead of the regular actionbar
            if (post.isProjectPost()) {
                // A project post reaching here has no active project, so it gets the completed bar
                // instead of likes and comments.
                feedItems.add(new PostDataModel(post, Types.ProjectCompletedActionBar));
            } else {
                //add actions: likes, comments, etc
                feedItems.add(new PostRecyclerViewItem(post, new PostActionbarViewModel(post, FokoTypes.ViewSource.CHANNEL_FEED), Types.ActionBar));
            }
        }

        //add divider item
        feedItems.add(new PostDataModel<>(post, Types.DividerPost));

        return feedItems;
    }


    /**
     * Override of addAllPosts. The ChannelFeedItemDataSet handles read posts
     * @param context
     * @param posts
     * @param shouldClear
     */
    @Override
    public void addAllPosts(Context context, List<Post> posts, boolean shouldClear) {
        // The read line and its items need the channel, so nothing is added without one.
        if(mChannel == null) {
            throw new IllegalStateException("Must have Channel set.");
        }

        Post prevPost = null;

        // Checkpoint of the channel, used to place the read line
        Date checkpoint = mChannel.getCheckpoint();

        // mPostCount and mReadLinePresent are not reset here, so repeated calls keep counting and
        // place at most one read line in all.
        for(int i = 0; i < posts.size(); i++) {
            Post post = posts.get(i);
            prevPost = getPreviousPost(posts, i);

            // Append items
            mRecyclerViewItems.addAll(generatePostFeedItems(context, post, prevPost));

            // Check if we have certain conditions to break the read line
            if(!mReadLinePresent && checkpoint != null && prevPost != null
                    && (prevPost.getPokedAt().before(checkpoint) || prevPost.getPokedAt().equals(checkpoint))
                    && post.getPokedAt().after(checkpoint)
                    && !post.isPinned()) {

                    mReadLinePresent = true;

                    // Add the break element to the feed
                    mRecyclerViewItems.add(new ChannelDataModel<>(mChannel, Types.ReadLine));
                    // This read line gets its own divider; the one added after the loop does not.
                    mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerPost));
            }

            mPostCount++;
        }

        // add the read line if the last previous post is still after the checkpoint
        if(!mReadLinePresent && checkpoint != null && prevPost != null && prevPost.getPokedAt().after(checkpoint)) {
            mRecyclerViewItems.add(new ChannelDataModel<>(mChannel, Types.ReadLine));
        }

        // Add an empty footer if we have a channel with only one post.
        if(mPostCount == 1) {
            mRecyclerViewItems.add(new RecyclerViewItem(Types.EmptyFooter));
        }

    }

    /**
     * Mark posts as read in given range
     * @param init - first index
     * @param last - last index
     * @param appContext - app context
     */
    public void markPostsAsReadInRange(int init, int last, Context appContext) {

        // Both indices are positions in the recycler item list and are inclusive; an inverted
        // range marks nothing.
        if(last < init) {
            return;
        }

        for(int i = init; i <= last; i++) {
            // Several items belong to one post, so a range can reach the same post more than once.
            Post post = getPostFromRecyclerViewItems(i);
            if (post != null) {

                // Filter posts so we don't mark posts from owner or local posts as read
                if (!post.getIsLocalOnly() && !post.getIsViewed() && !post.isCommentPost() && !post.isDMPost() && !post.isOwner() && !post.isProjectPost()) {
                    Invoker.storeAndExecute(new PostMarkAsReadCommand(appContext, post));
                }
            }
        }
    }

    @Override
    public void setPosts(Context appContext, List<Post> posts, boolean shouldClear) {
        super.setPosts(appContext, posts, shouldClear);
    }


    /***
     * Calculate the amount of task results behind the task completed item.
     * @param allPosts - all post from a project -> task completed posts
     * @return - the count of results.
     */
    private int calculatePostExtraCount(List<Post> allPosts) {
        // Base count of 1 is necessary because we have already added an item!
        int cnt = 1;

        // Iterate trough all post results
        for(int i = 1; i < allPosts.size(); i++) {

            // As posts are in a sequence, we can just check the current post with the previous post
            if(!allPosts.get(i).getPostMeta().getStepId().equals(allPosts.get(i-1).getPostMeta().getStepId())) {
                cnt++;
            }
        }

        // Step ids [A, A, B, C, C] give cnt 3 and return 2; an empty or one-item list returns 0.
        return (cnt > 0)? cnt - 1 : 0;

    }
}
