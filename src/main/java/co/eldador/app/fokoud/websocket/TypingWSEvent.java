/*
 * Wraps typing data for the websocket; incoming JSON is parsed into this class and reposted on the
 * EventBus only when it carries data.
 */
package co.eldador.app.fokoud.websocket;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

public class TypingWSEvent {

    private final String type = "typing";
    private static final String TAG = "TypingWSEvent";
    public TypingData data;

    public TypingWSEvent(TypingData t) {
        this.data = t;
    }

    public static void handleMessage(Gson g, String m) {
        final TypingWSEvent message = g.fromJson(m, TypingWSEvent.class);
        if (message.data != null) {
            EventBus.getDefault().post(message);
        }
    }
}
