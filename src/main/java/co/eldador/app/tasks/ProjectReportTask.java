/*
 * Asks the server to generate a report for one project, sending a DummyBody as the request body,
 * and posts the server's response in a ProjectReportEvent. Nothing is stored locally. An exception
 * from the call propagates out of run, and no event is posted.
 */
package co.eldador.app.tasks;

import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.SuccessResponse;
import co.eldador.app.utilities.DummyBody;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class ProjectReportTask implements AsyncExecutor.RunnableEx {

    private static final String TAG = "ProjectReportTask";

    public class ProjectReportEvent {

        SuccessResponse mResponse;

        public ProjectReportEvent(SuccessResponse response) {
            mResponse = response;
        }

        public SuccessResponse getResponse() {
            return mResponse;
        }
    }

    public static class ProjectReportExceptionEvent extends GenericTask.ExceptionEvent {

        public ProjectReportExceptionEvent(Throwable e) {
            super(e);
        }
    }

    private final String mProjectId;

    public ProjectReportTask(String projectId) {
        mProjectId = projectId;
    }

    @Override
    public void run() throws Exception {

        ProjectService service = RestAPIFactory.create(ProjectService.class);
        // The response is passed on as returned, without checking it for null.
        SuccessResponse response = service.generateReport(mProjectId, new DummyBody());
        EventBus.getDefault().post(new ProjectReportEvent(response));
    }

}
