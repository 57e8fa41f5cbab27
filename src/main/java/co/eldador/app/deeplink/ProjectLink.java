/*
 * Represents a deep link to a project, optionally aimed at one task or opened in view mode.
 * Launching skips the base flow and navigates straight away. syncData runs a project sync on the
 * calling thread and posts either an error or a completion event.
 */
package co.eldador.app.deeplink;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;

import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchProjectViewCommand;
import co.eldador.app.events.deeplink.DeepLinkDataSyncCompleteEvent;
import co.eldador.app.events.deeplink.DeepLinkDataSyncErrorEvent;
import co.eldador.app.tasks.ProjectSyncTask;
import co.eldador.app.utilities.Logger;

public class ProjectLink extends DeepLink {

    private final String mProjectId;
    /**
     * Set only by the view-mode constructor; otherwise false.
     */
    private boolean mIsViewMode;
    /**
     * Set only by the task constructor; a non-null value makes this a task link.
     */
    private String mTaskId;

    public ProjectLink(String projectId) {
        mProjectId = projectId;
    }

    public ProjectLink(String projectId, String taskId) {
        mProjectId = projectId;
        mTaskId = taskId;
    }

    public ProjectLink(String projectId, boolean isViewMode){
        mProjectId = projectId;
        mIsViewMode = isViewMode;
    }

    /**
     * Does not call super. Navigation happens in goDirect.
     */
    @Override
    public void launch(Activity fromActivity) {
        Logger.i("ProjectLink.go");
        goDirect(fromActivity);
    }

    @Override
    public void goDirect(Activity fromActivity) {
        Logger.i("ProjectLink.goDirect");
        // A task id takes precedence, so the view-mode flag only applies when no task is given.
        if(mTaskId == null)
            Invoker.storeAndExecute(new LaunchProjectViewCommand(fromActivity, mProjectId, mIsViewMode));
        else
            Invoker.storeAndExecute(new LaunchProjectViewCommand(fromActivity, mProjectId, mTaskId));
    }

    @Override
    public String getNotificationId(ContentResolver contentResolver) {
        // One notification id per project, for example "projectlink:p1".
        return "projectlink:" + mProjectId;
    }

    @Override
    public void syncData(Context context) {
        // Runs the sync inline, so the caller's thread blocks until it ends.
        ProjectSyncTask syncTask = new ProjectSyncTask(context, mProjectId);
        try {
            syncTask.run();
        } catch (Exception e) {
            postEventToEventBus(new DeepLinkDataSyncErrorEvent(this, e));
            // Returning here keeps a failure from also posting a completion event.
            return;
        }
        postEventToEventBus(new DeepLinkDataSyncCompleteEvent(this));
    }

    public boolean isTaskLink() {
        return mTaskId != null;
    }

    @Override
    public String getNotificationTitle(ContentResolver contentResolver) {
        return "";
    }

    @Override
    protected boolean requiresSync() {
        return true;
    }
}
