/*
 * Derives a post header's display data from the Post held by PostCardViewModel: the owner, the
 * owner's name (empty when there is no owner), the owner id, a formatted posting time and whether
 * the post was edited. Each getter reads the post again; nothing is cached.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.User;
import co.eldador.app.utilities.DateUtils;

import java.util.Date;

public class PostHeaderViewModel extends PostCardViewModel implements PostHeaderViewModelProtocol {
    public PostHeaderViewModel(Post post, FokoTypes.ViewSource viewSource) {
        super(post, viewSource);
    }

    @Override
    public User getOwner() {
        return mPost.getOwner();
    }

    @Override
    public String getOwnerName() {
        // Empty string when the post has no owner.
        return mPost.getOwner() != null  ? mPost.getOwner().getFullName() : "" ;
    }

    @Override
    public String getOwnerId() {
        return mPost.getOwnerId();
    }

    @Override
    public String getPostCreatedDate() {
        // The shown time uses the ready-at-or-created-at date, while isPostEdited compares against
        // the plain creation date.
        Date createdAt = mPost.getReadyAtOrCreatedAt();
        String dateCreated = DateUtils.getTimePosted(createdAt);
        return dateCreated;
    }

    @Override
    public boolean isPostEdited() {
        Date editedAt = mPost.getEditedAt();
        Date createdAt = mPost.getCreatedAt();
        // Edited only when editedAt is set and strictly later than createdAt: created 10:00,
        // edited 10:00 gives false, edited 10:05 gives true; createdAt must be non-null once
        // editedAt is set, because Date.after throws NullPointerException on null.
        return editedAt != null && editedAt.after(createdAt);
    }

}
