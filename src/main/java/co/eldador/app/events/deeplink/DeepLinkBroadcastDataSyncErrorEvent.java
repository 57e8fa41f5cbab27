/*
 * Carries a deep link together with the exception from its failed data sync. Both fields are
 * final, set once by the constructor and read through two getters.
 */
package co.eldador.app.events.deeplink;

import co.eldador.app.deeplink.DeepLink;

/**
 * A deeplink has failed data sync
 */
public class DeepLinkBroadcastDataSyncErrorEvent
{
    private final DeepLink mDeepLink;
    /**
     * The constructor stores whatever exception it is given and does no null check.
     */
    private final Exception mException;

    public DeepLinkBroadcastDataSyncErrorEvent(DeepLink deepLink, Exception exception)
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
