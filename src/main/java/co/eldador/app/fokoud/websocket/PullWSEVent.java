/*
 * Throttles badge refreshes triggered by websocket pull messages for the community the session is
 * in. Messages with no community id, or for another community, are dropped. The channel-checkpoint
 * and task-badge actions each keep their own last-processed time in static fields, so the throttle
 * spans every message in the process.
 */
package co.eldador.app.fokoud.websocket;

import co.eldador.app.BadgeData;
import co.eldador.app.FokoSession;
import co.eldador.app.utilities.DateUtils;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Calendar;
import java.util.Date;

public class PullWSEVent {

    private static Date mChannelEventLastProcessedTime;
    private static Date mTaskEventLastProcessedTime;

    public static void handleMessage(WebSocketsService.WebSocketMessage message) {

        // The payload is read as Gson's generic map, so the cast requires data to have been parsed
        // into a LinkedTreeMap.
        String communityId = (String) ((LinkedTreeMap) message.data).get("communityId");

        if (communityId == null) {
            return;
        }

        // Only process update when the user is currently in that community
        if (!FokoSession.getInstance().getCurrentCommunityId().equals(communityId)) {
            return;
        }

        switch (message.getAction()) {
            // At most one refresh per 60 seconds: after processing at 0 s, a message at 30 s is
            // ignored, while one at 65 s refreshes and resets the clock.
            case CHANNEL_CHECKPOINT:
                // prevent processing more than once per minute
                if (mChannelEventLastProcessedTime == null ||
                        DateUtils.getDifferenceFromCurrentTimeInSeconds(mChannelEventLastProcessedTime) >= 60) {

                    mChannelEventLastProcessedTime = Calendar.getInstance().getTime();
                    BadgeData.requestBadgeData(true, true, false);
                }
                break;
            case TASK_BADGES_UPDATE:
                if (mTaskEventLastProcessedTime == null ||
                        DateUtils.getDifferenceFromCurrentTimeInSeconds(mTaskEventLastProcessedTime) >= 60) {

                    mTaskEventLastProcessedTime = Calendar.getInstance().getTime();

                    // Update the task badge
                    BadgeData.requestBadgeData(false, false, true);
                }
                break;
        }
    }

}
