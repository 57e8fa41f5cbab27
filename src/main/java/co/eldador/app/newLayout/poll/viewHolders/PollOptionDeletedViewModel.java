/*
 * Model for the deleted-option row, holding just the post and view source that PostCardViewModel
 * keeps.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewModel;

public class PollOptionDeletedViewModel extends PostCardViewModel {

    public PollOptionDeletedViewModel(Post post, FokoTypes.ViewSource postSource) {
        super(post, postSource);

    }

}
