/*
 * Builds and edits the ordered list of typed rows (mRecyclerViewItems, inherited) behind a project
 * screen. setData clears that list and refills it in a fixed order: banners, then the project
 * summary, then one body chosen by the view toggle or, with no toggle, by completion mode and
 * task. The body is either assignee task cards, assignee progress headers or a dashboard. The
 * other public methods splice rows in or out at a given position and return a position or a count,
 * so a caller can say which range changed. setData stores the project that generatePostItems later
 * reads to pick approval rows, and a per-task, per-step view index map picks the result step that
 * addStepItems shows.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.FokoApplication;
import co.eldador.app.dao.File;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.ProjectProgressHeaderClickedEvent;
import co.eldador.app.events.ui.ToggleProjectViewEvent;
import co.eldador.app.fokoud.models.Attachment;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Task;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each row pairs a data model with one Types value. The same model class is reused under several
 * values; PostDataModel, for example, appears as ImageMedia, TaskResult, PostStatBar and
 * DividerPost.
 */
public class ProjectItemDataSet extends RecyclerViewItemDataSet<ProjectItemDataSet.Types> {

    /**
     * Row kinds. Besides content rows there are headers for assignee groups, draft list rows,
     * per-step rows for task cards, dashboard rows and several divider kinds that space the other
     * rows.
     */
    public enum Types {
        MultiCompleteBanner,
        PrivateBanner,
        ApprovalBanner,
        OwnerInfo,
        Description,
        Hashtag,
        Document,
        TabBar,
        OccurencePicker,
        StructurePicker,
        ActionBar,
        CloseProjectButton,
        NotStartedHeader,
        InProgressHeader,
        InReviewHeader,
        NeedsChangesHeader,
        CompletedHeader,
        AssigneeInfo,
        TaskResult,
        ImageMedia,
        AlbumMedia,
        PostDescription,
        Suffix,
        ApprovalStepsBar,
        ApprovalBar,
        PostStatBar,
        PostActionBar,
        ProjectCompletedActionBar,
        TaskListDescription,
        StepDescription,
        StepActionPanel,
        StepTextPanel,
        StepAttachmentPanel,
        StepAttachmentLayout,
        StepImagePanel,
        StepPhotoLayout,
        StepSurveyAnswer,
        ViewComments,
        StepNote,
        DividerScreenPadding,
        DividerPost,
        DividerFullWidth,
        DividerLarge,
        DividerAssignee,
        DividerStepSurveyAnswer,
        DividerDraft,
        NeedsChangesTitle,
        DraftTitle,
        NewDraft,
        DraftItem,
        CompletionSummary,
        CompletionItem,
        StepHeader, StepCompletionSummary, StepSurveyPie, StepSurveyCompletionItem
    }

    /**
     * Fixed at construction. When true, a null view with a task shows task cards, and the summary
     * leaves out the occurrence picker, structure picker and tab bar.
     */
    private final boolean mIsCompletionMode;

    private Project mProject;
    /**
     * Starts as CompletedHeader and is sent in the event posted at the end of
     * addAssigneeProgressItems.
     */
    private Types mUserSelectedAssigneesHeader = Types.CompletedHeader;
    /**
     * Created lazily by getProjectStepViewIndex. setProjectStepViewIndex writes to it without a
     * null check, so the getter has to run first; updateStepViewIndex keeps that order.
     */
    HashMap<String, Integer> mProjectStepViewIndexMap;

    public ProjectItemDataSet(boolean isCompletionMode) {
        mIsCompletionMode = isCompletionMode;
    }

    public void setUserSelectedAssigneesHeader(Types type) {
        mUserSelectedAssigneesHeader = type;
    }

