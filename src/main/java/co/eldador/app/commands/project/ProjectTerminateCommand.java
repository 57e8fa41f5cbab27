/*
 * Terminates a project after the user confirms in a dialog. On OK, a background task calls
 * terminateProject and then posts ProjectEndedEvent with the same id, so subscribers handle
 * termination like ending. Unlike ending, no project is read back or stored locally. Any exception
 * posts ProjectEndFailedEvent, the same failure type the end command uses.
 */
package co.eldador.app.commands.project;

import android.content.Context;
import android.content.DialogInterface;

import co.eldador.app.R;
import co.eldador.app.commands.Command;
import co.eldador.app.events.project.ProjectEndFailedEvent;
import co.eldador.app.events.project.ProjectEndedEvent;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.utilities.MenuHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

/**
 * Allows a User to terminate the passed in Project. The operation is executed asynchronously and an
 * Event is sent to the event bus reporting on its result.
 */
public class ProjectTerminateCommand implements Command {
    private final Context mContext;
    private final String mProjectId;

    public ProjectTerminateCommand(Context c, String projectId) {
        mContext = c;
        mProjectId = projectId;
    }

    @Override
    public void execute() {
        DialogInterface.OnClickListener okListener = (dialog, which) -> {
            AsyncExecutor.builder().failureEventType(ProjectEndFailedEvent.class).build().execute(() -> {
                ProjectService projectApi = RestAPIFactory.create(ProjectService.class);
                projectApi.terminateProject(mProjectId, new ProjectService.TerminateProjectBody());
                // The event uses the id given to the constructor, since the server reply is not
                // read.
                EventBus.getDefault().post(new ProjectEndedEvent(mProjectId));
            });
        };
        MenuHelper.BuildConfirmationDialog(mContext, R.string.project_terminate_confirm_title, R.string.project_terminate_confirm_description, okListener);
    }
}
