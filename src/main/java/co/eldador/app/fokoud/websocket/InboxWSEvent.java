/*
 * Handles an inbox item pushed over the websocket off the calling thread. An unread item sets the
 * current community's unread-inbox flag, and every item is then forwarded as an InboxEvent.
 */
package co.eldador.app.fokoud.websocket;

import android.content.Context;

import co.eldador.app.FokoSession;
import co.eldador.app.events.inbox.InboxEvent;
import co.eldador.app.fokoud.models.InboxItem;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class InboxWSEvent {
    private final InboxItem data;

    public InboxWSEvent(InboxItem e) {
        this.data = e;
    }

    public static void handleMessage(Gson g, String m, Context context) {
        AsyncExecutor.RunnableEx r = new AsyncExecutor.RunnableEx() {
            @Override
            public void run() throws Exception {
                InboxWSEvent message = g.fromJson(m, InboxWSEvent.class);

                // A read item leaves the flag as it is, since this path only ever sets it to true.
                if (!message.data.hasBeenRead()) {
                    FokoSession.getInstance().getCurrentCommunity().updateHasUnreadInboxItems(true);
                }

                EventBus.getDefault().post(new InboxEvent(message.data));
            }
        };
        AsyncExecutor.builder().build().execute(r);
    }
}