    /**
     * Rows are appended to the end of the list, so the call order below is the on-screen order.
     */
    public void setData(Project project, Task task, ToggleProjectViewEvent.View view) {

        // Stored before any rows are built because generatePostItems reads mProject when it picks
        // a post footer.
        mProject = project;

        // Cleared first so that repeated calls rebuild the list instead of adding to it.
        mRecyclerViewItems.clear();
        addBannerItems(project);
        addSummaryItems(project, task);

        // A non-null view decides the body on its own. A view value other than these three adds
        // only banners and summary.
        if (view != null) {
            if (view == ToggleProjectViewEvent.View.Complete) {
                addAssigneeTaskCardItems(project, task);
            } else if (view == ToggleProjectViewEvent.View.Assignees) {
                addAssigneeProgressItems(project);
            } else if (view == ToggleProjectViewEvent.View.Dashboard) {
                addDashboardItems(project);
            }
        } else {
            // With no view, task cards need both completion mode and a task; a null task always
            // falls back to the dashboard.
            if (mIsCompletionMode && task != null) {
                addAssigneeTaskCardItems(project, task);
            } else {
                addDashboardItems(project);
            }
        }
    }

    /**
     * Removes at the same index each time because every removal shifts later rows down. For start
     * 5 and count 3, the rows first at 5, 6 and 7 go.
     */
    public void removeItems(int startPosition, int itemCount) {
        for (int ii = 0; ii < itemCount; ii++) {
            mRecyclerViewItems.remove(startPosition);
        }
    }

    /**
     * Walks backwards so removals never shift rows still to be checked. index ends at the lowest
     * removed position, which is where the step's rows began when they are contiguous. Rows at 7,
     * 8 and 9 are removed as 9, 8, 7, and 7 is returned. If no row matches, index keeps its start
     * value, size minus one.
     */
    public int removeAllStepItems(String stepId) {
        int index = mRecyclerViewItems.size() - 1;
        for (int ii = mRecyclerViewItems.size() - 1; ii >= 0; ii--) {
            if (mRecyclerViewItems.get(ii) instanceof ProjectResultStepDataModel &&
                    ((ProjectResultStepDataModel)mRecyclerViewItems.get(ii)).getProjectStep().getId().equals(stepId)) {
                mRecyclerViewItems.remove(ii);
                index = ii;
            } else if (mRecyclerViewItems.get(ii) instanceof ProjectDocumentDataModel &&
                    ((ProjectDocumentDataModel)mRecyclerViewItems.get(ii)).getProjectStep().getId().equals(stepId)) {
                mRecyclerViewItems.remove(ii);
                index = ii;
            }
        }

        return index;
    }

    /**
     * Rebuilds rows for every result step of this step and puts them back where the old block
     * started, so neighbouring rows keep their order.
     */
    public void refreshStep(Task task, co.eldador.app.fokoud.models.Project.ProjectStep step) {
        int startPosition = removeAllStepItems(step.getId());
        mRecyclerViewItems.addAll(startPosition, generateStepItems(task, step));
    }

    /**
     * Tasks are read from last to first, so rows are built in reverse task order. Each task gives
     * an AssigneeInfo row, followed by its post's rows when the task has a post id and that post
     * is found.
     */
    public int addAssignees(int startPosition, List<Task> tasks) {
        List<RecyclerViewItem<Types>> items = new ArrayList<>();
        int index = mRecyclerViewItems.size();
        int size = tasks.size();
        for (int ii = size - 1; ii >= 0; ii--) {
            if (tasks.get(ii).getPostId() != null) {
                Post post = Post.getPostWithId(tasks.get(ii).getPostId(),  FokoApplication.getContext().getContentResolver());

                // The whole task list goes to each assignee row along with its own task and post;
                // post may be null here if the lookup finds nothing.
                items.add(new AssigneeDataModel(tasks, tasks.get(ii), post, Types.AssigneeInfo));

                if (post != null) {
                    items.addAll(generatePostItems(post, tasks.get(ii)));
                }

            } else {
                items.add(new AssigneeDataModel(tasks, tasks.get(ii), null, Types.AssigneeInfo));
            }
        }

        mRecyclerViewItems.addAll(startPosition, items);

        // Rows added, found as the size after minus the size before the insert.
        return mRecyclerViewItems.size() - index;
    }

    /**
     * Returns how many rows were inserted, so the caller can report the range startPosition to
     * startPosition + count.
     */
    public int addPostItems(int startPosition, Post post, Task task) {
        List<RecyclerViewItem<Types>> items = generatePostItems(post, task);

        mRecyclerViewItems.addAll(startPosition, items);

        return items.size();
    }

