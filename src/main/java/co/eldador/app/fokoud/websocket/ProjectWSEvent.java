package co.eldador.app.fokoud.websocket;

import android.content.Context;

import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.events.project.ProjectUpdatedEvent;
import co.eldador.app.fokoud.models.Project;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class ProjectWSEvent {

    private final Project data;

    public ProjectWSEvent(Project p) {
        this.data = p;
    }


    /**
     * Handles incoming message for project update.
     *
     * @param g                      The GSON instance used to parse the message.
     * @param m                      A JSON string containing a project object.
     * @param context                The application's context.
     */
    public static void handleMessage(Gson g, String m, Context context) {

        // Parsing and conversion run off the caller's thread on a newly built executor.
        AsyncExecutor.RunnableEx r = new AsyncExecutor.RunnableEx() {
            @Override
            public void run() throws Exception {
                final ProjectWSEvent message = g.fromJson(m, ProjectWSEvent.class);
                // The project is only converted. Nothing here calls insertOrUpdate, unlike channel
                // events, and subscribers receive the converted object.
                co.eldador.app.dao.Project project = FokoudModelConverter.toDAOProject(message.data);

                EventBus.getDefault().post(new ProjectUpdatedEvent(project));
            }
        };

        AsyncExecutor.builder().build().execute(r);
    }
}
