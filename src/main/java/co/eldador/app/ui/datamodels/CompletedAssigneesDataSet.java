/*
 * Builds the ordered row list for a screen about one project step's completed assignees, and
 * rebuilds it when the data, the selected view or the survey choice filter changes. setData,
 * toggleView and toggleSelectedSurveyItem each update shared state (project, step, selected view,
 * selected choice ids) and then call generateItems. generateItems clears mRecyclerViewItems and
 * appends a header, a tab bar or divider, optional survey rows, and the per-task rows from
 * addStepItems. replacePost refreshes or drops post rows in place without a rebuild.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.FokoApplication;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.ToggleCompletedAssigneesViewEvent;
import co.eldador.app.fokoud.models.Project.ProjectStep;
import co.eldador.app.fokoud.models.Project.ProjectStepChoice;
import co.eldador.app.fokoud.models.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompletedAssigneesDataSet extends RecyclerViewItemDataSet<CompletedAssigneesDataSet.Types> {
    private Project mProject;
    private ProjectStep mProjectStep;
    /**
     * Choice ids that filter the Notes view; the literal "skipped" marks the row for skipped
     * answers.
     */
    private List<String> mProjectStepChoiceIds;
    /**
     * Starts on Assignees; setData keeps the last chosen view unless a choice id is passed.
     */
    private ToggleCompletedAssigneesViewEvent.View mSelectedView = ToggleCompletedAssigneesViewEvent.View.Assignees;

    /**
     * Replaces the project and step and clears the choice filter. A non-null choice id becomes the
     * only filter entry and switches to Notes, e.g. passing "c1" gives filter [c1] and the Notes
     * view.
     */
    public void setData(Project project, ProjectStep projectStep,
                        String selectedChoiceId) {
        mProject = project;
        mProjectStep = projectStep;
        mProjectStepChoiceIds = new ArrayList<>();

        if (selectedChoiceId != null) {
            mProjectStepChoiceIds.add(selectedChoiceId);
            mSelectedView = ToggleCompletedAssigneesViewEvent.View.Notes;
        }

        generateItems();
    }

    /**
     * Clears all rows and rebuilds them from the fields in on-screen order: header, divider or tab
     * bar, survey rows, then task rows.
     */
    private void generateItems() {
        mRecyclerViewItems.clear();
        mRecyclerViewItems.add(new ProjectStepDataModel<>(mProject,
                mProjectStep, -1, Types.StepHeader));

        // Image steps get a plain divider in place of the tab bar.
        if (mProjectStep.isImageStep()) {
            mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));
        } else {
            mRecyclerViewItems.add(new CompletedAssigneesTabStepChoiceDataModel<>(mProjectStep,
                    mSelectedView, Types.TabBar));
        }

        // Survey rows appear only for survey steps in the Chart or Notes view; the Chart view also
        // puts a pie row first.
        if (mProjectStep.isSurveyStep() && mSelectedView != ToggleCompletedAssigneesViewEvent.View.Assignees) {
            if (mSelectedView == ToggleCompletedAssigneesViewEvent.View.Chart) {
                mRecyclerViewItems.add(new ProjectStepDataModel<>(mProject, mProjectStep, -1, Types.StepSurveyPie));
            }

            // Each choice gets a row and a divider; a choice row is marked selected only in Notes
            // view and only when its id is in the filter.
            for (ProjectStepChoice choice : mProjectStep.getChoices()) {
                boolean isSelected = (mSelectedView == ToggleCompletedAssigneesViewEvent.View.Notes
                        && mProjectStepChoiceIds != null
                        && mProjectStepChoiceIds.contains(choice.getId()));

                mRecyclerViewItems.add(new DashboardProjectStepChoiceDataModel<>(mProject,
                        mProjectStep, choice, mSelectedView, isSelected,
                        Types.StepSurveyCompletionItem));
                mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));
            }

            // The skipped total comes from the project's per-choice totals; a skipped row, built
            // with a null choice, is added only when that total is above zero.
            Map<String, Integer> choiceTotals = mProject.getProjectStepSurveyChoiceTotals(mProjectStep);
            int skippedTotal = choiceTotals.get("skipped");

            if (skippedTotal > 0) {
                boolean isSelected = (mSelectedView == ToggleCompletedAssigneesViewEvent.View.Notes
                        && mProjectStepChoiceIds != null
                        && mProjectStepChoiceIds.contains("skipped"));
                mRecyclerViewItems.add(new DashboardProjectStepChoiceDataModel<>(mProject, mProjectStep,
                        null, mSelectedView, isSelected, Types.StepSurveyCompletionItem));
                mRecyclerViewItems.add(new RecyclerViewItem(Types.DividerFullWidth));
            }
        }

        // Task rows appear in Assignees and Notes but not in Chart; in Notes, zero added rows
        // yields a single NoNotes row.
        if (mSelectedView == ToggleCompletedAssigneesViewEvent.View.Assignees || mSelectedView == ToggleCompletedAssigneesViewEvent.View.Notes) {
            int stepItemsAdded = addStepItems(mProject, mProjectStep);

            if ((mSelectedView == ToggleCompletedAssigneesViewEvent.View.Notes) &&
                    (stepItemsAdded == 0)) {
                mRecyclerViewItems.add(new RecyclerViewItem(Types.NoNotes));
            }
        }
    }

    /**
     * Row kinds used as the item type of each row in this set.
     */
    public enum Types {
        StepHeader,
        TabBar,
        DividerFullWidth,
        AssigneeInfo,
        ImageMedia,
        AlbumMedia,
        TaskResult,
        PostStatBar,
        DividerScreenPadding,
        PostActionBar,
        DividerPost,
        StepSurveyPie,
        StepSurveyCompletionItem,
        NoNotes
    }

    /**
     * Switches view and rebuilds; the choice filter is kept, so going back to Notes restores the
     * earlier selection.
     */
    public void toggleView(ToggleCompletedAssigneesViewEvent.View selectedView) {
        mSelectedView = selectedView;
        generateItems();
    }

    /**
     * Adds the id if absent, removes it if present, then forces Notes view. E.g. filter [a]
     * toggled with a becomes empty, and Notes then shows every task with a non-empty note.
     */
    public void toggleSelectedSurveyItem(String choiceId) {
        if (mProjectStepChoiceIds == null) {
            mProjectStepChoiceIds = new ArrayList<>();
        }

        if (mProjectStepChoiceIds.contains(choiceId)) {
            mProjectStepChoiceIds.remove(choiceId);
        } else {
            mProjectStepChoiceIds.add(choiceId);
        }

        mSelectedView = ToggleCompletedAssigneesViewEvent.View.Notes;
        generateItems();
    }

    /**
     * A post can back several rows (media, task result, stat bar, padding, action bar, post
     * divider), so every PostDataModel row with that id is refreshed. When refreshData returns
     * null the row is removed and i steps back so the next row is not skipped; the result is true
     * if any row matched.
     */
    public boolean replacePost(String postId) {
        boolean wasFound = false;
        for (int i = 0; i < mRecyclerViewItems.size(); i ++) {
            if (!(mRecyclerViewItems.get(i) instanceof PostDataModel)) {
                continue;
            }

            PostDataModel dataModel = (PostDataModel) mRecyclerViewItems.get(i);

            if (dataModel.getPost().getId().equals(postId)) {
                if (dataModel.refreshData(FokoApplication.getContext()) == null) {
                    mRecyclerViewItems.remove(i);
                    i--;
                }
                wasFound = true;
            }
        }

        return wasFound;
    }

    /**
     * Appends rows for each completed assigned task that has a stored post and returns how many
     * rows it added, which generateItems uses to detect an empty Notes view.
     */
    public int addStepItems(Project project, ProjectStep step) {
        List<Task> assignedTasks = project.getAssignedCompletedTasks(true);
        List<RecyclerViewItem<CompletedAssigneesDataSet.Types>> items = new ArrayList<>();

        // Walks the task list from last to first, so tasks [t1, t2, t3] produce rows for t3, then
        // t2, then t1.
        for (int i = assignedTasks.size()-1; i >= 0; i--) {
            Task task = assignedTasks.get(i);

            if (task.getPostId() == null) {
                continue;
            }

            Post post = Post.getPostWithId(task.getPostId(),
                    FokoApplication.getContext().getContentResolver());

            if (post == null) {
                continue;
            }

            List<Task.ResultStep> resultSteps = task.getResultStepsByProjectStepId(step.getId());

            // In Assignees view every task with a post is kept; in Notes view a task is kept only
            // when its first result step has non-empty content, which also ensures
            // resultSteps.get(0) exists below.
            if ((mSelectedView == ToggleCompletedAssigneesViewEvent.View.Assignees) ||
                    ((resultSteps.size() > 0) && resultSteps.get(0).getContent() != null
                    && !resultSteps.get(0).getContent().isEmpty())) {
                if (step.isSurveyStep() && mSelectedView == ToggleCompletedAssigneesViewEvent.View.Notes) {
                    // With a non-empty filter a survey task is kept when its first result step's
                    // choices map marks any filtered id true. E.g. filter [a, b] with choices {b:
                    // true} keeps it, and {a: false} drops it; an empty filter keeps every noted
                    // task.
                    if (mProjectStepChoiceIds != null && mProjectStepChoiceIds.size() > 0) {
                        boolean matchesSelectedFilters = false;
                        for (String choiceId : mProjectStepChoiceIds) {
                            Boolean isSelected = resultSteps.get(0).getChoices().get(choiceId);
                            if (matchesSelectedFilters || (isSelected != null && isSelected)) {
                                matchesSelectedFilters = true;
                            }
                        }

                        if (!matchesSelectedFilters) {
                            continue;
                        }
                    }
                }

                // The AssigneeInfo row is told whether the Notes view is active.
                items.add(new CompletedAssigneeDataModel(assignedTasks,
                        task, post, step,
                        (mSelectedView == ToggleCompletedAssigneesViewEvent.View.Notes), Types.AssigneeInfo));

                // Image steps with at least one result get media, task-result, stat, padding and
                // action rows.
                if (step.isImageStep()) {
                    if (resultSteps.size() > 0) {
                        if (post.isImagePost()) {
                            items.add(new PostDataModel(post, Types.ImageMedia));
                        } else if (post.isAlbumPost() && post.getContainerItemCount() > 0) {
                            if (resultSteps.size() == 1) {
                                // only one result is connected to the album post
                                // no need to show container, just single photo
                                Post resultPost =
                                        Post.getContainerItemPostForProjectStep(post.getId(),
                                                step.getId(), FokoApplication.getContext().getContentResolver());

                                if (resultPost != null) {
                                    items.add(new PostDataModel(resultPost, Types.ImageMedia));
                                    // Later rows then refer to the single photo's post in place of
                                    // the album.
                                    post = resultPost;
                                }
                            } else {
                                items.add(new ProjectStepDataModel(post, step, Types.AlbumMedia));
                            }
                        }

                        if (post.isTaskPost()) {
                            items.add(new PostDataModel(post, Types.TaskResult));
                        }

                        // The stat bar is added only when likes, comments or viewers is above
                        // zero; a null count is treated as zero.
                        if ((post.getLikeCount() != null && post.getLikeCount() > 0)
                                || (post.getCommentCount() != null
                                && post.getCommentCount() > 0) ||
                                (post.getViewerCount() != null
                                        && post.getViewerCount() > 0)) {
                            items.add(new PostDataModel(post, Types.PostStatBar));
                        }

                        items.add(new PostDataModel(post, Types.DividerScreenPadding));
                        items.add(new PostDataModel(project, task, post, Types.PostActionBar));
                    }
                }

                // Every kept task ends with a divider: a post divider for image steps, a
                // full-width one otherwise.
                if (step.isImageStep()) {
                    items.add(new PostDataModel(post, Types.DividerPost));
                } else {
                    items.add(new RecyclerViewItem(Types.DividerFullWidth));
                }
            }
        }

        // Rows are gathered first, then appended together after the existing rows.
        mRecyclerViewItems.addAll(items);
        return items.size();
    }
}
