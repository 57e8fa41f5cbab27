/*
 * Saves a task draft on a background thread through AsyncExecutor. If the project does not hold
 * the task yet, it is first created on the server. A not-started task is then marked in progress
 * and the project's in-progress count goes up by one. The project is written locally, the task is
 * sent to the server, and TaskDraftSavedEvent is posted. Any exception thrown in the block is
 * posted as TaskDraftSaveFailedEvent instead.
 */
package co.eldador.app.commands.project;

import co.eldador.app.FokoApplication;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Project;
import co.eldador.app.events.project.TaskDraftSaveFailedEvent;
import co.eldador.app.events.project.TaskDraftSavedEvent;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Task;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class TaskDraftSaveCommand implements Command {

  Project mProject;
  Task mTask;
  boolean mIsNameOnly;

  public TaskDraftSaveCommand(Project project, Task task, boolean isNameOnly) {
    mProject = project;
    mTask = task;
    mIsNameOnly = isNameOnly;
  }

  @Override
  public void execute() {
    AsyncExecutor.builder()
        .failureEventType(TaskDraftSaveFailedEvent.class)
        .build()
        .execute(() -> {
          ProjectService projectService = RestAPIFactory.create(ProjectService.class);
          // Strips local-only step ids before the task goes to the server in createTask or
          // updateTask.
          mTask.removeResultStepLocalIds();

          // A task the project lacks is created remotely first, and the returned task replaces
          // mTask so that later steps use its server id.
          if (!mProject.hasTask(mTask.getId())) {
            mTask = projectService.createTask(mProject.getId(), mTask);
            mProject.addTask(mTask);
          }

          // Only a not-started task bumps the counter: a count of 3 becomes 4 and the task turns
          // "inProgress". Later saves of the same task leave the count alone.
          if (mTask.isNotStarted()) {
            co.eldador.app.fokoud.models.Project.ProjectStatusDetails details = mProject.getStatusDetails();
            details.setTotalInProgressTasks(details.getTotalInProgressTasks() + 1);
            mProject.setStatusDetailsJSON(FokoudModelConverter.toDAOProjectStatusDetails(details));
            mTask.setStatus("inProgress");
          }

          // Refreshes the serialized task list before the project row is written, so the stored
          // row includes the status change above.
          mProject.updateTasksJSON();
          mProject.update(FokoApplication.getCR());

          // If this call throws, the local project is already updated, but the saved event below
          // is skipped and TaskDraftSaveFailedEvent is posted instead.
          projectService.updateTask(mTask.getId(), mTask);

          EventBus.getDefault().post(new TaskDraftSavedEvent(mProject, mTask, mIsNameOnly));
        });
  }
}
