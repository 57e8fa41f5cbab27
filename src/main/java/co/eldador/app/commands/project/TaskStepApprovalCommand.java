/*
 * Approves, disapproves or resets to neutral either one result step or every step of a task, on a
 * background thread. Requesting the choice a step, or all steps, already holds toggles it back to
 * neutral; otherwise the requested status is applied. The local status is changed and
 * TaskApprovalEvent is posted before the matching server call. Exceptions are posted as
 * TaskApprovalFailedEvent.
 */
package co.eldador.app.commands.project;

import android.content.Context;

import co.eldador.app.commands.Command;
import co.eldador.app.dao.Project;
import co.eldador.app.events.project.TaskApprovalEvent;
import co.eldador.app.events.project.TaskApprovalFailedEvent;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Task;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class TaskStepApprovalCommand implements Command {

  Context mContext;
  Project mProject;
  Task mTask;
  /**
   * When null, the command acts on every result step of mTask. Only the five-argument constructor
   * sets it.
   */
  Task.ResultStep mResultStep;
  boolean mIsApprove;

  /**
   * Targets the whole task, leaving mResultStep null.
   */
  public TaskStepApprovalCommand(Context context, Project project, Task task, boolean isApprove) {
    mContext = context;
    mProject = project;
    mTask = task;
    mIsApprove = isApprove;
  }

  public TaskStepApprovalCommand(
      Context context,
      Project project,
      Task task,
      Task.ResultStep resultStep,
      boolean isApprove) {
    mContext = context;
    mProject = project;
    mTask = task;
    mResultStep = resultStep;
    mIsApprove = isApprove;
  }
  @Override
  public void execute() {
    AsyncExecutor.builder()
        .failureEventType(TaskApprovalFailedEvent.class)
        .build()
        .execute(() -> {
          ProjectService projectService = RestAPIFactory.create(ProjectService.class);

          if (mResultStep != null) {
            // Repeating a step's current choice clears it: approving an approved step, or
            // disapproving a disapproved one, sends it to neutral.
            if ((mResultStep.isApproved() && mIsApprove) || (mResultStep.isDisapproved() && !mIsApprove)) {
              updateLocalResultSteps("neutral");
              projectService.neutral(mTask.getId(), mResultStep.getId(), new ProjectService.NeutralBody());
            } else if (mIsApprove) {
              updateLocalResultSteps("approved");
              projectService.approve(mTask.getId(), mResultStep.getId(), new ProjectService.ApproveBody());
            } else {
              updateLocalResultSteps("disapproved");
              projectService.disapprove(mTask.getId(), mResultStep.getId(), new ProjectService.DisapproveBody());
            }
          } else {
            // Applies the same toggle to the whole task, judged by whether all steps are approved
            // or all are disapproved. A mixed task with approve requested therefore becomes all
            // approved.
            if ((mTask.isAllStepsApproved() && mIsApprove) || (mTask.isAllStepsDisapproved() && !mIsApprove)) {
              updateLocalResultSteps("neutral");
              projectService.neutralizeAll(mTask.getId(), new ProjectService.NeutralizeAllBody());
            } else if (mIsApprove) {
              updateLocalResultSteps("approved");
              projectService.approveAll(mTask.getId(), new ProjectService.ApproveAllBody());
            } else {
              updateLocalResultSteps("disapproved");
              projectService.disapproveAll(mTask.getId(), new ProjectService.DisapproveAllBody());
            }
          }
        });
  }

  /**
   * Sets the status on the single step, or on each step of the task when mResultStep is null. It
   * then saves the project's assigned-task JSON through the context's content resolver and posts
   * TaskApprovalEvent, all before the caller's server request.
   */
  private void updateLocalResultSteps(String status) {
    if (mResultStep != null) {
      mResultStep.setStatus(status);
    } else {
      for (Task.ResultStep resultStep : mTask.getResultSteps()) {
        resultStep.setStatus(status);
      }
    }
    mProject.updateAssignedTasksJSON();
    mProject.update(mContext.getContentResolver());
    // Because this is posted before the server call, subscribers see the new status even if that
    // call then fails and TaskApprovalFailedEvent follows.
    EventBus.getDefault().post(new TaskApprovalEvent(mTask));
  }
}
