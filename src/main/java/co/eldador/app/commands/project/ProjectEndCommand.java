/*
 * Ends a project, or only its current round when it recurs, after the user confirms in a dialog.
 * The OK listener starts a background task that calls endProject and stores the returned project
 * through the content resolver. It then posts ProjectEndedEvent with that project's id. Any
 * exception posts ProjectEndFailedEvent instead.
 */
package co.eldador.app.commands.project;

import android.content.Context;
import android.content.DialogInterface;

import co.eldador.app.R;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Project;
import co.eldador.app.events.project.ProjectEndFailedEvent;
import co.eldador.app.events.project.ProjectEndedEvent;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.utilities.MenuHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

/**
 * Allows a User to end or end the current round of the passed in Project.
 * The operation is executed asynchronously and an Event is sent to the event bus
 * reporting on its result.
 */
public class ProjectEndCommand implements Command {
    private final Context mContext;
    private final String mProjectId;
    private final boolean mIsRecurring;

    public ProjectEndCommand(Context c, String projectId, boolean isRecurring) {
        mContext = c;
        mProjectId = projectId;
        mIsRecurring = isRecurring;
    }

    /**
     * Copies only the id and the recurring flag, so later changes to the passed project do not
     * affect the command.
     */
    public ProjectEndCommand(Context c, Project p) {
        mContext = c;
        mProjectId = p.getId();
        mIsRecurring = p.isRecurring();
    }

    @Override
    public void execute() {
        DialogInterface.OnClickListener okListener = (dialog, which) -> {
            AsyncExecutor.builder().failureEventType(ProjectEndFailedEvent.class).build().execute(() -> {
                ProjectService projectApi = RestAPIFactory.create(ProjectService.class);
                co.eldador.app.dao.Project p = FokoudModelConverter.toDAOProject(
                        projectApi.endProject(mProjectId, new ProjectService.EndProjectBody()));
                // The project is stored before the event is posted, so subscribers that reload it
                // from storage see the ended state.
                p.update(mContext.getContentResolver());
                EventBus.getDefault().post(new ProjectEndedEvent(p.getId()));
            });
        };
        // Only the title depends on recurrence; the description is the same in both cases.
        int title = mIsRecurring ? R.string.project_end_round_confirm_title : R.string.project_end_confirm_title;
        MenuHelper.BuildConfirmationDialog(mContext, title, R.string.project_end_confirm_description, okListener);
    }
}
