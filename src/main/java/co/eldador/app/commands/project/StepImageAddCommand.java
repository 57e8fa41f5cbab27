/*
 * Attaches a captured image to a task's result step and queues it for upload. The step is marked
 * not skipped, linked to the project step and the file path, and added to the task before a local
 * file record is created. The file's id is then set on the step, the file is queued and the upload
 * service is started.
 */
package co.eldador.app.commands.project;

import co.eldador.app.FokoApplication;
import co.eldador.app.UploadService;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.File;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

/**
 * Adds an Image ResultStep to the User Project by setting its skipped attribute to false.
 */

public class StepImageAddCommand implements Command {

    private final Task mTask;
    private final Task.ResultStep mResultStep;
    private final Project.ProjectStep mStep;
    private final String mFilePath;
    /**
     * Passed to queueFileForUpload; it stays false unless setTestFail is called before execute.
     */
    private boolean mTestFail = false;

    public StepImageAddCommand(Task task, Task.ResultStep resultStep, Project.ProjectStep step, String filePath) {
        mTask = task;
        mResultStep = resultStep;
        mStep = step;
        mFilePath = filePath;
    }

    public void setTestFail(boolean testFail) {
        mTestFail = testFail;
    }

    @Override
    public void execute() {
        mResultStep.setSkipped(false);
        mResultStep.setStepId(mStep.getId());
        mResultStep.setFilePath(mFilePath);
        mTask.addResultStep(mResultStep);

        File file = File.createLocalImage(mFilePath, FokoApplication.getContext());
        mResultStep.setFileId(file.getId());
        file.queueFileForUpload(FokoApplication.getContext(), mTestFail);
        UploadService.start();
    }
}
