/*
 * Submits a task on a background thread, creating it remotely first if the project lacks it. One
 * count moves in the project's status details, from in-progress or needs-changes to in-review or
 * completed. The task gets the matching status, is sent to the server, and the project is then
 * saved locally before TaskSubmittedEvent is posted. The target state depends on whether the
 * project requires approval; exceptions are posted as TaskSubmitFailedEvent.
 */
package co.eldador.app.commands.project;

import android.content.Context;

import co.eldador.app.commands.Command;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Project;
import co.eldador.app.events.project.TaskSubmitFailedEvent;
import co.eldador.app.events.project.TaskSubmittedEvent;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Task;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class TaskSubmitCommand implements Command {

  Context mContext;
  Project mProject;
  Task mTask;

  public TaskSubmitCommand(Context context, Project project, Task task) {
    mContext = context;
    mProject = project;
    mTask = task;
  }

  @Override
  public void execute() {
    AsyncExecutor.builder()
        .failureEventType(TaskSubmitFailedEvent.class)
        .build()
        .execute(() -> {
          ProjectService projectService = RestAPIFactory.create(ProjectService.class);
          mTask.removeResultStepLocalIds();

          if (!mProject.hasTask(mTask.getId())) {
            mTask = projectService.createTask(mProject.getId(), mTask);
            mProject.addTask(mTask);
          }

          // The counter to decrement is chosen from the task's status before it is overwritten
          // below. For example, an in-progress task in a project that requires approval moves one
          // count from in-progress to in-review. A task in neither state only gets the increment.
          co.eldador.app.fokoud.models.Project.ProjectStatusDetails details = mProject.getStatusDetails();
          if (mTask.isInProgress()) {
            details.setTotalInProgressTasks(details.getTotalInProgressTasks() - 1);
          } else if (mTask.needsChanges()) {
            details.setTotalNeedsChangesTasks(details.getTotalNeedsChangesTasks() - 1);
          }

          if (mProject.requireApproval()) {
            details.setTotalInReviewTasks(details.getTotalInReviewTasks() + 1);
          } else {
            details.setTotalCompletedTasks(details.getTotalCompletedTasks() + 1);
          }

          mProject.setStatusDetailsJSON(FokoudModelConverter.toDAOProjectStatusDetails(details));

          // Must match the counter incremented above: "inReview" when approval is required, else
          // "completed".
          mTask.setStatus(mProject.requireApproval() ? "inReview" : "completed");
          // The server's returned task replaces mTask. If this call throws, the project is not
          // written to the content resolver and no submitted event is posted.
          mTask = projectService.updateTask(mTask.getId(), mTask);
          mProject.updateTasksJSON(); // Update tasks list before updating project to DB
          mProject.update(mContext.getContentResolver());

          EventBus.getDefault().post(new TaskSubmittedEvent(mProject, mTask));
        });
  }
}
