/*
 * Creates a project on the server from a local project, on a background thread. The local object
 * is given defaults and converted to the REST model with the invitees attached, then sent to
 * createProject. The server's reply replaces mProject, is stored through the content resolver and
 * is announced with ProjectCreatedEvent. Any exception in this chain posts
 * ProjectCreateFailedEvent instead.
 */
package co.eldador.app.commands.project;

import android.content.Context;

import co.eldador.app.FokoSession;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Project;
import co.eldador.app.events.project.ProjectCreateFailedEvent;
import co.eldador.app.events.project.ProjectCreatedEvent;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Invitation;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.List;

public class ProjectCreateCommand implements Command {
    private final Context mContext;
    private Project mProject;
    private final List<Invitation> mAssignees;
    private final String mChannelId;

    public ProjectCreateCommand(Context c, Project p, String channelId, List<Invitation> assignees) {
        mContext = c;
        mProject = p;
        mChannelId = channelId;
        mAssignees = assignees;
    }

    @Override
    public void execute() {
        AsyncExecutor.builder().failureEventType(ProjectCreateFailedEvent.class).build().execute(() -> {
            ProjectService projectApi = RestAPIFactory.create(ProjectService.class);
            mProject.setType("imageSelection"); // Set the default when creating new project
            mProject.setCommunityId(FokoSession.getInstance().getCurrentCommunityId());
            mProject.setChannelId(mChannelId);
            // Id and status are cleared so the server assigns them; note that the caller's project
            // object is changed in place before the request is sent.
            mProject.setId(null);
            mProject.setStatus(null);
            co.eldador.app.fokoud.models.Project projectToCreate = FokoudModelConverter.toFokoudProject(mProject);
            projectToCreate.setInvitees(mAssignees);
            // From here on, mProject refers to the server's copy, not the object passed to the
            // constructor.
            mProject = FokoudModelConverter.toDAOProject(projectApi.createProject(projectToCreate));
            mProject.update(mContext.getContentResolver());
            EventBus.getDefault().post(new ProjectCreatedEvent(mProject));
        });
    }
}
