/*
 * View model for a skipped task card; it holds only the post and source kept by PostCardViewModel.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;

public class TaskItemSkippedViewModel extends PostCardViewModel implements TaskItemActionViewModelProtocol {

    public TaskItemSkippedViewModel(Post post, FokoTypes.ViewSource postSource) {
        super(post, postSource);
    }
}
