package co.eldador.app.fokoud.websocket;

import android.content.Context;

import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Project;
import co.eldador.app.events.project.TaskUpdatedEvent;
import co.eldador.app.fokoud.models.Post;
import co.eldador.app.fokoud.models.TaskWS;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class TaskWSEvent {

    private final TaskWS data;

    public TaskWSEvent(TaskWS t) { this.data = t; }


    /**
     * Handles incoming message for task update.
     *
     * @param g                      The GSON instance used to parse the message.
     * @param m                      A JSON string containing the task data.
     * @param context                The application's context.
     */
    public static void handleMessage(Gson g, String m, Context context) {
        // Runs on a newly built background executor.
        AsyncExecutor.RunnableEx r = new AsyncExecutor.RunnableEx() {
            @Override
            public void run() throws Exception {
                final TaskWSEvent message = g.fromJson(m, TaskWSEvent.class);

                // The project is only converted, never stored here. The task is passed on as
                // received.
                Project project = FokoudModelConverter.toDAOProject(message.data.getProject());
                Post post = message.data.getPost();

                // The post is stored before the event, so subscribers that read the store see it.
                if (post != null) {
                    co.eldador.app.dao.Post.syncPosts(context, post);
                }

                EventBus.getDefault().post(new TaskUpdatedEvent(project, message.data.getTask()));

            }
        };

        AsyncExecutor.builder().build().execute(r);
    }
}
