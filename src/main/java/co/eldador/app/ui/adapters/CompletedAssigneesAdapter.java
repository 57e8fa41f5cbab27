/*
 * Backs a RecyclerView list for one project step's completed assignees, leaving all content to a
 * CompletedAssigneesDataSet and building row holders through a private factory. Each public
 * mutator first changes the data set and then calls notifyDataSetChanged, so the whole list
 * rebinds. replacePost notifies only when the data set reports a change. The factory turns a view
 * type back into a layout and holder by matching it against the ordinals of
 * CompletedAssigneesDataSet.Types, so any view type handed to it must be one of those ordinals.
 */
package co.eldador.app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.ToggleCompletedAssigneesViewEvent;
import co.eldador.app.ui.datamodels.CompletedAssigneesDataSet;
import co.eldador.app.ui.viewholders.CompletedAssigneesTabBarViewHolder;
import co.eldador.app.ui.viewholders.FeedItemActionBarViewHolder;
import co.eldador.app.ui.viewholders.FeedItemAlbumMediaViewHolder;
import co.eldador.app.ui.viewholders.FeedItemDividerViewHolder;
import co.eldador.app.ui.viewholders.FeedItemImageMediaViewHolder;
import co.eldador.app.ui.viewholders.FeedItemResultStepTextTypeViewHolder;
import co.eldador.app.ui.viewholders.FeedItemStatBarViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemCompletedAssigneeViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemStepHeaderViewHolder;
import co.eldador.app.ui.viewholders.ProjectItemStepSurveyPieViewHolder;
import co.eldador.app.ui.viewholders.ProjectSurveyCompletionItemViewHolder;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

public class CompletedAssigneesAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, CompletedAssigneesDataSet.Types> {

    /**
     * The data set and factory are created here and handed to the superclass. getDataSet depends
     * on that same data set being the one held in mItemDataSet.
     */
    public CompletedAssigneesAdapter() {
        super(new CompletedAssigneesDataSet(), new ProjectViewHolderFactory());
    }

    /**
     * The step type is written out in full because the simple name Project in this file already
     * means the dao Project imported above. The data set is filled before the notice, so the list
     * rebinds against the new content.
     */
    public void setData(Project project, co.eldador.app.fokoud.models.Project.ProjectStep projectStep, String assignmentId) {
        getDataSet().setData(project, projectStep, assignmentId);
        notifyDataSetChanged();
    }

    /**
     * Narrows the inherited mItemDataSet to its concrete type. The cast holds only because the
     * constructor supplied a CompletedAssigneesDataSet.
     */
    protected CompletedAssigneesDataSet getDataSet() {
        return (CompletedAssigneesDataSet)mItemDataSet;
    }

    /**
     * Sends one full change notice after the data set switches views, with no per-item diff.
     */
    public void toggleView(ToggleCompletedAssigneesViewEvent.View view) {
        getDataSet().toggleView(view);
        notifyDataSetChanged();
    }

    public void toggleSelectedSurveyItem(String itemId) {
        getDataSet().toggleSelectedSurveyItem(itemId);
        notifyDataSetChanged();
    }

    /**
     * The boolean from the data set gates the notice, so a post id it does not replace leaves the
     * list untouched.
     */
    public void replacePost(String postid) {
        if (getDataSet().replacePost(postid)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Being static, it keeps no reference to an enclosing adapter and holds no state of its own.
     */
    private static class ProjectViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {
        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            View view;
            RecyclerViewViewHolder holder;

            // Each branch inflates with the parent so layout params resolve, but with attachToRoot
            // false because RecyclerView adds the row view itself. The returned holder wraps that
            // view.
            if (viewType == CompletedAssigneesDataSet.Types.StepHeader.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_step_header, parent, false);
                holder = new ProjectItemStepHeaderViewHolder(view);
            } else if (viewType == CompletedAssigneesDataSet.Types.TabBar.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_tab_bar, parent, false);
                holder = new CompletedAssigneesTabBarViewHolder(view);
            } else if (viewType == CompletedAssigneesDataSet.Types.StepSurveyPie.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_step_survey_pie, parent, false);
                holder = new ProjectItemStepSurveyPieViewHolder(view);
            } else if (viewType == CompletedAssigneesDataSet.Types.StepSurveyCompletionItem.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_completion_item, parent, false);
                holder = new ProjectSurveyCompletionItemViewHolder(view);
            } else if (viewType == CompletedAssigneesDataSet.Types.NoNotes.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_no_notes, parent, false);
                // Rows with nothing to bind, such as this one and the two plain dividers below,
                // use the base RecyclerViewViewHolder.
                holder = new RecyclerViewViewHolder(view);
            } else if (viewType == CompletedAssigneesDataSet.Types.AssigneeInfo.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_completed_assignee, parent, false);
                holder = new ProjectItemCompletedAssigneeViewHolder(view);
                // The primary color is set as the assignee row background once, when the row is
                // created, using a color looked up from the holder's item view context.
                view.setBackgroundColor(AndroidUtil.getColor(holder.itemView.getContext(),R.color.primary));
            } else if (viewType == CompletedAssigneesDataSet.Types.ImageMedia.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_image_media, parent, false);
                holder = new FeedItemImageMediaViewHolder(view);
            } else if (viewType == CompletedAssigneesDataSet.Types.AlbumMedia.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_album_media, parent, false);
                // This holder gets false as its second argument, while the TaskResult branch
                // passes true to its holder.
                holder = new FeedItemAlbumMediaViewHolder(view, false);
            } else if (viewType == CompletedAssigneesDataSet.Types.PostStatBar.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_stat_bar, parent, false);
                holder = new FeedItemStatBarViewHolder(view);
            } else if (viewType == CompletedAssigneesDataSet.Types.PostActionBar.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_action_bar, parent, false);
                holder = new FeedItemActionBarViewHolder(view);
            } else if (viewType == CompletedAssigneesDataSet.Types.TaskResult.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_task_container_post, parent, false);
                holder = new FeedItemResultStepTextTypeViewHolder(view, true);
            } else if (viewType == CompletedAssigneesDataSet.Types.DividerFullWidth.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.divider_item_full_width_no_margin, parent, false);
                holder = new RecyclerViewViewHolder(view);
            } else if (viewType == CompletedAssigneesDataSet.Types.DividerPost.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.divider_large, parent, false);
                holder = new FeedItemDividerViewHolder(view);
            } else if (viewType == CompletedAssigneesDataSet.Types.DividerScreenPadding.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_divider, parent, false);
                holder = new RecyclerViewViewHolder(view);
            } else {
                // A view type outside the Types ordinals matched above fails fast instead of
                // returning a null holder.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }

            return holder;
        }
    }
}
