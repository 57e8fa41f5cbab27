package co.eldador.app.commands.project;

import co.eldador.app.commands.Command;
import co.eldador.app.tasks.ProjectReportTask;

import de.greenrobot.event.util.AsyncExecutor;

/**
 * Allows a User to trigger the report task for the given Project asynchronously.
 * The execution threads sends an Event to the event bus to indicate its success/failure.
 */
public class ProjectGenerateReportCommand implements Command {
    String mProjectId;

    public ProjectGenerateReportCommand(String projectId)
    {
        mProjectId = projectId;
    }

    @Override
    public void execute() {
        // This returns at once. Exceptions thrown by ProjectReportTask are posted as
        // ProjectReportExceptionEvent.
        AsyncExecutor.builder().failureEventType(ProjectReportTask.ProjectReportExceptionEvent.class).build().execute(new ProjectReportTask(mProjectId));

    }
}
