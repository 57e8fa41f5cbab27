/*
 * Adapts a Channel for the list row: it passes the name through, combines two activity flags into
 * one unread flag, and lists the member ids without the signed-in user.
 */
package co.eldador.app.newLayout.dmList.viewholders;

import co.eldador.app.FokoSession;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.FokoudModelConverter;

import java.util.List;

public class DMListItemViewModel implements DMListItemViewModelProtocol {
    private final Channel mChannel;

    public DMListItemViewModel(Channel channel) {
        this.mChannel = channel;
    }

    @Override
    public Channel getChannel() {
        return mChannel;
    }

    @Override
    public String getChannelName() {
        return mChannel.getName();
    }

    @Override
    public boolean getHasNewActivity() {
        // Priority activity also counts as new, so either flag makes the row bold.
        return mChannel.getHasNewActivity() || mChannel.getHasPriorityActivity();
    }

    @Override
    public List<String> otherDMMemberIds() {
        // remove drops only the first matching id; the row uses the resulting list for its avatar.
        List<String> list = FokoudModelConverter.toFokoudList(mChannel.getDmMemberIds());
        list.remove(FokoSession.getInstance().getCurrentUserId());
        return list;
    }
}
