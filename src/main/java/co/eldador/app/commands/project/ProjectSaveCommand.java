package co.eldador.app.commands.project;

import android.content.Context;

import co.eldador.app.commands.Command;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Project;
import co.eldador.app.events.project.ProjectSaveErrorEvent;
import co.eldador.app.events.project.ProjectSavedEvent;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Allows a User to trigger saving of a new version of the given Project from UI.
 * The operation is executed asynchronously and an Event is sent to the event bus
 * reporting on its result.
 */
public class ProjectSaveCommand implements Command {
    private final Context mContext;
    private Project mProject;

    public ProjectSaveCommand(Context c, Project p) {
        mContext = c;
        mProject = p;
    }

    @Override
    public void execute() {
        AsyncExecutor.builder().failureEventType(ProjectSaveErrorEvent.class).build().execute(() -> {
            // Fields that are serialized even when null
            List<String> serializeNulls = new ArrayList<>();
            // invitees is always sent, even when null. Recurrence and reminders are listed only
            // when they are null, so a cleared value is sent explicitly instead of being left out.
            serializeNulls.add("invitees");
            if (mProject.getRecurrence() == null) {
                serializeNulls.add("recurrence");
            }
            if (mProject.getReminders() == null) {
                serializeNulls.add("reminders");
            }
            ProjectService projectApi = RestAPIFactory.createSerializeNulls(ProjectService.class, serializeNulls);
            // The field is replaced by the server's response before storing, so the saved row and
            // the event reflect what the server returned.
            mProject = FokoudModelConverter.toDAOProject(projectApi.updateProject(mProject.getId(), FokoudModelConverter.toFokoudProject(mProject)));
            mProject.update(mContext.getContentResolver());
            EventBus.getDefault().post(new ProjectSavedEvent(mProject));
        });
    }
}
