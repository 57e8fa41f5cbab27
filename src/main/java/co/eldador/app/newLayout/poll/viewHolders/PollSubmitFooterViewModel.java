/*
 * A view model for the poll submit footer that holds a post and the source it is viewed from, and
 * adds nothing to the post card model.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewModel;

public class PollSubmitFooterViewModel extends PostCardViewModel {
    public PollSubmitFooterViewModel(Post post, FokoTypes.ViewSource viewSource) {
        super(post, viewSource);
    }
}
