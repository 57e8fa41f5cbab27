/*
 * Carries the outcome of an auto-login request. The constructor that is used fixes the state: a
 * success holds the response adapter with a null error, and a failure holds the RetrofitError with
 * a null adapter. Check isSuccess before reading either getter.
 */
package co.eldador.app.newLayout.autoLogin;

import co.eldador.app.network.autoLogin.AutoLoginResponseAdapter;

import retrofit.RetrofitError;

public class AutoLoginCompleted {
    private final AutoLoginResponseAdapter mAutoLoginResponseAdapter;
    private final boolean mIsSuccess;
    private final RetrofitError mRetrofitError;

    public AutoLoginCompleted(AutoLoginResponseAdapter autoLoginResponseAdapter) {
        mAutoLoginResponseAdapter = autoLoginResponseAdapter;
        mRetrofitError = null;
        mIsSuccess = true;
    }

    public AutoLoginCompleted(RetrofitError retrofitError) {
        mAutoLoginResponseAdapter = null;
        mRetrofitError = retrofitError;
        mIsSuccess = false;
    }

    public AutoLoginResponseAdapter getAutoLoginResponseAdapter() {
        return mAutoLoginResponseAdapter;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public RetrofitError getRetrofitErrorResponse() {
        return mRetrofitError;
    }
}
