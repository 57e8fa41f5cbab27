/*
 * Marks a reviewed task on the server as done or as needing changes, then mirrors the change in
 * the local project, all on a background thread. execute sends markAsDone or needsChanges
 * depending on mIsMarkAsDone. updateLocalProject then moves the task between the project's lists,
 * bumps the matching counter in the status details, saves the project and posts TaskApprovalEvent.
 * Exceptions post TaskApprovalFailedEvent.
 */
package co.eldador.app.commands.project;

import android.content.Context;

import co.eldador.app.commands.Command;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Project;
import co.eldador.app.events.project.TaskApprovalEvent;
import co.eldador.app.events.project.TaskApprovalFailedEvent;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Task;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.List;

/**
 * Allows users to approve or reject a submission based on their review.
 */
public class TaskApprovalCommand implements Command {

    Context mContext;
    Project mProject;
    Task mTask;
    /**
     * True approves the task; false sends it back for changes.
     */
    boolean mIsMarkAsDone;

    public TaskApprovalCommand(Context context, Project project, Task task, boolean isMarkAsDone) {
        mContext = context;
        mProject = project;
        mTask = task;
        mIsMarkAsDone = isMarkAsDone;
    }

    @Override
    public void execute() {
        AsyncExecutor.builder().failureEventType(TaskApprovalFailedEvent.class).build().execute(() -> {
            ProjectService projectApi = RestAPIFactory.create(ProjectService.class);
            if (mIsMarkAsDone) {
                projectApi.markAsDone(mTask.getId(), new ProjectService.MarkAsDoneBody());
            } else {
                projectApi.needsChanges(mTask.getId(), new ProjectService.NeedsChangesBody());
            }
            // Only once the server took the mark; a failed request posts TaskApprovalFailedEvent
            // and leaves the local project as it was.
            updateLocalProject();
        });
    }

    private void updateLocalProject() {
        // Update the project's task list
        co.eldador.app.fokoud.models.Project.ProjectStatusDetails statusDetails = mProject.getStatusDetails();
        // The task is taken out of the project before it is added to the list for its new status.
        mProject.removeTask(mTask);
        if (mIsMarkAsDone) {
            mTask.setStatus("completed");
            // The counter grows by one, so 4 completed becomes 5; the stored JSON is rewritten
            // from these details below.
            statusDetails.setTotalCompletedTasks(statusDetails.getTotalCompletedTasks() + 1);
            List<Task> tasks = mProject.getAssignedCompletedTasks(false);
            Project.addOrReplaceTask(tasks, mTask);
            mProject.setAssignedCompletedTasks(tasks);
        } else {
            mTask.setStatus("needsChanges");
            statusDetails.setTotalNeedsChangesTasks(statusDetails.getTotalNeedsChangesTasks() + 1);
            List<Task> tasks = mProject.getAssignedNeedsChangesTasks(false);
            Project.addOrReplaceTask(tasks, mTask);
            mProject.setAssignedNeedsChangesTasks(tasks);
        }
        // The edited status details are converted back and stored on the project before update
        // saves it.
        mProject.setStatusDetailsJSON(FokoudModelConverter.toDAOProjectStatusDetails(statusDetails));
        // Save data on the project
        mProject.update(mContext.getContentResolver());
        EventBus.getDefault().post(new TaskApprovalEvent(mTask));
    }
}
