/*
 * Adds the task to the post and source held by PostCardViewModel; the note, numeric and
 * text-result models read their result step through getTask.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.PostMetaTask;

public class TaskItemViewModel extends PostCardViewModel {

    private final PostMetaTask mPostMetaTask;

    public TaskItemViewModel(Post post, PostMetaTask task, FokoTypes.ViewSource postSource) {
        super(post, postSource);
        mPostMetaTask = task;
    }

    public PostMetaTask getTask() {
        return mPostMetaTask;
    }
}