    /**
     * Builds a post block in this order: media, task result, description, suffix attachments, each
     * document followed by padding, then one footer, then DividerPost. The footer is the completed
     * action bar for a project post, approval rows for an active project the user approves, and
     * otherwise a stat bar plus action bar.
     */
    private ArrayList generatePostItems(Post post, Task task) {

        ArrayList<RecyclerViewItem<Types>> items = new ArrayList<>();

        List<File> mediaItems = post.getMedia(FokoApplication.getContext().getContentResolver());

        // An image row needs at least one media file. An album row is added without checking
        // media.
        if (post.isImagePost() && mediaItems != null && mediaItems.size() > 0) {
            items.add(new PostDataModel(post, Types.ImageMedia));
        } else if (post.isAlbumPost()) {
            items.add(new PostDataModel(post, Types.AlbumMedia));
        }

        if (post.isTaskPost()) {
            items.add(new PostDataModel(post, Types.TaskResult));
        }

        // Description appears only for posts that are neither project nor task posts, and only
        // when the content is non-empty.
        if (!post.isProjectPost() && !post.isTaskPost()) {
            if (post.getContent() != null && !post.getContent().isEmpty()) {
                items.add(new PostDataModel(post, Types.PostDescription));
            }
        }

        if (post.getAttachments() != null) {
            for (Attachment a : post.getAttachments()) {
                // Only suffix-anchored attachments with a content or a title become rows.
                if (a.isSuffixAnchorType() && (a.getContent() != null || a.getTitle() != null)) {
                    items.add(new AttachmentDataModel(post, a, Types.Suffix));
                }
            }
        }

        if (post.getDocuments() != null) {
            for (Document d : post.getDocuments()) {
                items.add(new DocumentDataModel(post, d, Types.Document));
                items.add(new PostDataModel(post, Types.DividerScreenPadding));
            }
        }

        if (post.isProjectPost()) {

            items.add(new PostDataModel(post, Types.DividerScreenPadding));
            items.add(new PostDataModel(post, Types.ProjectCompletedActionBar));

        } else if (mProject != null && mProject.isActive() && mProject.isApprover()) {

            items.add(new PostDataModel(mProject, task, post, Types.ApprovalStepsBar));
            items.add(new PostDataModel(post, Types.DividerScreenPadding));
            items.add(new PostDataModel(mProject, task, post, Types.ApprovalBar));

        } else {
            // The stat bar is left out when the post has no likes and no comments.
            if (post.getLikeCount() > 0 || post.getCommentCount() > 0) {
                items.add(new PostDataModel(post, Types.PostStatBar));
            }

            items.add(new PostDataModel(post, Types.DividerScreenPadding));
            items.add(new PostDataModel(post, Types.PostActionBar));
        }

        items.add(new PostDataModel(post, Types.DividerPost));

        return items;
    }

    /**
     * For a task whose post is an album, emits one post block per container item post that belongs
     * to the currently selected result step of this step. When add is true the rows are inserted
     * at startPosition. The built list is returned in both cases.
     */
    private ArrayList addMultiImageStepItems(int startPosition, Task task, co.eldador.app.fokoud.models.Project.ProjectStep step, boolean add) {
        ArrayList<RecyclerViewItem<Types>> items = new ArrayList<>();

        if (task.getPostId() != null) {

            Post albumPost = Post.getPostWithId(task.getPostId(), FokoApplication.getContext().getContentResolver());

            // The selected result step is picked from this step's result steps by the stored view
            // index, which is 0 when never set.
            Task.ResultStep resultStep = task.getResultStepsByProjectStepId(step.getId()).get(getProjectStepViewIndex(task, step.getId()));

            if (albumPost != null && albumPost.isAlbumPost()) {
                List<Post> posts = Post.getContainerItemPosts(albumPost.getId(), FokoApplication.getContext().getContentResolver());
                for (Post post : posts) {

                    // A post matches only when the result step has a file id and the post's meta
                    // names this result step's id.
                    if (resultStep.getFileId() != null && resultStep.getId().equals(post.getPostMeta().getResultStepId())) {
                        // Unlike addAssignees, an empty task list is passed with the single task.
                        items.add(new AssigneeDataModel(new ArrayList<>(), task, post, Types.AssigneeInfo));

                        items.add(new ProjectResultStepDataModel(task, resultStep, step, post, Types.ImageMedia));

                        if (!post.isProjectPost()) {
                            if (post.getContent() != null && !post.getContent().isEmpty()) {
                                items.add(new ProjectResultStepDataModel(task, resultStep, step, post, Types.PostDescription));
                            }
                        }

                        if (post.getAttachments() != null) {
                            for (Attachment a : post.getAttachments()) {
                                // Attachments are filtered by this project step instead of by the
                                // suffix anchor type used in generatePostItems.
                                if (a.isAttachmentForProjectStep(step.getId())) {
                                    items.add(new AttachmentDataModel(post, a, Types.Suffix));
                                }
                            }
                        }

                        if (post.getLikeCount() > 0 || post.getCommentCount() > 0) {
                            items.add(new ProjectResultStepDataModel(task, resultStep, step, post, Types.PostStatBar));
                        }

                        items.add(new ProjectResultStepDataModel(task, resultStep, step, post, Types.DividerScreenPadding));
                        items.add(new ProjectResultStepDataModel(task, resultStep, step, post, Types.PostActionBar));
                        items.add(new ProjectResultStepDataModel(task, resultStep, step, post, Types.DividerPost));
                    }
                }
            }
        }

        if (add) {
            mRecyclerViewItems.addAll(startPosition, items);
        }

        return items;
    }

