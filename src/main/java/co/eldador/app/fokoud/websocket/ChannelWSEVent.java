/*
 * Applies a channel update pushed over the websocket to the local content-provider store on a
 * background thread, then notifies subscribers. The channel is converted and upserted first, and
 * each listed user's read checkpoint is written next. ChannelUpdatedEvent is posted only after
 * that, so listeners that reload from the store see the new data.
 */
package co.eldador.app.fokoud.websocket;

import android.content.Context;

import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.ReadCheckpoint;
import co.eldador.app.events.channel.ChannelUpdatedEvent;
import co.eldador.app.fokoud.models.Channel;
import co.eldador.app.fokoud.models.User;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.UUID;

public class ChannelWSEVent {
    private final Channel data;

    public ChannelWSEVent(Channel e) {
        this.data = e;
    }

    public static void handleMessage(Gson g, String m, Context context) {

        AsyncExecutor.RunnableEx r = new AsyncExecutor.RunnableEx() {
            @Override
            public void run() throws Exception {
                ChannelWSEVent message = g.fromJson(m, ChannelWSEVent.class);

                co.eldador.app.dao.Channel channel = FokoudModelConverter.toDAOChannel(message.data);
                channel.insertOrUpdate(context.getContentResolver());

                // Checkpoints are written only when the payload lists users; otherwise only the
                // channel row changes.
                if (message.data.getDmUserInfos() != null) {

                    for (User user : message.data.getDmUserInfos()) {

                        ReadCheckpoint checkpoint = new ReadCheckpoint();
                        // Each checkpoint row gets a fresh random id, tied to the channel and user
                        // by the fields set below.
                        checkpoint.setId(UUID.randomUUID().toString());
                        checkpoint.setChannelId(message.data.getId());
                        checkpoint.setUserId(user.getId());
                        checkpoint.setReadCheckpoint(user.getReadCheckpointAt());

                        checkpoint.insertOrUpdate(context.getContentResolver());
                    }
                }
                EventBus.getDefault().post(new ChannelUpdatedEvent(channel));
            }
        };
        AsyncExecutor.builder().build().execute(r);
    }
}
