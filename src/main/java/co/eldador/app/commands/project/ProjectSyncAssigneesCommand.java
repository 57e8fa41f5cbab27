/*
 * Loads one page of a project's tasks for a given status on a background thread and attaches them
 * to the project. getTasks picks the service call by status, and syncMissingUsers inserts any task
 * user not yet stored locally. setTasks then stores the page in the project's matching list. It
 * uses the same status switch as getTasks, so the fetched list and its target always agree.
 * Subscribers receive ProjectAssigneesSyncedEvent; no failure event type is set, so errors go to
 * the executor's default failure event.
 */
package co.eldador.app.commands.project;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Project;
import co.eldador.app.dao.User;
import co.eldador.app.events.project.ProjectAssigneesSyncedEvent;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Task;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.List;

/**
 * Fetches assigned Tasks for the given status and stores them on the Project.
 */

public class ProjectSyncAssigneesCommand implements Command {

    Project mProject;
    /**
     * Offset into the task list; zero marks the first page.
     */
    int mSkip;
    String mStatus;

    public ProjectSyncAssigneesCommand(Project p, int skip, String status)
    {
        mProject = p;
        mSkip = skip;
        mStatus = status;
    }

    @Override
    public void execute() {
        AsyncExecutor.builder().build().execute(() -> {
            List<Task> tasks = getTasks();
            syncMissingUsers(tasks);
            setTasks(tasks);
            // the completed-assignees screen reads the completed ones back from storage
            if (mStatus.equals("completed")) {
                mProject.update(FokoApplication.getCR());
            }

            // The third argument is true only when skip is 0, so subscribers can tell a first page
            // from a later one; for example, skip 20 gives false.
            EventBus.getDefault().post(new ProjectAssigneesSyncedEvent(mProject, mStatus, mSkip == 0));
        });
    }

    private List<Task> getTasks() {
        ProjectService projectApi = RestAPIFactory.create(ProjectService.class);
        // Pages hold up to TASK_ASSIGNEE_LIMIT tasks and skip is the offset. Any other status,
        // including "completed", reads the completed list. A null status throws
        // NullPointerException.
        switch (mStatus) {
            case "active":
                return projectApi.getActiveTasks(mProject.getId(), FokoConstants.TASK_ASSIGNEE_LIMIT, mSkip);
            case "inProgress":
                return projectApi.getInProgressTasks(mProject.getId(), FokoConstants.TASK_ASSIGNEE_LIMIT, mSkip);
            case "inReview":
                return projectApi.getInReviewTasks(mProject.getId(), FokoConstants.TASK_ASSIGNEE_LIMIT, mSkip);
            case "needsChanges":
                return projectApi.getNeedsChangesTasks(mProject.getId(), FokoConstants.TASK_ASSIGNEE_LIMIT, mSkip);
            default:
                return projectApi.getCompletedTasks(mProject.getId(), FokoConstants.TASK_ASSIGNEE_LIMIT, mSkip);
        }
    }

    private void syncMissingUsers(List<Task> tasks) {
        if (tasks != null) {
            for (Task task : tasks) {
                // Tasks without a user id or an embedded user are skipped, and an existing local
                // user is never overwritten, so only missing users are inserted.
                if (task.getUserId() != null && task.getUser() != null) {
                    User u = User.getUserWithId(task.getUserId(), FokoApplication.getCR());
                    if (u == null) {
                        u = FokoudModelConverter.toDAOUser(task.getUser());
                        u.insert(FokoApplication.getContext().getContentResolver());
                    }
                }
            }
        }
    }

    /**
     * Uses the same status cases as getTasks, so an unknown status fills the completed list; the
     * list is passed on as is, even when it is null.
     */
    private void setTasks(List<Task> tasks) {
        switch (mStatus) {
            case "active":
                mProject.setAssignedActiveTasks(tasks);
                break;
            case "inProgress":
                mProject.setAssignedInProgressTasks(tasks);
                break;
            case "inReview":
                mProject.setAssignedInReviewTasks(tasks);
                break;
            case "needsChanges":
                mProject.setAssignedNeedsChangesTasks(tasks);
                break;
            default:
                mProject.setAssignedCompletedTasks(tasks);
        }
    }
}