    /**
     * Public entry that always inserts the rows as well as returning them.
     */
    public ArrayList addStepItems(int startPosition, Task task, co.eldador.app.fokoud.models.Project.ProjectStep step) {
        return addMultiImageStepItems(startPosition, task, step, true);
    }

    // The view index is kept per task and project step, keyed "<taskId>-<stepId>"
    private int getProjectStepViewIndex(Task task, String stepId) {
        String key = task.getId() + "-" + stepId;

        // Lazy creation here means setProjectStepViewIndex finds a map once this getter has run.
        if (mProjectStepViewIndexMap == null) {
            mProjectStepViewIndexMap = new HashMap<>();
        }

        if (mProjectStepViewIndexMap.containsKey(key)) {
            return mProjectStepViewIndexMap.get(key);
        }

        return 0;
    }

    /**
     * Out-of-range indexes are dropped, so the stored index stays between 0 and the result step
     * count minus one. With 3 result steps, incrementing from 2 leaves 2, and decrementing from 0
     * leaves 0.
     */
    private void setProjectStepViewIndex(Task task, co.eldador.app.fokoud.models.Project.ProjectStep step, int index) {
        List<Task.ResultStep> resultSteps = task.getResultStepsByProjectStepId(step.getId());

        if (index >= 0 && index < resultSteps.size()) {
            String key = task.getId() + "-" + step.getId();
            mProjectStepViewIndexMap.put(key, index);
        }
    }

    /**
     * Only moves the stored index one step; the list rows are not touched here. The getter call
     * also creates the map the setter writes to.
     */
    public void updateStepViewIndex(Task task, co.eldador.app.fokoud.models.Project.ProjectStep step, boolean increment) {
        int index = getProjectStepViewIndex(task, step.getId());
        setProjectStepViewIndex(task, step, increment ? index + 1 : index - 1);
    }

