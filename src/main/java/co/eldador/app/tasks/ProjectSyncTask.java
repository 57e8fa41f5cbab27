/*
 * Pulls one project from the server, mirrors it and related data locally, then posts the stored
 * project. run fetches the project by id and stops with a log line when the server returns null.
 * syncProject can also be called on its own with any Context. It inserts or updates the project
 * row and syncs the project's post. It syncs the posts of its tasks when the project allows
 * completing tasks, and syncs the owning user when that user is missing locally.
 */
package co.eldador.app.tasks;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.util.Log;

import co.eldador.app.dao.Community;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.User;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class ProjectSyncTask implements AsyncExecutor.RunnableEx {

    private static final String TAG = "ProjectSyncTask";

    public class ProjectSyncedEvent {

        private final co.eldador.app.dao.Project mProject;

        public ProjectSyncedEvent(co.eldador.app.dao.Project project) {
            mProject = project;
        }

        public co.eldador.app.dao.Project getProject() {
            return mProject;
        }

        /**
         * Gives subscribers the Context the enclosing task was built with; the event is an inner
         * class, so it reads that task's field.
         */
        public Context getContext() { return mContext; }
    }

    public static class ProjectLoadExceptionEvent extends GenericTask.ExceptionEvent {

        public ProjectLoadExceptionEvent(Throwable e) {
            super(e);
        }
    }

    private final String mProjectId;
    private final Context mContext;

    public ProjectSyncTask(Context context, String projectId) {
        mProjectId = projectId;
        mContext = context;
    }

    @Override
    public void run() throws Exception {

        ProjectService service = RestAPIFactory.create(ProjectService.class);
        Project fokoudProject = service.getProject(mProjectId);

        // No event is posted in this case, so subscribers waiting for ProjectSyncedEvent receive
        // nothing.
        if (fokoudProject == null) {
            Log.e(TAG, "Project not found: " + mProjectId);
            return;
        }

        co.eldador.app.dao.Project project = syncProject(mContext, fokoudProject);
        EventBus.getDefault().post(new ProjectSyncedEvent(project));
    }

    public static co.eldador.app.dao.Project syncProject(Context context, Project fokoudProject) {

        co.eldador.app.dao.Project project;

        // Sync project

        if (co.eldador.app.dao.Project.getProjectWithId(fokoudProject.getId(), context.getContentResolver()) == null) {

            project = FokoudModelConverter.toDAOProject(fokoudProject);

            // A constraint failure on insert is logged and swallowed; the converted project is
            // still returned and its related data still synced.
            try {
                project.insert(context.getContentResolver());
            } catch (SQLiteConstraintException e) {
                Logger.e(TAG, e);
            }
        } else {
            project = FokoudModelConverter.toDAOProject(fokoudProject);
            project.update(context.getContentResolver());
        }

        // Sync project post

        Post.syncPost(fokoudProject.getPostId(), context);

        // Sync task posts

        if (project.canCompleteTask()) {
            // Only tasks linked to a post are synced, and a project that cannot complete tasks
            // skips this step entirely.
            for (co.eldador.app.fokoud.models.Task task : project.getTasks())
                if (task.getPostId() != null)
                    Post.syncPost(task.getPostId(), context);
        }

        // Sync user

        if (project.getUserId() != null && User.getUserWithId(project.getUserId(), context.getContentResolver()) == null) {
            // The member is synced only when the project has a user id and no local row exists for
            // it.
            Community.syncMember(project.getCommunityId(), project.getUserId(), context);
        }

        // Returns the converted model, not a fresh read from the database.
        return project;

    }
}
