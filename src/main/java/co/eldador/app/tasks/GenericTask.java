/*
 * Shared error types for the tasks: Error and ErrorResponse mirror an error body returned by the
 * server, and ExceptionEvent wraps any throwable, logs it when constructed and parses a server
 * error body from it on demand.
 */
package co.eldador.app.tasks;

import android.util.Log;

import co.eldador.app.utilities.Logger;

import retrofit.RetrofitError;

public class GenericTask {
    protected static final String TAG = "Generic Exception";


    public static class Error {
        /**
         * 413 is the HTTP status for a request payload that is too large.
         */
        private static final int FILE_TOO_LARGE= 413;
        /**
         * The placeholder defaults remain whenever the parsed body omits a field.
         */
        public String name = "<uninitialized-name>";
        public String message = "<uninitialized-message>";
        public String code = "<uninitialized-code>";
        public int statusCode = 0;

        public boolean isFileTooLargeError() {
            return statusCode == Error.FILE_TOO_LARGE;
        }

    }

    public static class ErrorResponse {
        public Error error = new Error();

        /**
         * Returns null instead of throwing when the body cannot be converted to ErrorResponse; the
         * parse failure is only logged.
         */
        public static ErrorResponse buildFromError(RetrofitError error) {
            ErrorResponse errorResponse = null;
            try {
                errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
            } catch (Exception e) {
                Log.d(TAG, "could not parse error", e);
            }

            return errorResponse;
        }
    }

    public static class ExceptionEvent {
        private final Throwable error;

        public ExceptionEvent(Throwable error) {
            this.error = error;
            // Logging happens in the constructor, so every exception event is logged once, under
            // the concrete subclass name, as soon as it is created.
            Logger.e(this.getClass().getCanonicalName(), error);
        }

        public Throwable getError() {
            return error;
        }

        public void printMessage() {
            // The cast means this method expects the wrapped throwable to be a RetrofitError with
            // a parseable body.
            ErrorResponse response = ErrorResponse.buildFromError((RetrofitError) error);
            Logger.i("ExceptionEvent", String.format("Error Code: %d, Message: %s", response.error.statusCode, response.error.message));
        }

        /**
         * Parses the body again on each call; a null or non-Retrofit throwable yields null.
         */
        public ErrorResponse getErrorResponse() {
            ErrorResponse ret = null;
            if (error != null) {
                if (error instanceof RetrofitError) {
                    ret = ErrorResponse.buildFromError((RetrofitError) error);
                }
            }
            return ret;
        }

        /**
         * Each getErrorResponse call re-parses the body, so this check may parse it up to three
         * times.
         */
        public boolean hasErrorMessage() {
            return getErrorResponse() != null && getErrorResponse().error != null && getErrorResponse().error.message != null;
        }

        /**
         * Meant to be called after hasErrorMessage returns true, since it dereferences the parsed
         * response without checks.
         */
        public String getErrorMessage() {
            return getErrorResponse().error.message;
        }
    }

}
