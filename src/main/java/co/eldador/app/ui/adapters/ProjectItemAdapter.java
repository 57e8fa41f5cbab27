/*
 * Drives the RecyclerView that shows a single project: a ProjectItemDataSet holds the ordered
 * rows, and a nested factory turns each row type into an inflated layout and its view holder.
 * Callers load the whole list through setData and then patch it in place. Task and post updates
 * find the affected rows and replace them, toggleProjectView rebuilds everything below the tab bar
 * for the chosen tab, and showAssignees expands or collapses the rows under one progress header.
 * Each change to the data set is followed by a RecyclerView notification so the visible rows match
 * the list. The last selected tab is kept in the adapter and reused on later full reloads.
 */
package co.eldador.app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.ToggleProjectViewEvent;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.datamodels.AttachmentDataModel;
import co.eldador.app.ui.datamodels.DocumentDataModel;
import co.eldador.app.ui.datamodels.PostDataModel;
import co.eldador.app.ui.datamodels.ProjectDataModel;
import co.eldador.app.ui.datamodels.ProjectItemDataSet;
import co.eldador.app.ui.datamodels.ProjectResultStepDataModel;
import co.eldador.app.ui.datamodels.TaskDataModel;
import co.eldador.app.ui.viewholders.ApprovalBarViewHolder;
import co.eldador.app.ui.viewholders.ApproveAllStepsBarViewHolder;
import co.eldador.app.ui.viewholders.FeedItemActionBarViewHolder;
import co.eldador.app.ui.viewholders.FeedItemAlbumMediaViewHolder;
import co.eldador.app.ui.viewholders.FeedItemDescriptionViewHolder;
import co.eldador.app.ui.viewholders.FeedItemDividerViewHolder;
import co.eldador.app.ui.viewholders.FeedItemDocumentViewHolder;
import co.eldador.app.ui.viewholders.FeedItemImageMediaViewHolder;
import co.eldador.app.ui.viewholders.FeedItemOwnerInfoViewHolder;
import co.eldador.app.ui.viewholders.FeedItemProjectCompletedActionBarViewHolder;
import co.eldador.app.ui.viewholders.FeedItemResultStepTextTypeViewHolder;
import co.eldador.app.ui.viewholders.FeedItemStatBarViewHolder;
import co.eldador.app.ui.viewholders.FeedItemSuffixViewHolder;
import co.eldador.app.ui.viewholders.ProjectDocumentViewHolder;
import co.eldador.app.ui.viewholders.ProjectDraftCreateViewHolder;
import co.eldador.app.ui.viewholders.ProjectDraftTaskItemViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemActionBarViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemAssigneeViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemBannerViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemCloseViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemCompletionItemViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemCompletionSummaryViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemOccurencePickerViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemProgressHeaderViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemStepActionPanelViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemStepAttachmentPanelViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemStepCompletionSummaryViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemStepDescriptionViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemStepHeaderViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemStepImagePanelViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemStepNoteViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemStepPhotoViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemStepSurveyAnswerViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemStepSurveyPieViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemStepTextPanelViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemStructurePickerViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemTabBarViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemTextViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemViewCommentsViewHolder;
import co.eldador.app.ui.viewholders.ProjectSurveyCompletionItemViewHolder;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

import java.util.List;

/**
 * Typed by ProjectItemDataSet.Types, whose ordinals serve as the RecyclerView view types that the
 * nested factory switches on.
 */
public class ProjectItemAdapter  extends RecyclerViewItemAdapter<RecyclerViewViewHolder, ProjectItemDataSet.Types>
{
    /**
     * Tab chosen most recently through the three-argument setData or toggleProjectView; it starts
     * null and is handed to the data set on every two-argument setData, so a reload keeps showing
     * the same tab.
     */
    private ToggleProjectViewEvent.View mUserSelectedTab ;

    /**
     * The completion-mode flag goes to both the data set and the factory; inside the factory it
     * only reaches the tab bar holder.
     */
    public ProjectItemAdapter(boolean isCompletionMode)
    {
        super(new ProjectItemDataSet(isCompletionMode), new ProjectViewHolderFactory(isCompletionMode));
    }

    /**
     * Rebuilds the list from the project and navigation task with the remembered tab, then redraws
     * every row, since the old positions no longer hold after a full rebuild.
     */
    public void setData(Project project, Task navigationTask)
    {
        getDataSet().setData(project, navigationTask, mUserSelectedTab);
        notifyDataSetChanged();
    }

