/*
 * Runnable for EventBus's AsyncExecutor that calls the deep link's syncData with the stored
 * context; the nested event type wraps a Throwable as a GenericTask exception event.
 */
package co.eldador.app.tasks;

import android.content.Context;

import co.eldador.app.deeplink.DeepLink;

import de.greenrobot.event.util.AsyncExecutor;

public class DeepLinkDataSyncTask implements AsyncExecutor.RunnableEx {
    private final DeepLink mDeepLink;
    private final Context mContext;

    public DeepLinkDataSyncTask(Context context, DeepLink deepLink) {
        mContext = context;
        mDeepLink = deepLink;
    }
    @Override
    public void run() throws Exception {
        mDeepLink.syncData(mContext);
    }

    public static class DeepLinkDataSyncExceptionEvent extends GenericTask.ExceptionEvent {
        public DeepLinkDataSyncExceptionEvent(Throwable t) {
            super(t);
        }
    }
}
