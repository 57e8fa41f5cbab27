/*
 * Wraps a value with a load state and, if one was given, an error summary. For a Retrofit error
 * that has a response, ErrorData keeps the HTTP status and reason. Otherwise, or when the reason
 * is null, it clears the code and uses the throwable's message.
 */
package co.eldador.app;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class FokoLiveData<T> {

    public enum State {
        LOADING,
        READY,
        ERROR
    };

    public T mData;
    public ErrorData mError;
    public State mState;

    public FokoLiveData(T data, Throwable error, State state) {
        mData = data;
        // A null error leaves mError null, so readers must check it before use.
        if (error != null) {
            mError = new ErrorData(error);
        }
        mState = state;
    }

    public static class ErrorData {
        public String mErrorType;
        public String mErrorCode;
        public String mErrorMessage;

        public ErrorData(Throwable th) {
            mErrorType = th.getClass().getSimpleName();
            if (th instanceof RetrofitError) {
                Response response = ((RetrofitError) th).getResponse();
                if (response != null) {
                    mErrorCode = String.valueOf(response.getStatus());
                    mErrorMessage = response.getReason();
                }
            }
            // Example: a response with status 404 and reason Not Found keeps code 404, while a
            // failure with no response gives code null and the exception's message.
            if (mErrorMessage == null) {
                mErrorCode = null;
                mErrorMessage = th.getMessage();
            }
        }
    }
}
