/*
 * Runs the queued file and post uploads on a background thread whenever the service is started.
 * start and stop send intents through the application context. Each start queues one message to a
 * handler on a dedicated thread, which processes files and then posts, so passes never overlap and
 * run in start order.
 */
package co.eldador.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import co.eldador.app.dao.QueueUploadFile;
import co.eldador.app.dao.QueueUploadPost;

public class UploadService extends Service {
    private ServiceHandler mServiceHandler;

    /**
     * Starts processing the queued file and post uploads.
     */
    public static void start() {
        FokoApplication.getContext().startService(getUploadServiceIntent());
    }

    /**
     * Stops the upload service.
     */
    public static void stop() {
        FokoApplication.getContext().stopService(getUploadServiceIntent());
    }

    private static Intent getUploadServiceIntent() {
        return new Intent(FokoApplication.getContext(), UploadService.class);
    }

    @Override
    public void onCreate() {
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_AUDIO);
        thread.start();
        mServiceHandler = new ServiceHandler(thread.getLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);
        // If the process is killed before the service stops, the system restarts it and redelivers
        // the start intent, which triggers another pass.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private final class ServiceHandler extends Handler {

        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.getData() != null) {
                Context context = getApplicationContext();
                // An IllegalStateException from either step ends the pass quietly and leaves the
                // remaining work for the next start.
                try {
                    QueueUploadFile.processQueuedFiles(context);
                    QueueUploadPost.processQueuedPosts(context);
                } catch (IllegalStateException e) {
                    // Ignored
                }
            }
        }
    }
}
