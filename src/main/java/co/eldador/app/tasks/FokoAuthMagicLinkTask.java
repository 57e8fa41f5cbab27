/*
 * Asks the server to send a magic login link for the session's current user, with a new DummyBody
 * as the request body, and reports the result as CompleteEvent. A RetrofitError whose body parses
 * into an ErrorResponse with an error becomes a failure event; any other failure is rethrown to
 * the AsyncExecutor.
 */
package co.eldador.app.tasks;

import co.eldador.app.FokoSession;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.ErrorResponse;
import co.eldador.app.network.authenticate.AuthService;
import co.eldador.app.utilities.DummyBody;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import retrofit.RetrofitError;

public class FokoAuthMagicLinkTask implements AsyncExecutor.RunnableEx {

    @Override
    public void run() throws Exception {
        AuthService service =
                RestAPIFactory.create(AuthService.class);

        try {
            // The user id is read from FokoSession at run time, so a current user must be set
            // before the task runs.
            service.sendMagicLink(FokoSession.getInstance().getCurrentUserId(),new DummyBody());
            EventBus.getDefault().post(new CompleteEvent());
        } catch (RetrofitError error) {
            ErrorResponse errorResponse = ErrorResponse.buildFromError(error);
            if (errorResponse != null && errorResponse.getError() != null) {
                EventBus.getDefault().post(new CompleteEvent(errorResponse));
            } else {
                throw error;
            }
        }
    }

    /**
     * Carries no payload on success; on failure getErrorResponse holds the parsed server error,
     * and isSuccess distinguishes the two.
     */
    public class CompleteEvent {
        private final boolean mIsSuccess;
        private ErrorResponse mErrorResponse = null;

        public CompleteEvent() {
            mIsSuccess = true;
        }

        public CompleteEvent(ErrorResponse errorResponse) {
            mErrorResponse = errorResponse;
            mIsSuccess = false;
        }

        public boolean isSuccess() {
            return mIsSuccess;
        }
       
        public ErrorResponse getErrorResponse() {
            return mErrorResponse;
        }
    }
}
