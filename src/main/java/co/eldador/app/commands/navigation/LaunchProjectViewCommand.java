package co.eldador.app.commands.navigation;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import co.eldador.app.commands.Command;
import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.activities.ProjectActivity;

import java.util.List;

/**
 * Opens a project and lands either on one task or on the overview when taskId is null.
 */
public class LaunchProjectViewCommand implements Command {

    Activity mActivity;
    String mProjectId;
    String mTaskId;
    boolean mIsViewMode = false;

    public LaunchProjectViewCommand(Activity activity, String projectId, String taskId) {
        mActivity = activity;
        mProjectId = projectId;
        mTaskId = taskId;
    }

    public LaunchProjectViewCommand(Activity activity, String projectId) {
        // The project lookup and the choice of task happen when the command is built, not when
        // execute runs.
        this(activity, projectId, getTaskIdFromProject(Project.getProjectWithId(projectId, activity.getContentResolver())));
    }

    /**
     * Picks the same task as the two-argument form and adds the view-mode flag.
     */
    public LaunchProjectViewCommand(Activity activity, String projectId, boolean isViewMode) {
        this(activity, projectId);
        mIsViewMode = isViewMode;
    }

    @Override
    public void execute() {
        // Launch project view
        Intent intent = new Intent(mActivity, ProjectActivity.class);
        intent.putExtra("projectId", mProjectId);
        intent.putExtra("taskId", mTaskId);
        intent.putExtra("projectIsViewMode", mIsViewMode);
        mActivity.startActivity(intent);
    }

    @Nullable
    public static String getTaskIdFromProject(@Nullable Project project) {
        if (project == null) {
            return null;
        }

        if (project.isMultiComplete() && project.isAssignedToCurrentUser()) {

            final List<Task> notStartedTasks = project.getNotStartedTasks();
            final int openTasksCount = project.getInProgressTasks().size();
            final int changesRequestedCount = project.getNeedsChangesTasks().size();

            // If there are any other in progress tasks, let's land the user on the project overview
            if (openTasksCount > 0 || changesRequestedCount > 0) {
                return null;
            } else if (notStartedTasks.size() == 1) {
                // If they have a single task that is not started and no in-progress tasks, let's land them on that
                return notStartedTasks.get(0).getId();
            }
        } else if (project.getTasks().size() > 0) {
            return project.getTasks().get(0).getId();
        }

        // If in doubt, land them on the overview
        return null;
    }
}
