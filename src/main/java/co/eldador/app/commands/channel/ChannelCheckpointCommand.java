/*
 * The work runs on a thread from a freshly built AsyncExecutor, so execute() returns before any
 * notification is cleared or any checkpoint is sent.
 */
package co.eldador.app.commands.channel;

import android.content.Context;

import co.eldador.app.NotificationService;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.Channel;

import de.greenrobot.event.util.AsyncExecutor;

/**
 * Clears the channel's notifications and sends a checkpoint for it.
 */
public class ChannelCheckpointCommand implements Command {

    private final Context mContext;
    private final String mChannelId;

    public ChannelCheckpointCommand(Context context, String channelId) {
        mContext = context;
        mChannelId = channelId;
    }

    @Override
    public void execute() {

        AsyncExecutor asyncExecutor = AsyncExecutor.builder().build();
        asyncExecutor.execute(
                () -> {

                    NotificationService.clearChannelNotifications(mChannelId);

                    Channel channel = Channel.getChannelWithId(mChannelId, mContext.getContentResolver());

                    // Notifications are cleared even when the id matches no stored channel; only
                    // the checkpoint is skipped in that case.
                    if (channel != null) {
                        channel.sendCheckpoint(mContext);
                    }
                }
        );
    }
}
