/*
 * Package-private contract through which PostHeaderViewHolder reads the owner, owner name and id,
 * posting time and edited flag.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.dao.User;

interface PostHeaderViewModelProtocol {
    User getOwner();
    String getOwnerName();
    String getOwnerId();
    String getPostCreatedDate();
    boolean isPostEdited();
}
