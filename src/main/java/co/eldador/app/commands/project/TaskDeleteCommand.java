package co.eldador.app.commands.project;

import co.eldador.app.FokoApplication;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.Project;
import co.eldador.app.events.project.TaskDeletedEvent;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Task;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

/**
 * Deletes a task from the project locally and then on the server asynchronously.
 * An Event is sent to the event bus once the deletion has succeeded.
 */
public class TaskDeleteCommand implements Command {

    Project mProject;
    Task mTask;

    public TaskDeleteCommand(Project project, Task task)
    {
        mProject = project;
        mTask = task;
    }

    @Override
    public void execute() {
        // The local delete and save run synchronously on the caller's thread, before the server
        // request.
        mProject.deleteTask(mTask.getId());
        mProject.updateTasksJSON();
        mProject.update(FokoApplication.getCR());

        // No failure event type is set. If the server delete fails, the local deletion stays, no
        // TaskDeletedEvent is posted, and the executor's default failure event is posted instead.
        AsyncExecutor.builder().build().execute(() -> {
            ProjectService projectApi = RestAPIFactory.create(ProjectService.class);
            projectApi.deleteTask(mTask.getId());
            EventBus.getDefault().post(new TaskDeletedEvent(mProject, mTask));
        });
    }
}
