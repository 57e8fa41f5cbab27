/*
 * Selects a channel. If it is already the current channel, a checkpoint command runs for it;
 * otherwise it becomes the session's current channel. In both cases ChannelSelectedEvent is posted
 * afterwards.
 */
package co.eldador.app.commands.channel;

import android.content.Context;

import co.eldador.app.FokoSession;
import co.eldador.app.commands.Command;
import co.eldador.app.commands.Invoker;
import co.eldador.app.dao.Channel;
import co.eldador.app.events.channel.ChannelSelectedEvent;

import de.greenrobot.event.EventBus;

public class ChannelSelectCommand implements Command {

    Context mContext;
    Channel mChannel;

    public ChannelSelectCommand(Context context, Channel channel) {
        mContext = context;
        mChannel = channel;
    }

    @Override
    public void execute() {

        // If reselected, update checkpoint
        if (FokoSession.getInstance().getCurrentChannelId().equals(mChannel.getId())) {
            Invoker.storeAndExecute(new ChannelCheckpointCommand(mContext, mChannel.getId()));
        } else {
            FokoSession.getInstance().setCurrentChannelId(mChannel.getId());
        }

        EventBus.getDefault().post(new ChannelSelectedEvent(mChannel));

    }

}
