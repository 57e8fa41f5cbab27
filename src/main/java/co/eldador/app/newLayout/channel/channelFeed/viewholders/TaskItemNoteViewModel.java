/*
 * Supplies the note text for a task card from the task's result step, on top of the post, task and
 * source held by TaskItemViewModel.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.PostMetaTask;

public class TaskItemNoteViewModel extends TaskItemViewModel implements TaskItemNoteViewModelProtocol {



    public TaskItemNoteViewModel(Post post, PostMetaTask task, FokoTypes.ViewSource postSource) {
        super(post, task, postSource);
    }

    @Override
    public String getText() {
        String taskNoteText = "";
        // Without a result step the text is empty rather than null.
        if (getTask().getResultStep()!= null) {
            taskNoteText = getTask().getResultStep().getContent();
        }
        return taskNoteText;
    }

}
