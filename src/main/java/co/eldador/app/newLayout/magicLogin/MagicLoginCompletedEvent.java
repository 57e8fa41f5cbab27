/*
 * Carries the outcome of a magic login request as an event: one constructor records a successful
 * authenticate response, the other a Retrofit failure, and isSuccess tells a subscriber which of
 * the two getters holds a value.
 */
package co.eldador.app.newLayout.magicLogin;

import co.eldador.app.network.authenticate.response.adapter.AuthenticateResponseAdapter;

import retrofit.RetrofitError;

public class MagicLoginCompletedEvent {

    private final AuthenticateResponseAdapter mAuthenticateResponseAdapter;
    private final RetrofitError mRetrofitError;
    /**
     * Fixed by the chosen constructor, so true means the error getter returns null and false means
     * the response getter does.
     */
    private final boolean mIsSuccess;

    public MagicLoginCompletedEvent(AuthenticateResponseAdapter authenticateResponseAdapter) {
        this.mAuthenticateResponseAdapter = authenticateResponseAdapter;
        this.mRetrofitError = null;
        this.mIsSuccess = true;
    }

    public MagicLoginCompletedEvent(RetrofitError retrofitError) {
        this.mAuthenticateResponseAdapter = null;
        this.mRetrofitError = retrofitError;
        this.mIsSuccess = false;
    }

    public AuthenticateResponseAdapter getAuthenticateResponseAdapter() {
        return mAuthenticateResponseAdapter;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public RetrofitError getRetrofitErrorResponse(){
        return mRetrofitError;
    }
}
