/*
 * Asks the server to generate a PDF for one project, sending a DummyBody as the request body, and
 * posts the server's response in a ProjectPDFEvent. Nothing is stored locally. An exception from
 * the call propagates out of run, and no event is posted.
 */
package co.eldador.app.tasks;

import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.SuccessResponse;
import co.eldador.app.utilities.DummyBody;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class ProjectPDFTask implements AsyncExecutor.RunnableEx {

    private static final String TAG = "ProjectPDFTask";

    public class ProjectPDFEvent {

        SuccessResponse mResponse;

        public ProjectPDFEvent(SuccessResponse response) {
            mResponse = response;
        }

        public SuccessResponse getResponse() {
            return mResponse;
        }
    }

    public static class ProjectPDFExceptionEvent extends GenericTask.ExceptionEvent {

        public ProjectPDFExceptionEvent(Throwable e) {
            super(e);
        }
    }

    private final String mProjectId;

    public ProjectPDFTask(String projectId) {
        mProjectId = projectId;
    }

    @Override
    public void run() throws Exception {

        ProjectService service = RestAPIFactory.create(ProjectService.class);
        // The response is passed on as returned, without checking it for null.
        SuccessResponse response = service.generatePDF(mProjectId, new DummyBody());
        EventBus.getDefault().post(new ProjectPDFEvent(response));
    }

}