    /**
     * Stores the tab first, so the delegated two-argument call passes this tab to the data set
     * rather than the previous one.
     */
    public void setData(Project project, Task navigationTask, ToggleProjectViewEvent.View tab)
    {
        mUserSelectedTab = tab;
        setData(project, navigationTask);
    }

    /**
     * Only records the header in the data set and sends no notification, so the visible rows
     * change only when a later call redraws them.
     */
    public void setUserSelectedAssigneesHeader(ProjectItemDataSet.Types header)
    {
        getDataSet().setUserSelectedAssigneesHeader(header);
    }

    /**
     * The data set replaces the task's row and reports its index; a negative index means the task
     * had no row, and nothing is redrawn. Only that one position is reported as changed.
     */
    public void updateTask(Task task)
    {
        int index = getDataSet().updateTask(task);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    /**
     * A negative index from the data set means the task was not listed. Otherwise exactly one
     * removal is announced, so the data set is expected to have dropped a single row at that
     * index.
     */
    public void deleteTask(Task task)
    {
        int index = getDataSet().deleteTask(task);
        if (index >= 0) {
            notifyItemRemoved(index);
        }
    }

    /**
     * Hands the step update to the data set and redraws every row rather than a range, so it works
     * however many rows the data set changed.
     */
    public void refreshStep(Task task, co.eldador.app.fokoud.models.Project.ProjectStep step)
    {
        getDataSet().refreshStep(task, step);
        notifyDataSetChanged();
    }

    /**
     * Swaps the content under the tab bar: the tab bar row and everything above it stay, the rows
     * below are dropped, and the rows for the selected view are appended. The chosen view is also
     * remembered for later setData calls.
     */
    public void toggleProjectView(Project project, Task navigationTask, ToggleProjectViewEvent.View view)
    {
        mUserSelectedTab = view;
        // remove all items after the tab bar.
        int tabPosition = getDataSet().getPositionForType(ProjectItemDataSet.Types.TabBar) + 1;
        // The count runs from just below the tab bar to the end of the list; for example, a tab
        // bar at 3 in a list of 10 rows gives start 4 and count 6. If the lookup yields -1, start
        // becomes 0 and the whole list is cleared.
        getDataSet().removeItems(tabPosition, getItemCount() - tabPosition);

        // Complete, Assignees and Dashboard each append their own rows; any other view leaves the
        // list ending at the tab bar. A full redraw follows because every position below the tab
        // bar may have changed.
        if (view == ToggleProjectViewEvent.View.Complete){
            getDataSet().addAssigneeTaskCardItems(project, navigationTask);
        } else if (view == ToggleProjectViewEvent.View.Assignees) {
            getDataSet().addAssigneeProgressItems(project);
        } else if (view == ToggleProjectViewEvent.View.Dashboard) {
            getDataSet().addDashboardItems(project);
        }

        notifyDataSetChanged();
    }

    /**
     * Opens or closes the assignee rows under one progress header. Opening inserts the given
     * tasks' rows directly below the header; closing removes the rows up to the next header that
     * is present.
     */
    public void showAssignees(Project project, ProjectItemDataSet.Types header, boolean isOpen, List<Task> tasks)
    {
        int position = getDataSet().getPositionForType(header);
        // No such header in the list, so there is nothing to expand or collapse.
        if (position == -1)
            return;

        // The row at a progress header's position is taken to be a ProjectDataModel; the raw cast
        // throws ClassCastException if it is not.
        ProjectDataModel<ProjectItemDataSet.Types> dataModel = (ProjectDataModel) getDataSet().get(position);
        // Closing a header that is already closed returns early, which keeps the removal below
        // from deleting rows of the next section.
        if (!isOpen && !dataModel.isOpen())
            return;

        // The header's open flag is updated and its row redrawn before the rows below it change,
        // so the header shows the new state.
        dataModel.setIsOpen(isOpen);
        notifyItemChanged(position);

        // expand or collapse the item.
        position++;
        // position now points at the first row beneath the header. On opening, the data set
        // reports how many rows it inserted there, and exactly that range is announced.
        if (isOpen) {
            int itemCount = getDataSet().addAssignees(position, tasks);
            notifyItemRangeInserted(position, itemCount);
        } else {
            // Headers are searched in the fixed order Not started, In progress, In review, Needs
            // changes, Completed, taking the first one present after the closing header; if none
            // follows, the list size is used as the end. The chain assumes the headers appear in
            // the list in that order.
            int nextHeaderPosition = -1;

            if (header == ProjectItemDataSet.Types.CompletedHeader)
                nextHeaderPosition = getDataSet().size();
            else if (header == ProjectItemDataSet.Types.NeedsChangesHeader) {
                nextHeaderPosition = getDataSet().getPositionForType(ProjectItemDataSet.Types.CompletedHeader);
                nextHeaderPosition = (nextHeaderPosition > -1) ? nextHeaderPosition : getDataSet().size();
            }
            else if (header == ProjectItemDataSet.Types.InReviewHeader) {
                nextHeaderPosition = getDataSet().getPositionForType(ProjectItemDataSet.Types.NeedsChangesHeader);
                if (nextHeaderPosition == -1)
                    nextHeaderPosition = getDataSet().getPositionForType(ProjectItemDataSet.Types.CompletedHeader);
                nextHeaderPosition = (nextHeaderPosition > -1) ? nextHeaderPosition : getDataSet().size();
            }
            else if (header == ProjectItemDataSet.Types.InProgressHeader) {
                nextHeaderPosition = getDataSet().getPositionForType(ProjectItemDataSet.Types.InReviewHeader);
                if (nextHeaderPosition == -1)
                    nextHeaderPosition = getDataSet().getPositionForType(ProjectItemDataSet.Types.NeedsChangesHeader);
                if (nextHeaderPosition == -1)
                    nextHeaderPosition = getDataSet().getPositionForType(ProjectItemDataSet.Types.CompletedHeader);
                nextHeaderPosition = (nextHeaderPosition > -1) ? nextHeaderPosition : getDataSet().size();
            }
            else if (header == ProjectItemDataSet.Types.NotStartedHeader) {
                nextHeaderPosition = getDataSet().getPositionForType(ProjectItemDataSet.Types.InProgressHeader);
                if (nextHeaderPosition == -1)
                    nextHeaderPosition = getDataSet().getPositionForType(ProjectItemDataSet.Types.InReviewHeader);
                if (nextHeaderPosition == -1)
                    nextHeaderPosition = getDataSet().getPositionForType(ProjectItemDataSet.Types.NeedsChangesHeader);
                if (nextHeaderPosition == -1)
                    nextHeaderPosition = getDataSet().getPositionForType(ProjectItemDataSet.Types.CompletedHeader);
                nextHeaderPosition = (nextHeaderPosition > -1) ? nextHeaderPosition : getDataSet().size();
            }

            // One row fewer than the gap is removed, so the row just above the next header, or the
            // last row of the list, stays. Example: header at 5 and next header at 10 give
            // position 6 and count 10 - 6 - 1 = 3, so rows 6 to 8 go and row 9 stays.
            int itemCount = nextHeaderPosition - position - 1;
            // The data set removal and the RecyclerView notice use the same start and count, so
            // the adapter and the view agree on the new positions.
            getDataSet().removeItems(position, itemCount);
            notifyItemRangeRemoved(position, itemCount);
        }
    }

    /**
     * Searches from the start of the list.
     */
    public int getPositionForType(ProjectItemDataSet.Types dataModelType)
    {
        return getPositionForType(dataModelType, 0);
    }

    /**
     * The offset is passed to the data set unchanged; callers in this class treat a -1 result as
     * meaning the type is absent.
     */
    public int getPositionForType(ProjectItemDataSet.Types dataModelType, int offset)
    {
        return getDataSet().getPositionForType(dataModelType, offset);
    }

    /**
     * Replaces every row of the given post with freshly built rows at the same place. Rows are
     * matched by post id across five row kinds. The first match gives the insert position and the
     * number of matches gives how many rows to drop, so the post's rows are expected to be
     * contiguous.
     */
    public void updatePost(Post post)
    {
        int originalPosition = -1;
        int count = 0;
        Task thatTask = null;
        co.eldador.app.fokoud.models.Project.ProjectStep thatStep = null;
        // Each pass pulls the post out of whichever data model kind the row is; rows of other
        // kinds leave thatPost null and are skipped by the id check below.
        for (int i = 0; i<getDataSet().size(); i++ ) {
            Post thatPost = null;
            if (getDataSet().get(i) instanceof PostDataModel) {
                thatPost = ((PostDataModel) getDataSet().get(i)).getPost();
            } else if (getDataSet().get(i) instanceof TaskDataModel) {
                thatPost = ((TaskDataModel) getDataSet().get(i)).getPost();
            } else if (getDataSet().get(i) instanceof DocumentDataModel) {
                thatPost = ((DocumentDataModel) getDataSet().get(i)).getPost();
            } else if (getDataSet().get(i) instanceof ProjectResultStepDataModel) {
                // For a result-step row of this post, the task and step of the first such row are
                // kept; a non-null task later decides that the post is rebuilt as step rows
                // instead of post rows.
                ProjectResultStepDataModel<ProjectItemDataSet.Types> step = (ProjectResultStepDataModel) getDataSet().get(i);
                thatPost = step.getPost();
                if (thatPost.getId().equals(post.getId())) {
                    if (thatTask == null)
                        thatTask = step.getTask();
                    if (thatStep == null)
                        thatStep = step.getProjectStep();
                }
            } else if (getDataSet().get(i) instanceof AttachmentDataModel) {
                thatPost = ((AttachmentDataModel) getDataSet().get(i)).getPost();
            }
            // Example: if rows 4, 5 and 6 carry this post's id, originalPosition ends at 4 and
            // count at 3.
            if (thatPost != null && thatPost.getId().equals(post.getId())) {
                if (originalPosition == -1)
                    originalPosition = i;

                count++;
            }
        }

        // No row shows this post, so the list is left unchanged.
        if (count == 0)
            return;

        // remove the existing post.
        getDataSet().removeItems(originalPosition, count);

        // add the new post in the original post's position.
        if (thatTask == null) {
            // thatTask is always null on this branch, so the post rows are built without a task.
            getDataSet().addPostItems(originalPosition, post, thatTask);
        } else {
            // Step rows are rebuilt from the captured task and step rather than from the post
            // argument; the size of the returned list is not used.
            getDataSet().addStepItems(originalPosition, thatTask, thatStep).size();
        }
        // A full redraw covers the case where the new rows differ in number from the removed ones.
        notifyDataSetChanged();
    }

    /**
     * Narrows the base-class data set to ProjectItemDataSet; the constructor supplies one, so the
     * cast holds.
     */
    protected ProjectItemDataSet getDataSet()
    {
        return (ProjectItemDataSet) mItemDataSet;
    }


    /**
     * Maps each row view type to a layout and view holder. Several types share a layout: the three
     * banners, Description and Hashtag, the five progress headers, the two pickers, the three step
     * panels, and the two completion items.
     */
    private static class ProjectViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder>
    {
        /**
         * Passed to the tab bar holder only; no other holder receives it.
         */
        private final boolean mIsCompletionMode;

        public ProjectViewHolderFactory(boolean isCompletionMode)
        {
            mIsCompletionMode = isCompletionMode;
        }

        /**
         * viewType is compared against Types ordinals, so it must be the ordinal of the row's
         * type. Every view is inflated with attachToRoot false because RecyclerView attaches
         * holder views itself, while parent still supplies the layout parameters.
         */
        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType)
        {
            RecyclerViewViewHolder viewHolder = null;
            View view = null;

            if (viewType == ProjectItemDataSet.Types.MultiCompleteBanner.ordinal()
                    || viewType == ProjectItemDataSet.Types.PrivateBanner.ordinal()
                    || viewType == ProjectItemDataSet.Types.ApprovalBanner.ordinal()) {
                // The three banner types share one layout and one holder.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_banner, parent, false);
                viewHolder = new ProjectItemBannerViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.OwnerInfo.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_owner_info, parent, false);
                viewHolder = new FeedItemOwnerInfoViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.Description.ordinal()
                    || viewType == ProjectItemDataSet.Types.Hashtag.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_text, parent, false);
                viewHolder = new ProjectItemTextViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.Document.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_document, parent, false);
                viewHolder = new FeedItemDocumentViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.OccurencePicker.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_occurence_picker, parent, false);
                viewHolder = new ProjectItemOccurencePickerViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.StructurePicker.ordinal()) {
                // Reuses the occurence picker layout, but binds it through the structure picker
                // holder.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_occurence_picker, parent, false);
                viewHolder = new ProjectItemStructurePickerViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.ActionBar.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_action_bar, parent, false);
                viewHolder = new ProjectItemActionBarViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.TabBar.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_tab_bar, parent, false);
                // The only holder that is given the completion-mode flag.
                viewHolder = new ProjectItemTabBarViewHolder(view, mIsCompletionMode);
            } else if (viewType == ProjectItemDataSet.Types.CloseProjectButton.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_close_project, parent, false);
                viewHolder = new ProjectItemCloseViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.NotStartedHeader.ordinal()
                    || viewType == ProjectItemDataSet.Types.InProgressHeader.ordinal()
                    || viewType == ProjectItemDataSet.Types.InReviewHeader.ordinal()
                    || viewType == ProjectItemDataSet.Types.NeedsChangesHeader.ordinal()
                    || viewType == ProjectItemDataSet.Types.CompletedHeader.ordinal()
            ) {
                // One layout and holder serve all five progress headers that showAssignees expands
                // and collapses.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_progress_header, parent, false);
                viewHolder = new ProjectItemProgressHeaderViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.AssigneeInfo.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_assignee, parent, false);
                viewHolder = new ProjectItemAssigneeViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.TaskResult.ordinal()) {
                // Rows built from feed post content get a near_white background after inflation,
                // here and in the branches below through ProjectCompletedActionBar.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_task_container_post, parent, false);
                viewHolder = new FeedItemResultStepTextTypeViewHolder(view);
                view.setBackgroundColor(AndroidUtil.getColor(viewHolder.itemView.getContext(), R.color.near_white));
            } else if (viewType == ProjectItemDataSet.Types.ImageMedia.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_image_media, parent, false);
                viewHolder = new FeedItemImageMediaViewHolder(view);
                view.setBackgroundColor(AndroidUtil.getColor(viewHolder.itemView.getContext(), R.color.near_white));
            } else if (viewType == ProjectItemDataSet.Types.AlbumMedia.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_album_media, parent, false);
                viewHolder = new FeedItemAlbumMediaViewHolder(view, false);
                view.setBackgroundColor(AndroidUtil.getColor(viewHolder.itemView.getContext(), R.color.near_white));
            } else if (viewType == ProjectItemDataSet.Types.PostDescription.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_description, parent, false);
                viewHolder = new FeedItemDescriptionViewHolder(view);
                view.setBackgroundColor(AndroidUtil.getColor(viewHolder.itemView.getContext(), R.color.near_white));
            } else if (viewType == ProjectItemDataSet.Types.Suffix.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_suffix, parent, false);
                viewHolder = new FeedItemSuffixViewHolder(view);
                view.setBackgroundColor(AndroidUtil.getColor(viewHolder.itemView.getContext(), R.color.near_white));
            } else if (viewType == ProjectItemDataSet.Types.ApprovalStepsBar.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approve_all_steps_bar, parent, false);
                viewHolder = new ApproveAllStepsBarViewHolder(view);
                view.setBackgroundColor(AndroidUtil.getColor(viewHolder.itemView.getContext(), R.color.near_white));
            } else if (viewType == ProjectItemDataSet.Types.ApprovalBar.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approval_bar, parent, false);
                viewHolder = new ApprovalBarViewHolder(view);
                view.setBackgroundColor(AndroidUtil.getColor(viewHolder.itemView.getContext(), R.color.near_white));
            } else if (viewType == ProjectItemDataSet.Types.PostStatBar.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_stat_bar, parent, false);
                viewHolder = new FeedItemStatBarViewHolder(view);
                view.setBackgroundColor(AndroidUtil.getColor(viewHolder.itemView.getContext(), R.color.near_white));
            } else if (viewType == ProjectItemDataSet.Types.PostActionBar.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_action_bar, parent, false);
                viewHolder = new FeedItemActionBarViewHolder(view);
                view.setBackgroundColor(AndroidUtil.getColor(viewHolder.itemView.getContext(), R.color.near_white));
            } else if (viewType == ProjectItemDataSet.Types.ProjectCompletedActionBar.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_project_completed_action_bar, parent, false);
                viewHolder = new FeedItemProjectCompletedActionBarViewHolder(view);
                view.setBackgroundColor(AndroidUtil.getColor(viewHolder.itemView.getContext(), R.color.near_white));
            } else if (viewType == ProjectItemDataSet.Types.DividerPost.ordinal()) {
                // DividerPost, DividerDraft and DividerLarge all inflate divider_large; only
                // DividerDraft gets an off_white background, and DividerLarge uses the plain base
                // holder.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.divider_large, parent, false);
                viewHolder = new FeedItemDividerViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.DividerDraft.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.divider_large, parent, false);
                viewHolder = new FeedItemDividerViewHolder(view);
                view.setBackgroundColor(AndroidUtil.getColor(viewHolder.itemView.getContext(), R.color.off_white));
            } else if (viewType == ProjectItemDataSet.Types.TaskListDescription.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_task_description, parent, false);
                // This row and the remaining divider rows use the base RecyclerViewViewHolder
                // rather than a dedicated subclass.
                viewHolder = new RecyclerViewViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.StepDescription.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_step_description, parent, false);
                viewHolder = new ProjectItemStepDescriptionViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.StepActionPanel.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_step_type_panel, parent, false);
                viewHolder = new ProjectItemStepActionPanelViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.StepTextPanel.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_step_text_panel, parent, false);
                viewHolder = new ProjectItemStepTextPanelViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.StepAttachmentPanel.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_step_type_panel, parent, false);
                viewHolder = new ProjectItemStepAttachmentPanelViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.StepAttachmentLayout.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_document, parent, false);
                viewHolder = new ProjectDocumentViewHolder(view, false);
            } else if (viewType == ProjectItemDataSet.Types.StepImagePanel.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_step_type_panel, parent, false);
                viewHolder = new ProjectItemStepImagePanelViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.StepPhotoLayout.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_step_photo, parent, false);
                viewHolder = new ProjectItemStepPhotoViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.StepSurveyAnswer.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_step_survey_answer, parent, false);
                viewHolder = new ProjectItemStepSurveyAnswerViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.ViewComments.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_view_comments, parent, false);
                viewHolder = new ProjectItemViewCommentsViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.StepNote.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_step_note, parent, false);
                viewHolder = new ProjectItemStepNoteViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.DividerStepSurveyAnswer.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.divider_project_survey_answer, parent, false);
                viewHolder = new RecyclerViewViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.DividerScreenPadding.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_divider, parent, false);
                viewHolder = new RecyclerViewViewHolder(view);
                view.setBackgroundColor(AndroidUtil.getColor(viewHolder.itemView.getContext(), R.color.near_white));
            } else if (viewType == ProjectItemDataSet.Types.DividerFullWidth.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.divider_item_full_width_no_margin, parent, false);
                viewHolder = new RecyclerViewViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.DividerLarge.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.divider_large, parent, false);
                viewHolder = new RecyclerViewViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.DividerAssignee.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.divider_project_assignee, parent, false);
                viewHolder = new RecyclerViewViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.NeedsChangesTitle.ordinal()) {
                // NeedsChangesTitle, DraftTitle and NewDraft each have their own layout but share
                // ProjectDraftCreateViewHolder.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_needs_changes_title, parent, false);
                viewHolder = new ProjectDraftCreateViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.DraftTitle.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_draft_title, parent, false);
                viewHolder = new ProjectDraftCreateViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.NewDraft.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_draft_create, parent, false);
                viewHolder = new ProjectDraftCreateViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.DraftItem.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_draft_item, parent, false);
                viewHolder = new ProjectDraftTaskItemViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.CompletionSummary.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_completion_summary, parent, false);
                viewHolder = new ProjectItemCompletionSummaryViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.CompletionItem.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_completion_item, parent, false);
                viewHolder = new ProjectItemCompletionItemViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.StepHeader.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_step_header, parent, false);
                viewHolder = new ProjectItemStepHeaderViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.StepCompletionSummary.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_step_completion_summary, parent, false);
                viewHolder = new ProjectItemStepCompletionSummaryViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.StepSurveyPie.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_step_survey_pie, parent, false);
                viewHolder = new ProjectItemStepSurveyPieViewHolder(view);
            } else if (viewType == ProjectItemDataSet.Types.StepSurveyCompletionItem.ordinal()) {
                // Shares the completion item layout with CompletionItem, but binds it through the
                // survey completion holder.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_completion_item, parent, false);
                viewHolder = new ProjectSurveyCompletionItemViewHolder(view);
            } else {
                // A type with no branch here fails as soon as RecyclerView asks for its holder, so
                // every Types value the data set can place in the list needs a branch.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }

            return viewHolder;
        }
    }
}
