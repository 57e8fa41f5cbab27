/*
 * Row data contract that DMListItemViewHolder casts to for the channel, title, unread flag and
 * other member ids.
 */
package co.eldador.app.newLayout.dmList.viewholders;

import co.eldador.app.dao.Channel;

import java.util.List;

interface DMListItemViewModelProtocol {
    Channel getChannel();

    String getChannelName();

    boolean getHasNewActivity();

    List<String> otherDMMemberIds();
}
