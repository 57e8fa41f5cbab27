package co.eldador.app.commands.project;

import co.eldador.app.commands.Command;
import co.eldador.app.tasks.ProjectPDFTask;

import de.greenrobot.event.util.AsyncExecutor;

/**
 * Allows a User to trigger generation of the PDF for the given Project asynchronously.
 * The execution threads sends an Event to the event bus to indicate its success/failure.
 */
public class ProjectGeneratePDFCommand implements Command {
    String mProjectId;

    public ProjectGeneratePDFCommand(String projectId)
    {
        mProjectId = projectId;
    }

    @Override
    public void execute() {
        // This returns at once. Exceptions thrown by ProjectPDFTask are posted as
        // ProjectPDFExceptionEvent.
        AsyncExecutor.builder().failureEventType(ProjectPDFTask.ProjectPDFExceptionEvent.class).build().execute(new ProjectPDFTask(mProjectId));

    }
}
