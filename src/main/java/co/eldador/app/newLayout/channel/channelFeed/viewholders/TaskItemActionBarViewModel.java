/*
 * Supplies the comment count text for a task item's action bar, taken from the wrapped post.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.PostMetaTask;

public class TaskItemActionBarViewModel extends TaskItemViewModel implements TaskItemActionBarViewModelProtocol {
    public TaskItemActionBarViewModel(Post post, PostMetaTask task, FokoTypes.ViewSource viewSource) {
        super(post, task, viewSource);
    }

    @Override
    public String getCommentCountText() {
        String returns = "";
        // A count of zero or below yields an empty string, so no "0" is shown, while a count of 5
        // yields "5".
        if(mPost.getCommentCount() > 0 ) {
            returns = String.valueOf(mPost.getCommentCount());
        }
        return returns;
    }
}
