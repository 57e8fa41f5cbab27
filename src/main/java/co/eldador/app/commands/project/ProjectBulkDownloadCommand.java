/*
 * Asks the user to confirm, then requests a bulk download of the project from the REST project
 * service on a background thread. Pressing OK in the confirmation dialog is the only path that
 * sends the request. On success, a BulkDownloadEvent wrapping the server response is posted. Any
 * exception thrown in the task is turned into a BulkDownloadExceptionEvent by the AsyncExecutor.
 */
package co.eldador.app.commands.project;

import android.content.Context;
import android.content.DialogInterface;

import co.eldador.app.R;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.helpers.BulkDownloadEvent;
import co.eldador.app.utilities.DummyBody;
import co.eldador.app.utilities.MenuHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

/**
 * Allows a User to trigger a bulk download of a project.
 */
public class ProjectBulkDownloadCommand implements Command {

    Project mProject;
    Context mContext;

    public ProjectBulkDownloadCommand(Context context, Project project)
    {
        mContext = context;
        mProject = project;
    }

    @Override
    public void execute() {
        DialogInterface.OnClickListener okListener = (dialog, which) -> {
            // Nothing runs until OK is pressed, and the failure event type set here replaces the
            // executor's default failure event.
            AsyncExecutor.builder().failureEventType(BulkDownloadEvent.BulkDownloadExceptionEvent.class).build().execute(() -> {
                ProjectService projectApi = RestAPIFactory.create(ProjectService.class);
                BulkDownloadEvent result = new BulkDownloadEvent(projectApi.bulkDownload(mProject.getId(), new DummyBody()));
                EventBus.getDefault().post(result);
            });
        };

        MenuHelper.BuildConfirmationDialog(mContext, R.string.bulk_download_title, R.string.bulk_download_project_description, okListener);
    }
}