    /**
     * Adds up to three banners, in the order multi-complete, private, approval.
     */
    private void addBannerItems(Project project) {
        if (project.isMultiComplete()) {
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.MultiCompleteBanner));
        }

        if (project.isPrivate()) {
            mRecyclerViewItems.add(new RecyclerViewItem(Types.PrivateBanner));
        }

        if (project.requireApproval()) {
            mRecyclerViewItems.add(new RecyclerViewItem(Types.ApprovalBanner));
        }
    }

    /**
     * Owner info and document rows depend on the project's post being found. ActionBar is always
     * added. TabBar also needs the project to have at least one task.
     */
    private void addSummaryItems(Project project, Task task) {

        Post post = null;

        if (project.getPostId() != null) {
            post  = Post.getPostWithId(project.getPostId(), FokoApplication.getCR());
        }

        if (post != null) {
            mRecyclerViewItems.add(new PostDataModel(post, Types.OwnerInfo));
        }

        mRecyclerViewItems.add(new ProjectDataModel(project, Types.Description));

        if (project.getResultContext() != null) {
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.Hashtag));
        }

        // Each project document adds a padding divider even when post is null, because the
        // document row needs the post but the divider does not.
        for (Document d : project.getDocuments()) {
            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerScreenPadding));

            if (post != null) {
                mRecyclerViewItems.add(new DocumentDataModel(post, d, Types.Document));
            }
        }

        if (!mIsCompletionMode && project.isRecurring()) {
            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerScreenPadding));
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.OccurencePicker));
        }

        if (!mIsCompletionMode && project.hasStructures()) {
            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerScreenPadding));
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.StructurePicker));
        }

        mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerScreenPadding));
        mRecyclerViewItems.add(new TaskDataModel(project, task, Types.ActionBar));
        // Passing a null task to these rows is allowed here, since setData can reach this with no
        // task.
        if (!mIsCompletionMode && project.getStatusDetails().getTotalTasks() > 0) {
            mRecyclerViewItems.add(new TaskDataModel(project, task, Types.TabBar));
        }
    }

    /**
     * Adds a header and a full-width divider for each non-empty group, in the order not started,
     * in progress, in review, needs changes, completed.
     */
    public void addAssigneeProgressItems(Project project) {
        if (project.getStatusDetails().getTotalNotStartedAssignees() > 0) {
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.NotStartedHeader));
            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));
        }

        if (project.getStatusDetails().getTotalInProgressTasks() > 0) {
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.InProgressHeader));
            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));
        }

        if (project.getStatusDetails().getTotalInReviewTasks() > 0) {
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.InReviewHeader));
            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));
        }

        if (project.getStatusDetails().getTotalNeedsChangesTasks() > 0) {
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.NeedsChangesHeader));
            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));
        }

        if (project.getStatusDetails().getTotalCompletedTasks() > 0) {
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.CompletedHeader));
            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));
        }

        // The event carries the header last set through setUserSelectedAssigneesHeader and is
        // posted on the default EventBus whether or not that header's row was added.
        EventBus.getDefault().post(new ProjectProgressHeaderClickedEvent(mUserSelectedAssigneesHeader, true, false));
    }

    /**
     * Completion rows run in the reverse of the progress header order, from completed to not
     * started, each tagged with a string key. Then, for each project step, come a header, a
     * completion summary and, for survey steps, a pie and per-choice rows, closed by DividerPost.
     */
    public void addDashboardItems(Project project) {

        mRecyclerViewItems.add(new ProjectDataModel(project, Types.CompletionSummary));

        if (project.getStatusDetails().getTotalCompletedTasks() > 0) {
            mRecyclerViewItems.add(new ProjectDataModel(project, "completed", Types.CompletionItem));
            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));
        }

        if (project.getStatusDetails().getTotalNeedsChangesTasks() > 0) {
            mRecyclerViewItems.add(new ProjectDataModel(project, "needsChanges", Types.CompletionItem));
            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));
        }

        if (project.getStatusDetails().getTotalInReviewTasks() > 0) {
            mRecyclerViewItems.add(new ProjectDataModel(project, "inReview", Types.CompletionItem));
            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));
        }

        if (project.getStatusDetails().getTotalInProgressTasks() > 0) {
            mRecyclerViewItems.add(new ProjectDataModel(project, "inProgress", Types.CompletionItem));
            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));
        }

        if (project.getStatusDetails().getTotalNotStartedAssignees() > 0) {
            mRecyclerViewItems.add(new ProjectDataModel(project, "notStarted", Types.CompletionItem));
            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));
        }

        mRecyclerViewItems.add(new RecyclerViewItem(null, Types.DividerPost));

        // stepIndex is the zero-based position of the step in project.getSteps() and is handed to
        // every row for that step.
        int stepIndex = 0;
        for (co.eldador.app.fokoud.models.Project.ProjectStep step : project.getSteps()) {

            mRecyclerViewItems.add(new ProjectStepDataModel(project, step, stepIndex, Types.StepHeader));

            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));

            mRecyclerViewItems.add(new ProjectStepDataModel(project, step, stepIndex, Types.StepCompletionSummary));

            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));

            if (step.isSurveyStep()) {
                mRecyclerViewItems.add(new ProjectStepDataModel(project, step, stepIndex, Types.StepSurveyPie));
                for (co.eldador.app.fokoud.models.Project.ProjectStepChoice choice : step.getChoices()) {
                    mRecyclerViewItems.add(new DashboardProjectStepChoiceDataModel(project, step, choice, null, false, Types.StepSurveyCompletionItem));
                    mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));
                }

                // The totals map is read under the "skipped" key; a row with a null choice stands
                // for skipped answers and is added only when that total is above zero.
                if ( project.getProjectStepSurveyChoiceTotals( step ).get("skipped").intValue() > 0) {
                    mRecyclerViewItems.add(new DashboardProjectStepChoiceDataModel(project, step, null, null, false, Types.StepSurveyCompletionItem));
                    mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));
                }
            }

            mRecyclerViewItems.add( new RecyclerViewItem( Types.DividerPost ) );

            stepIndex++;
        }
    }

    /**
     * The draft list appears when the task has no user id and the project is multi-complete,
     * assigned to the current user and has in-progress or needs-changes tasks. Otherwise every
     * project step gets its task card rows.
     */
    public void addAssigneeTaskCardItems(Project project, Task task) {
        if (task.getUserId() == null && project.isMultiComplete() && project.isAssignedToCurrentUser() &&
                (project.getInProgressTasks().size() > 0 || project.getNeedsChangesTasks().size() > 0)) {

            // The needs-changes section is shown first and only when it has tasks. The draft
            // section, with its NewDraft row, is added even when no task is in progress.
            if (project.getNeedsChangesTasks().size() > 0) {
                mRecyclerViewItems.add(new ProjectDataModel(project, Types.DividerDraft));
                mRecyclerViewItems.add(new ProjectDataModel(project, Types.NeedsChangesTitle));
            }

            for (Task t : project.getNeedsChangesTasks()) {
                mRecyclerViewItems.add(new TaskDataModel(project, t, Types.DraftItem));
            }

            mRecyclerViewItems.add(new ProjectDataModel(project, Types.DividerDraft));
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.DraftTitle));
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.DividerFullWidth));
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.NewDraft));

            for (Task t : project.getInProgressTasks()) {
                mRecyclerViewItems.add(new TaskDataModel(project, t, Types.DraftItem));
            }
        } else {
            // A task that needs changes starts its cards with a description row instead of a large
            // divider.
            if (task.needsChanges()) {
                mRecyclerViewItems.add(new RecyclerViewItem(Types.TaskListDescription));
            } else {
                mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerLarge));
            }

            for (co.eldador.app.fokoud.models.Project.ProjectStep step : project.getSteps()) {
                mRecyclerViewItems.addAll(generateStepItems(task, step));
            }
        }
    }

    /**
     * Emits one block per result step of this step. A step with none gets a skipped result step
     * that is also added to the task, so a later call finds that entry and does not add another.
     */
    private List<RecyclerViewItem<Types>> generateStepItems(Task task, co.eldador.app.fokoud.models.Project.ProjectStep step) {
        List<RecyclerViewItem<Types>> items = new ArrayList<>();

        List<Task.ResultStep> resultSteps = task.getResultStepsByProjectStepId(step.getId());
        if (resultSteps.size() > 0) {
            for (Task.ResultStep resultStep : resultSteps) {
                items.addAll(generateStepItems(task, resultStep, step));
            }
        } else {
            Task.ResultStep resultStep = new Task.ResultStep();
            resultStep.setStepId(step.getId());
            resultStep.setSkipped(true);
            task.addResultStep(resultStep);
            items.addAll(generateStepItems(task, resultStep, step));
        }

        return items;
    }

    /**
     * Rows run in the order StepDescription, a body for the step type, ViewComments, StepNote,
     * DividerLarge. The type checks run image, survey, action, text, attachment, and the first
     * match wins.
     */
    private List<RecyclerViewItem<Types>> generateStepItems(Task task, Task.ResultStep resultStep, co.eldador.app.fokoud.models.Project.ProjectStep step) {
        List<RecyclerViewItem<Types>> items = new ArrayList<>();

        items.add(new ProjectResultStepDataModel(task, resultStep, step, Types.StepDescription));
        if (step.isImageStep()) {
            // An image step shows the photo once a file exists, and otherwise the panel for adding
            // one.
            if (resultStep.hasFile()) {
                items.add(new ProjectResultStepDataModel(task, resultStep, step, Types.StepPhotoLayout));
            } else {
                items.add(new ProjectResultStepDataModel(task, resultStep, step, Types.StepImagePanel));
            }

        } else if (step.isSurveyStep()) {
            for (co.eldador.app.fokoud.models.Project.ProjectStepChoice choice : step.getChoices()) {
                items.add(new ProjectResultStepChoiceDataModel(task, resultStep, step, choice, Types.StepSurveyAnswer));

                // Compared by reference with the last choice, so dividers sit only between
                // answers. Three choices give answer, divider, answer, divider, answer.
                if (choice != step.getChoices().get(step.getChoices().size() - 1)) {
                    items.add(new ProjectResultStepDataModel(task, resultStep, step, Types.DividerStepSurveyAnswer));
                }
            }
        } else if(step.isActionStep()) {
            items.add(new ProjectResultStepDataModel(task, resultStep, step, Types.StepActionPanel));

        } else if (step.isTextStep()) {
            items.add(new ProjectResultStepDataModel(task, resultStep, step, Types.StepTextPanel));
        } else if (step.isAttachmentStep()) {

            // The attachment panel shows while the step is skipped or not approved. Document rows
            // need a result step that is not skipped.
            if (resultStep.isSkipped() || !resultStep.isApproved()) {
                items.add(new ProjectResultStepDataModel(task, resultStep, step, Types.StepAttachmentPanel));
            }

            if (!resultStep.isSkipped() && resultStep.getDocumentInfos() != null) {
                for (Document doc : resultStep.getDocumentInfos()) {
                    items.add(new ProjectDocumentDataModel(step, resultStep, doc, Types.StepAttachmentLayout));
                }
            }
        }

        // Comments are looked up only for result steps with a status. With more than one result
        // step in the task, the post is the container item for this step; otherwise it is the
        // task's own post.
        if (resultStep.getStatus() != null) {
            Post post;
            if (task.getResultSteps().size() > 1) {
                post = Post.getContainerItemPostForProjectStep(task.getPostId(), step.getId(), FokoApplication.getContext().getContentResolver());
            } else {
                post = Post.getPostWithId(task.getPostId(), FokoApplication.getContext().getContentResolver());
            }

            // getCommentCount can be null, so it is checked before the comparison.
            if (post != null && post.getCommentCount() != null && post.getCommentCount() > 0) {
                items.add(new ProjectResultStepDataModel(task, resultStep, step, post, Types.ViewComments));
            }
        }

        // Text steps and skipped result steps get no note row.
        if (!resultStep.isSkipped() && !step.isTextStep()) {
            items.add(new ProjectResultStepDataModel(task, resultStep, step, Types.StepNote));
        }

        items.add(new ProjectResultStepDataModel(task, resultStep, step, Types.DividerLarge));

        return items;
    }

    /**
     * Searches from the end for the first DraftItem row whose task id matches and swaps in the new
     * task object. Returns that row's position, or -1 when none matches. The cast holds because
     * DraftItem rows are built as TaskDataModel.
     */
    public int updateTask(Task task) {
        int position = -1;

        for (int ii = mRecyclerViewItems.size() - 1; ii >= 0; ii--) {
            if (mRecyclerViewItems.get(ii).getType() == Types.DraftItem &&
                    ((TaskDataModel)mRecyclerViewItems.get(ii)).getTask().getId().equals(task.getId())) {
                position = ii;
                ((TaskDataModel)mRecyclerViewItems.get(ii)).setTask(task);
                break;
            }
        }

        return position;
    }

    /**
     * Same search as updateTask, but removes the row. The returned position, or -1, tells the
     * caller which row went.
     */
    public int deleteTask(Task task) {
        int position = -1;

        for (int ii = mRecyclerViewItems.size() - 1; ii >= 0; ii--) {
            if (mRecyclerViewItems.get(ii).getType() == Types.DraftItem &&
                    ((TaskDataModel)mRecyclerViewItems.get(ii)).getTask().getId().equals(task.getId())) {
                position = ii;
                mRecyclerViewItems.remove(ii);
                break;
            }
        }

        return position;
    }
}
