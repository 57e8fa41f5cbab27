/*
 * Builds the ordered row list for a post detail screen: a leading divider, the rows of one main
 * post, an optional load-more row, then comment rows. Each post is turned into typed rows by
 * generatePostFeedItems, which sends comment posts to a compact comment layout and expands other
 * posts into header, task-result steps, media, description, location, attachments, documents, poll
 * and action rows. mCommentStartIndex records where comments begin, so setMainPost must run before
 * setComments, addComments or removeLoadMore, which all place rows relative to that index. A
 * comment posted by the same owner no more than fifteen minutes after the comment above it gets no
 * owner header of its own.
 */
package co.eldador.app.ui.datamodels;

import android.content.Context;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.File;
import co.eldador.app.dao.Place;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Attachment;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.fokoud.models.PollChoice;
import co.eldador.app.fokoud.models.PostMetaTask;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.newLayout.channel.channelFeed.PostRecyclerViewItem;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostActionbarViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostDescriptionViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostDocumentViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostHeaderViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostImagesContainerViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostLocationViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemActionBarViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemActionViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemAttachmentViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemChoiceViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemDescriptionViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemNoteViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemNumericViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemSkippedViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskItemTextResultViewModel;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.TaskResultTitleViewModel;
import co.eldador.app.newLayout.poll.viewHolders.PollChoiceViewModel;
import co.eldador.app.newLayout.poll.viewHolders.PollFooterViewModel;
import co.eldador.app.newLayout.poll.viewHolders.PollHeaderViewModel;
import co.eldador.app.newLayout.poll.viewHolders.PollOptionDeletedViewModel;
import co.eldador.app.newLayout.poll.viewHolders.PollOptionsFooterViewModel;
import co.eldador.app.newLayout.poll.viewHolders.PollSubmitFooterViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class CommentFeedItemDataSet extends FeedItemDataSet {

    /**
     * Index in mRecyclerViewItems of the first comment row; -1 until setMainPost runs, then moved
     * by one whenever the load-more row is added or removed in front of the comments.
     */
    private int mCommentStartIndex = -1;

    public int getCommentStartIndex() {
        return mCommentStartIndex;
    }

    /**
     * Replaces all rows with the main post: a DividerPost, then its rows, and marks the next index
     * as the comment start. Example: if the post yields 6 rows, they fill indexes 1 to 6 after the
     * divider at 0, and mCommentStartIndex becomes 7.
     */
    public void setMainPost(Context context, Post post) {

        //reset data set
        resetRecylcerViewItems();

        mRecyclerViewItems.add(new RecyclerViewItem<>(FeedItemDataSet.Types.DividerPost));
        mRecyclerViewItems.addAll(generatePostFeedItems(context, post, null));
        mCommentStartIndex = mRecyclerViewItems.size();
    }

    /**
     * Appends the first page of comments after the main post. When more comments exist, a
     * load-more row goes first and the comment start shifts past it, so older pages inserted later
     * by addComments land below that row.
     */
    public void setComments(Context context, List<Post> comments, boolean hasAllComments) {
        if (!hasAllComments) {
            mRecyclerViewItems.add(new LoadMoreDataModel(false, FeedItemDataSet.Types.LoadMore));
            mCommentStartIndex++;
        }
        addAllPosts(context, comments, hasAllComments);
    }

    /**
     * Inserts an older page of comments just below the load-more row, above the comments already
     * shown, and returns how many rows were added. The list is walked from its end and each post's
     * rows go after those inserted before it, so display order is the reverse of list order: for
     * [A, B, C], C's rows come first, then B's, then A's. previousPost follows that display order
     * for owner-header grouping.
     */
    public int addComments(Context context, List<Post> posts) {
        Post previousPost = null;
        int numberOfItemsAdded = 0;
        int index = posts.size()-1;
        while (index >= 0) {
            Post post = posts.get(index);
            List<RecyclerViewItem<FeedItemDataSet.Types>> itemsToAdd = generateCommentFeedItems(context, post, previousPost);
            // Offsetting by the rows already added places each post below the one inserted just
            // before it in this batch rather than above it.
            mRecyclerViewItems.addAll(mCommentStartIndex+numberOfItemsAdded, itemsToAdd);
            numberOfItemsAdded += itemsToAdd.size();
            previousPost = post;
            index--;
        }
        return numberOfItemsAdded;
    }

    /**
     * Returns the rows for one post. Comment posts get the compact comment rows; any other post
     * starts with an owner header and ends with an action area and a full-width divider, with
     * content rows in between chosen by post kind. context may be null: database lookups are then
     * skipped, and rows that depend on them are either added without the check or left out, as
     * noted below.
     */
    @Override
    protected List<RecyclerViewItem<FeedItemDataSet.Types>> generatePostFeedItems(Context context, Post post, Post previousPost) {
        if (post.isCommentPost()) {
            return generateCommentFeedItems(context, post, previousPost);
        }

        List<RecyclerViewItem<Types>> posts = new ArrayList<>();
        posts.add(new PostRecyclerViewItem(post, new PostHeaderViewModel(post, FokoTypes.ViewSource.POST_DETAILS), FeedItemDataSet.Types.OwnerInfo));

        List<File> postMediaFiles = null;
        if (context != null) {
            postMediaFiles = post.getMedia(context.getContentResolver());
        }

        if (post.isTaskCompletedPost()) {
            // Task completion posts show their container items as steps; without container items
            // the post itself is the single step.
            List<Post> postItems = post.getContainerItems().size() > 0 ? post.getContainerItems() : Arrays.asList(post);

            for (Attachment attachment : post.getAttachments()) {
                if (!attachment.getAnchorType().equals("header")) {
                    continue;
                }
                // Only the first header-anchored attachment is used. Its title is the text between
                // the first two double-asterisk markers, e.g. content "**Survey** done" splits
                // into "", "Survey" and " done" and yields "Survey"; content without a marker
                // leaves the title empty.
                String title = "";
                String[] headerTitle = attachment.getContent().split("\\*\\*");
                if (headerTitle.length > 1) {
                    title = headerTitle[1];
                }
                posts.add(new PostRecyclerViewItem(post, new TaskResultTitleViewModel(post, title, attachment.getLinkUrl(), FokoTypes.ViewSource.POST_DETAILS), FeedItemDataSet.Types.TaskResultTitle));
                posts.add(new PostDataModel(post, FeedItemDataSet.Types.TaskDividerFullWidth));
                break;
            }

            // currentStep counts step runs from 0: consecutive items sharing a step id form one
            // run, and only the run's first item produces rows. Example: step ids [a, a, b] give
            // runs 0 and 1, with rows built from items 0 and 2 only.
            int currentStep = -1;
            for (int i = 0; i < postItems.size(); i++) {
                Post item = postItems.get(i);

                boolean sameStepAsPrevious = i != 0 && postItems.get(i).getPostMeta().getStepId().equals(postItems.get(i-1).getPostMeta().getStepId());
                if (!sameStepAsPrevious) {
                    currentStep++;
                }

                if (!sameStepAsPrevious) {
                    PostMetaTask task = item.getPostMeta().getTask();
                    // Items without task metadata add no rows at all, not even a divider.
                    if (task != null) {

                        Project.ProjectStep projectStep = item.getPostMeta().getTask().getStep();

                        // The description row receives the zero-based run number as its step
                        // position.
                        posts.add(new PostRecyclerViewItem(post, new TaskItemDescriptionViewModel(item, task, currentStep, FokoTypes.ViewSource.POST_DETAILS), FeedItemDataSet.Types.TaskItemDescription));

                        // A skipped result, or a task without a project step, gets only the
                        // description and the divider; the type rows, note and action bar below
                        // all live in the projectStep branch.
                        if (task.getResultStep() != null && task.getResultStep().isSkipped()) {
                            posts.add(new PostRecyclerViewItem(post, new TaskItemSkippedViewModel(item, FokoTypes.ViewSource.POST_DETAILS), FeedItemDataSet.Types.TaskItemSkipped));
                        } else if (projectStep != null) {
                            //action step type
                            if (projectStep.isActionStep()) {
                                posts.add(new PostRecyclerViewItem(post, new TaskItemActionViewModel(item, FokoTypes.ViewSource.POST_DETAILS), FeedItemDataSet.Types.TaskItemAction));
                            // Image step type
                            } else if (projectStep.isImageStep()) {
                                // The image row is marked standalone only when the post has no
                                // parent and has container items, the negation of isContainerPost.
                                boolean isStandalonePost = !isContainerPost(post);
                                posts.add(new PostRecyclerViewItem(post, new PostImagesContainerViewModel(post, task, isStandalonePost, FokoTypes.ViewSource.POST_DETAILS), FeedItemDataSet.Types.AlbumMedia));
                            // Document step type
                            } else if (projectStep.isAttachmentStep()) {
                                // One attachment row per document on the step item.
                                for (Document doc : item.getDocuments()) {
                                    posts.add(new PostRecyclerViewItem(post, new TaskItemAttachmentViewModel(post, task, doc, FokoTypes.ViewSource.POST_DETAILS), FeedItemDataSet.Types.TaskItemAttachment));
                                }
                            // Choice step type
                            } else if (projectStep.isSurveyStep() || projectStep.isMultiSurveyStep()) {
                                boolean isMultiSurveyStep = projectStep.isMultiSurveyStep();
                                FeedItemDataSet.Types stepType = isMultiSurveyStep ? FeedItemDataSet.Types.TaskItemMultipleChoice : FeedItemDataSet.Types.TaskItemSingleChoice;
                                // One row per choice defined on the project step, each given its
                                // index j and the single or multiple choice flag.
                                for (int j = 0; j < projectStep.getChoices().size(); j++) {
                                    Project.ProjectStepChoice choice = projectStep.getChoices().get(j);
                                    posts.add(new PostRecyclerViewItem(post, new TaskItemChoiceViewModel(item, j, task, choice, isMultiSurveyStep, FokoTypes.ViewSource.POST_DETAILS), stepType));
                                }
                            // Numeric step type
                            } else if (projectStep.isNumericTextStep()) {
                                posts.add(new PostRecyclerViewItem(post, new TaskItemNumericViewModel(item, task, FokoTypes.ViewSource.POST_DETAILS), FeedItemDataSet.Types.TaskItemNumeric));
                            // Text step type
                            } else if (projectStep.isTextStep()) {
                                posts.add(new PostRecyclerViewItem(post, new TaskItemTextResultViewModel(item, task, FokoTypes.ViewSource.POST_DETAILS), FeedItemDataSet.Types.TaskItemTextResult));
                            }

                            //completion description markup
                            if (task.getResultStep() != null && task.getResultStep().getContent() != null && !task.getResultStep().getContent().isEmpty()) {
                                // For non-image steps a note is added whenever the result has
                                // text. For image steps it is added only when at most one
                                // container item belongs to this step and isContainerPost holds;
                                // with several items for the step no note row is added.
                                if (projectStep.isImageStep() && !taskStepHasMultipleImages(post, task)) {
                                    if (isContainerPost(post)) {
                                        posts.add(new PostRecyclerViewItem(post, new TaskItemNoteViewModel(item, task, FokoTypes.ViewSource.POST_DETAILS), FeedItemDataSet.Types.TaskItemNote));
                                    }
                                } else if (!projectStep.isImageStep()) {
                                    posts.add(new PostRecyclerViewItem(post, new TaskItemNoteViewModel(item, task, FokoTypes.ViewSource.POST_DETAILS), FeedItemDataSet.Types.TaskItemNote));
                                }
                            }
                            // Image steps get no per-step action bar.
                            if (!projectStep.isImageStep()) {
                                posts.add(new PostRecyclerViewItem(post, new TaskItemActionBarViewModel(item, task, FokoTypes.ViewSource.POST_DETAILS), FeedItemDataSet.Types.TaskItemActionBar));
                            }
                        }
                        // The last run closes with a post divider, earlier runs with a task
                        // divider.
                        if (isLastStepRun(postItems, i)){
                            posts.add(new PostDataModel(post, FeedItemDataSet.Types.DividerPost));
                        } else {
                            posts.add(new PostDataModel(post, FeedItemDataSet.Types.TaskItemDivider));
                        }
                    }
                }
            }

        } else if (post.isImagePost() && (postMediaFiles != null && postMediaFiles.size() > 0 || context == null)) {
            // Image posts need at least one loaded media file, except without a context, where
            // media cannot be checked and the row is added anyway.
            posts.add(new PostRecyclerViewItem(post, new PostImagesContainerViewModel(post, null, false, FokoTypes.ViewSource.POST_DETAILS), FeedItemDataSet.Types.AlbumMedia));

        } else if (post.isAlbumPost()) {
            // Album posts get the same media container with no file check.
            posts.add(new PostRecyclerViewItem(post, new PostImagesContainerViewModel(post, null, false, FokoTypes.ViewSource.POST_DETAILS), FeedItemDataSet.Types.AlbumMedia));
        }

        // Project and task completion posts get no description row even when they have content.
        if (!post.isProjectPost() && !post.isTaskCompletedPost() && post.getContent() != null && !post.getContent().isEmpty()) {
            posts.add(new PostRecyclerViewItem(post, new PostDescriptionViewModel(post, FokoTypes.ViewSource.POST_DETAILS), Types.Description));
        }

        // With a context, the location row requires the place to be found through the content
        // resolver; without one it is added on placeId alone.
        if (post.getPlaceId() != null) {
            if (context == null) {
                posts.add(new PostRecyclerViewItem(post, new PostLocationViewModel(post, FokoTypes.ViewSource.POST_DETAILS), Types.Location));
            } else {
                Place place = Place.getPlaceWithId(post.getPlaceId(), context.getContentResolver());
                if (place != null) {
                    posts.add(new PostRecyclerViewItem(post, new PostLocationViewModel(post, FokoTypes.ViewSource.POST_DETAILS), Types.Location));
                }
            }
        }

        if (post.getAttachments() != null) {
            for (Attachment attachment : post.getAttachments()) {
                // Only suffix-anchored attachments with content or a title produce a row.
                if (attachment.isSuffixAnchorType() && (attachment.getContent() != null || attachment.getTitle() != null)) {
                    posts.add(new AttachmentDataModel(post, attachment, FeedItemDataSet.Types.Suffix));
                }
            }
        }

        // Task completion posts render documents inside their attachment steps above, so their
        // documents are not listed again here.
        if (post.getDocuments() != null && !post.isTaskCompletedPost()) {
            for (Document doc : post.getDocuments()) {
                posts.add(new PostRecyclerViewItem(post, new PostDocumentViewModel(post, doc, FokoTypes.ViewSource.POST_DETAILS), FeedItemDataSet.Types.Document));
            }
        }

        //Poll Options
        Poll poll = post.getPoll();
        if (poll != null) {
            // Poll rows: header, an invalid-submission notice when needed, one row per choice,
            // then one footer chosen by poll state.
            posts.add(new PostRecyclerViewItem(post, new PollHeaderViewModel(post, poll, FokoTypes.ViewSource.POST_DETAILS, false), Types.PollHeader));

            if (post.getPollState() == FokoTypes.PollState.INVALID_SUBMISSION) {
                posts.add(new PostRecyclerViewItem(post, new PollOptionDeletedViewModel(post, FokoTypes.ViewSource.POST_DETAILS), Types.PollInvalidSubmission));
            }

            for (PollChoice choice : poll.getChoices()) {
                posts.add(new PostRecyclerViewItem(post, new PollChoiceViewModel(post, poll, choice, FokoTypes.ViewSource.POST_DETAILS, false), Types.PollChoice));
            }

            // SELECTED and INVALID_SUBMISSION both show the submit footer; CHANGE_ANSWER reuses
            // the submit footer model under the PollChangeAnswer type; SUBMITTED shows the options
            // footer; any other state, null included, gets the plain footer.
            if (post.getPollState() == FokoTypes.PollState.SELECTED) {
                posts.add(new PostRecyclerViewItem(post, new PollSubmitFooterViewModel(post, FokoTypes.ViewSource.POST_DETAILS), Types.PollSubmit));
            } else if (post.getPollState() == FokoTypes.PollState.INVALID_SUBMISSION) {
                posts.add(new PostRecyclerViewItem(post, new PollSubmitFooterViewModel(post, FokoTypes.ViewSource.POST_DETAILS), Types.PollSubmit));
            } else if (post.getPollState() == FokoTypes.PollState.CHANGE_ANSWER) {
                posts.add(new PostRecyclerViewItem(post, new PollSubmitFooterViewModel(post, FokoTypes.ViewSource.POST_DETAILS), Types.PollChangeAnswer));
            } else if (post.getPollState() == FokoTypes.PollState.SUBMITTED) {
                posts.add(new PostRecyclerViewItem(post,  new PollOptionsFooterViewModel(post, poll, FokoTypes.ViewSource.POST_DETAILS), Types.PollOptions));
            } else {
                posts.add(new PostRecyclerViewItem(post, new PollFooterViewModel(post, FokoTypes.ViewSource.POST_DETAILS), Types.PollFooter));
            }
        }

        // Project posts close with padding and the project-completed bar instead of an action bar.
        if (post.isProjectPost()) {
            posts.add(new PostDataModel(post, FeedItemDataSet.Types.DividerScreenPadding));
            posts.add(new PostDataModel(post, FeedItemDataSet.Types.ProjectCompletedActionBar));
        } else {
            // The project, and then its assigned task, are looked up only with a context; if
            // either is missing the regular action bar is used.
            co.eldador.app.dao.Project project = context == null ? null : co.eldador.app.dao.Project.getProjectWithId(post.getProjectId(), context.getContentResolver());
            Task task = null;
            if (post.getTaskId() != null && project != null) {
                task = project.getAssignedTaskWithId(post.getTaskId());
            }
            // Approval bars replace the action bar only for feed-item posts whose project is
            // active and reports isApprover, and whose task is among the project's assigned tasks.
            if (post.isFeedItemPostType() && project != null && project.isActive() && project.isApprover() && task != null) {
                posts.add(new PostDataModel(project, task, post, FeedItemDataSet.Types.ApproveAllStepsBar));
                posts.add(new PostDataModel(post, FeedItemDataSet.Types.DividerScreenPadding));
                posts.add(new PostDataModel(project, task, post, FeedItemDataSet.Types.ApprovalBar));
            } else {
                posts.add(new PostRecyclerViewItem(post, new PostActionbarViewModel(post, FokoTypes.ViewSource.POST_DETAILS), Types.ActionBar));
            }
        }
        // Every non-comment post ends with a full-width divider.
        posts.add(new PostDataModel(post, FeedItemDataSet.Types.DividerFullWidth));

        return posts;
    }

    /**
     * Builds the compact rows for a comment: optional header, text, media and documents. A
     * local-only comment never gets an owner header, only an upload-failed row when its upload
     * failed; any other comment gets the owner header unless shouldShowOwnerInfo groups it with
     * previousPost.
     */
    private List<RecyclerViewItem<FeedItemDataSet.Types>> generateCommentFeedItems(Context context, Post comment, Post previousPost) {

        List<RecyclerViewItem<FeedItemDataSet.Types>> commentItems = new ArrayList<>();

        if (comment.getIsLocalOnly()){
            if (comment.uploadFailed()){
                commentItems.add(new PostDataModel(comment, FeedItemDataSet.Types.UploadFailed));
            }
        } else if (shouldShowOwnerInfo(comment, previousPost)) {
            commentItems.add(new PostDataModel(comment, FeedItemDataSet.Types.CommentOwnerInfo));
        }

        List<File> commentMediaFiles = null;
        if (context != null) {
            commentMediaFiles = comment.getMedia(context.getContentResolver());
        }

        // The description row is added when there is text or a positive like count, so a liked
        // comment without text still gets it; project posts never do.
        if (!comment.isProjectPost() && ((comment.getContent() != null && !comment.getContent().isEmpty())
                || (comment.getLikeCount() != null && comment.getLikeCount() > 0))) {
            commentItems.add(new PostDataModel(comment, FeedItemDataSet.Types.CommentDescription));
        }

        // Same media rule as main posts: image rows need loaded files unless there is no context.
        if (comment.isImagePost() && (commentMediaFiles != null && commentMediaFiles.size() > 0 || context == null)) {
            commentItems.add(new PostDataModel(comment, FeedItemDataSet.Types.CommentImageMedia));
        } else if (comment.isAlbumPost()) {
            commentItems.add(new PostDataModel(comment, FeedItemDataSet.Types.CommentAlbumMedia));
        }

        // Comment documents use DocumentDataModel rows rather than the view-model rows of main
        // posts.
        if (comment.getDocuments() != null) {
            for (Document doc : comment.getDocuments()) {
                commentItems.add(new DocumentDataModel(comment, doc, FeedItemDataSet.Types.CommentDocument));
            }
        }

        return commentItems;
    }

    /**
     * Decides whether a comment needs its own owner header. It is shown with no predecessor, after
     * a non-comment, or after a different owner; a missing owner id on either side suppresses it;
     * for the same owner it is shown only if a date is missing or more than 15 minutes passed.
     * Example: previous at 10:00 and this one at 10:15 gives 10:15 isBefore 10:15, false, so no
     * header; at 10:16 the header returns.
     */
    private boolean shouldShowOwnerInfo(Post post, Post previousPost) {
        if (previousPost == null || !previousPost.isCommentPost()) {
            return true;
        }
        String previousPostOwnerId = previousPost.getOwnerId();
        String postOwnerId = post.getOwnerId();
        if (previousPostOwnerId == null || postOwnerId == null) {
            return false;
        }
        if (!previousPostOwnerId.equals(postOwnerId)) {
            return true;
        }
        //Same owner!
        Date previousPostDate = previousPost.getReadyAtOrCreatedAt();
        Date postDate = post.getReadyAtOrCreatedAt();
        if (previousPostDate == null || postDate == null) {
            return true;
        }
        DateTime previousDateTime = new DateTime(previousPostDate.getTime());
        DateTime postDateTime = new DateTime(postDate.getTime());
        return previousDateTime.plusMinutes(15).isBefore(postDateTime);
    }

    /**
     * Appends each post's rows in list order, linking every post to its predecessor for header
     * grouping and counting it in mPostCount. The first post of the batch is compared with the
     * post read from the last existing row, so a new page continues the grouping of rows already
     * present.
     */
    @Override
    public void addAllPosts(Context context, List<Post> posts, boolean hasAllPosts) {
        for (int i = 0; i < posts.size(); i++) {
            Post post = posts.get(i);
            Post previousPost = getPreviousPost(posts, i);
            mRecyclerViewItems.addAll(generatePostFeedItems(context, post, previousPost));
            mPostCount++;
        }
    }

    /**
     * Returns the post behind the row before index; only indexes 1 through the row count are
     * accepted, any other index yields null.
     */
    @Override
    protected Post getPreviousPost(int index) {
        if (index <= 0 || index > mRecyclerViewItems.size()) {
            return null;
        }
        return getPostFromRecyclerViewItems(index - 1);
    }

    /**
     * For index 0 it falls back to the last existing row when rows exist, otherwise null; later
     * indexes up to posts.size() return the preceding entry of posts.
     */
    @Override
    protected Post getPreviousPost(List<Post> posts, int index) {
        if (index == 0 && mRecyclerViewItems.size() > 0) {
            return getPostFromRecyclerViewItems(mRecyclerViewItems.size() - 1);
        }
        if (index <= 0 || index > posts.size()) {
            return null;
        }
        return posts.get(index - 1);
    }

    public boolean isLoadMoreVisible() {
        return getLoadMorePosition() >= 0;
    }

    /**
     * Removes the load-more row and pulls mCommentStartIndex back by one, since the comment rows
     * move up. Returns the removed position, or the negative lookup result when there was no such
     * row, leaving the list unchanged.
     */
    public int removeLoadMore() {
        int position = getLoadMorePosition();
        if (position >= 0) {
            remove(position);
            mCommentStartIndex--;
        }
        return position;
    }

    public int getLoadMorePosition() {
        return getPositionForType(FeedItemDataSet.Types.LoadMore);
    }

    /**
     * Swaps in a fresh load-more model carrying the new loading flag; the row's position must be
     * valid, so call only while isLoadMoreVisible is true.
     */
    public void updateLoadMoreIsLoading(boolean isLoading) {
        mRecyclerViewItems.set(getLoadMorePosition(), new LoadMoreDataModel<>(isLoading, FeedItemDataSet.Types.LoadMore));
    }

    /**
     * Appends one new comment at the end through generatePostFeedItems. Its predecessor is read
     * from the last row's data only when mPostCount is positive and that data is a PostDataModel;
     * otherwise previousPost stays null, which makes shouldShowOwnerInfo return true.
     */
    public void addComment(Context context, Post comment) {
        //To handle showOwnerInfo
        Post previousPost = null;
        if (mPostCount > 0 && mRecyclerViewItems.size() > 0) {
            Object object = mRecyclerViewItems.get(mRecyclerViewItems.size() - 1).getData();
            if (object instanceof PostDataModel) {
                previousPost = ((PostDataModel) object).getPost();
            }
        }
        mRecyclerViewItems.addAll(generatePostFeedItems(context, comment, previousPost));
        mPostCount++;
    }

    /**
     * Counts container items, not files, whose step id matches the task's step, stopping as soon
     * as the count passes one; a post without container items returns false.
     */
    private boolean taskStepHasMultipleImages(Post post, PostMetaTask task) {
        String stepId = task.getStep().getId();
        int imagePostCount = 0;
        for (Post containerItem : post.getContainerItems()) {
            if (stepId.equals(containerItem.getPostMeta().getStepId())) {
                imagePostCount++;
            }
            if (imagePostCount > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when no item after index has a different step id, with null ids treated as equal to
     * each other. Example: step ids [a, a, b] give false at index 0 and true at index 2.
     */
    private boolean isLastStepRun(List<Post> postItems, int index) {
        String stepId = postItems.get(index).getPostMeta().getStepId();
        for (int k = index + 1; k < postItems.size(); k++) {
            String otherStepId = postItems.get(k).getPostMeta().getStepId();
            if (stepId == null ? otherStepId != null : !stepId.equals(otherStepId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the post has a parent post or no container items of its own; image-step rows use
     * it to pick the standalone flag and to decide on the note row.
     */
    private boolean isContainerPost(Post post) {
        return post.getParentPostId() != null || post.getContainerItems().size() == 0;
    }

}
