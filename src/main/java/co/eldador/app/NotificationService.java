/*
 * Turns incoming push data messages into grouped system notifications that open DispatchActivity
 * on the message's link. The link becomes a deep link, and its notification id keys a static map
 * of alert texts. Each new alert goes to the front of its list, and the whole list is rebuilt into
 * one inbox-style notification posted with that id as the tag and 0 as the id. The static clear
 * methods remove both the shown notification and the stored alerts, and they share the class lock
 * with the insert path. The notification manager is stored only when the service is created, so
 * clearing before then only empties the map.
 */
package co.eldador.app;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import co.eldador.app.deeplink.DeepLink;
import co.eldador.app.newLayout.DispatchActivity;
import co.eldador.app.utilities.Logger;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationService extends FirebaseMessagingService {
    public static final String TAG = NotificationService.class.getSimpleName();

    private static final String ALERT = "alert";
    private static final String LINK = "link";

    /**
     * Alert texts per notification id, newest first. The map is static, so it is shared by every
     * service instance in the process and can be reached from the static clear methods. It is
     * guarded by the NotificationService class lock.
     */
    private static final HashMap<String, List<String>> mAlertMap = new HashMap<>();
    private static NotificationManager mNotificationManager = null;

    private NotificationChannel mNotificationChannel;
    private static final String NOTIFICATION_CHANNEL_NAME = "Foko";

    /**
     * Cancels every notification this app has posted, not only the ones built here, and drops all
     * stored alerts.
     */
    public static synchronized void clearNotifications() {
        mAlertMap.clear();
        if(mNotificationManager != null) mNotificationManager.cancelAll();
    }

    /**
     * Cancels tag "post:" plus the id with id 0, matching the notify call, so it only hits a
     * notification whose deep link produced that same key; for example, postId "42" cancels tag
     * "post:42".
     */
    public static synchronized void clearPostNotifications(final String postId) {
        if(mNotificationManager != null) mNotificationManager.cancel("post:"+postId, 0);
        mAlertMap.remove("post:"+postId);
    }

    /**
     * Works like clearPostNotifications, but with the "channel:" prefix.
     */
    public static synchronized void clearChannelNotifications(final String channelId) {
        if(mNotificationManager != null) mNotificationManager.cancel("channel:"+channelId, 0);
        mAlertMap.remove("channel:"+channelId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the Notification Manager
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();

        // A message with no data entries posts nothing.
        Map<String, String> data = remoteMessage.getData();
        if(data == null || data.isEmpty()) {
            return;
        }
        addNotification(data);
        Logger.i(TAG, "Received: " + data.toString());
    }

    /**
     * Needs both the alert and link keys. A missing key, a link that yields no deep link, or an
     * alert already stored under the same id each leave the notifications unchanged.
     */
    private synchronized void addNotification(Map<String, String> data) {
        if(data.get(ALERT) == null || data.get(LINK) == null) {
            return;
        }

        String alert = data.get(ALERT).toString();
        String link = data.get(LINK).toString();

        DeepLink deepLink = DeepLink.create(link);
        if(deepLink != null) synchronized (NotificationService.class) {
            String notificationId = null;
            try {
                notificationId = deepLink.getNotificationId(getContentResolver());

                // Example: with ["B", "A"] stored, a new alert "C" gives ["C", "B", "A"], so the
                // newest alert becomes the content text; a repeated "B" returns before any notify.
                if(mAlertMap.containsKey(notificationId)) {
                    List<String> list = mAlertMap.get(notificationId);
                    if(!list.contains(alert)) {
                        list.add(0, alert);
                    } else {
                        return;
                    }
                } else {
                    // The map is updated before the title lookup and the build. If either throws,
                    // the alert is removed from the map again.
                    List<String> list = new ArrayList<>();
                    list.add(alert);
                    mAlertMap.put(notificationId, list);
                }

                String title = deepLink.getNotificationTitle(getContentResolver());

                Notification notification = buildNotification(notificationId, title, link);
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Posting again with the same tag and id 0 replaces the notification already shown
                // instead of adding another.
                notificationManager.notify(notificationId, 0, notification);
            } catch(Exception e) {
                Log.e(TAG, "requestSyncThenSendNotification", e);
                List<String> stored = notificationId == null ? null : mAlertMap.get(notificationId);
                if(stored != null) {
                    stored.remove(alert);
                    if(stored.isEmpty()) mAlertMap.remove(notificationId);
                }
            }
        }

    }

    private Notification buildNotification(String notificationId, String title, String link) {
        // The caller has just stored at least one alert under this id, so get(0) exists.
        List<String> alertList = mAlertMap.get(notificationId);

        NotificationCompat.Builder builder = commonNotification(alertList.get(0));

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        // Shows at most four alerts, then one summary line with the count left over. Example: six
        // alerts give four lines plus notification_more with 2; exactly four alerts give four
        // lines and no summary, because the loop ends before the check.
        int numLines = 0;
        for (String alert : alertList) {
            if (numLines == 4) {
                int moreLines = alertList.size() - numLines;
                inboxStyle.addLine(getResources().getString(R.string.notification_more, moreLines));
                break;
            }
            inboxStyle.addLine(alert);
            numLines++;
        }
        builder.setStyle(inboxStyle);
        // An empty title keeps the app-name title set in commonNotification.
        if(!title.isEmpty()) builder.setContentTitle(title);

        Intent notificationIntent = new Intent(this, DispatchActivity.class);
        notificationIntent.setAction(Intent.ACTION_VIEW);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        notificationIntent.setData(Uri.parse(link));
        // The link goes to DispatchActivity as ACTION_VIEW data. CLEAR_TOP with SINGLE_TOP reuses
        // an instance already on the stack, and FLAG_ONE_SHOT lets the intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        builder.setContentIntent(pendingIntent);

        return builder.build();
    }

    private NotificationCompat.Builder commonNotification(String alert) {
        Resources res = getResources();
        // All notifications share one group key and high priority. setOnlyAlertOnce keeps an
        // update to a notification already shown from sounding again.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, alert)
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .setGroup("FOKO")
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setColor(res.getColor(R.color.primary))
                        .setContentTitle(res.getString(R.string.app_name))
                        .setContentText(alert)
                        .setLights(res.getColor(R.color.accent), 3000, 3000);

        // On Android version 8 and up, we need to use a NotificationChannel to set the importance of our notifications.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 on, the channel id given to the builder is replaced by the created
            // channel's id; earlier versions use the priority set above instead.
            createAssignNotificationChannel(builder);
        }

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        return builder;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createAssignNotificationChannel(NotificationCompat.Builder builder) { // Android 8.0 and up
        // The channel is made once per service instance. Creating a channel whose id already
        // exists does not change its importance, so IMPORTANCE_HIGH only takes effect the first
        // time the channel reaches the system.
        if (mNotificationChannel == null) { // Time to create one
            String name = "com.workforcesoftware.wfx";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            mNotificationChannel = new NotificationChannel(name, NOTIFICATION_CHANNEL_NAME, importance);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mNotificationChannel); // Create in system settings
        }
        builder.setChannelId(mNotificationChannel.getId());
    }
}
