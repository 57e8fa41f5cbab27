/*
 * Supplies a task's text result from its result step's value, for TaskItemTextResultViewHolder to
 * display.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.PostMetaTask;

public class TaskItemTextResultViewModel extends TaskItemViewModel implements TaskItemTextResultViewModelProtocol {


    public TaskItemTextResultViewModel(Post post, PostMetaTask task, FokoTypes.ViewSource postSource) {
        super(post, task, postSource);
    }

    @Override
    public String getText() {
        String taskTextResult = "";
        // Reads getValue, not getContent as the note model does; with no result step the text is
        // empty.
        if (getTask().getResultStep() != null) {
            taskTextResult = getTask().getResultStep().getValue();
        }
        return taskTextResult;
    }

}
