/*
 * Turns a broadcast websocket message into app events. The JSON gives only ids and an action, so
 * the full broadcast is fetched over the network first. When the fetch succeeds, the action
 * string, compared against FokoTypes.BroadcastWSAction names, chooses which event is posted on the
 * EventBus and whether badge counts are refreshed.
 */
package co.eldador.app.fokoud.websocket;

import co.eldador.app.BadgeData;
import co.eldador.app.FokoTypes;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.broadcast.BroadcastNetworkController;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.network.broadcast.model.BroadcastWSResponse;
import co.eldador.app.newLayout.broadcast.events.BroadcastAudienceUpdatedEvent;
import co.eldador.app.newLayout.broadcast.events.BroadcastCreatedEvent;
import co.eldador.app.newLayout.broadcast.events.BroadcastUpdatedEvent;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

public class BroadcastWSEvent {

    public BroadcastWSResponse data;
    public String action;

    public BroadcastWSEvent(BroadcastWSResponse e) {
        this.data = e;
    }

    /**
     * Parses the raw message and passes its ids and action on, and no event is posted until the
     * network fetch succeeds.
     */
    public static void handleMessage(Gson g, String m) {
        final BroadcastWSEvent message = g.fromJson(m, BroadcastWSEvent.class);

        getBroadcastMessage(message.data, message.action);
    }

    private static void getBroadcastMessage(BroadcastWSResponse data, String action) {

        // The action is captured by the completion callback and is only checked once the fetched
        // message arrives.
        BroadcastNetworkController.getBroadcastMessage(data.getOrganizationId(), data.getBroadcastId(), new NetworkCompletion<BroadcastMessage>() {

            @Override
            protected void handleSuccess(BroadcastMessage message) {

                // Create and audience-updated also request a badge refresh with only the first
                // flag set, while an action matching none of the three names posts nothing.
                if (FokoTypes.BroadcastWSAction.CREATE.equalsName(action)) {

                    EventBus.getDefault().post(new BroadcastCreatedEvent(message));

                    BadgeData.requestBadgeData(true, false, false);
                }
                else if (FokoTypes.BroadcastWSAction.UPDATED.equalsName(action)) {
                    EventBus.getDefault().post(new BroadcastUpdatedEvent(message));
                }
                else if (FokoTypes.BroadcastWSAction.AUDIENCE_UPDATED.equalsName(action)) {
                    EventBus.getDefault().post(new BroadcastAudienceUpdatedEvent(message));
                    BadgeData.requestBadgeData(true, false, false);
                }

            }

            @Override
            protected void handleError(Throwable error) {

            }
        });
    }

}
