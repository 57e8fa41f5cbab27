/*
 * Post card data object for task action rows, adding nothing beyond its base and an empty marker
 * interface.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;

public class TaskItemActionViewModel extends PostCardViewModel implements TaskItemActionViewModelProtocol {
    public TaskItemActionViewModel(Post post, FokoTypes.ViewSource viewSource) {
        super(post, viewSource);
    }
}
