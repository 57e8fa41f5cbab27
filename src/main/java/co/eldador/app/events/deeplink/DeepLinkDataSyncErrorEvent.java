/*
 * Pairs a deep link with the exception its data sync raised. Both fields are final, set once by
 * the constructor and exposed through getters.
 */
package co.eldador.app.events.deeplink;

import co.eldador.app.deeplink.DeepLink;

/**
 * A deeplink has failed data sync
 */
public class DeepLinkDataSyncErrorEvent
{
    private final DeepLink mDeepLink;
    private final Exception mException;

    public DeepLinkDataSyncErrorEvent(DeepLink deepLink, Exception exception)
    {
        mDeepLink = deepLink;
        mException = exception;
    }

    public DeepLink getDeepLink()
    {
        return mDeepLink;
    }

    public Exception getException()
    {
        return mException;
    }
}
