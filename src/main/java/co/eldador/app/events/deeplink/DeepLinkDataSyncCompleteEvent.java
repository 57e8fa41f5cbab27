/*
 * Carries the deep link whose data sync finished. The final field is set once in the constructor
 * and only read afterward.
 */
package co.eldador.app.events.deeplink;

import co.eldador.app.deeplink.DeepLink;

/**
 * A deeplink has successfully data synced
 */
public class DeepLinkDataSyncCompleteEvent
{
    private final DeepLink mDeepLink;

    public DeepLinkDataSyncCompleteEvent(DeepLink deepLink)
    {
        mDeepLink = deepLink;
    }

    public DeepLink getDeepLink()
    {
        return mDeepLink;
    }
}
