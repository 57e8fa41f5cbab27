/*
 * Supplies a task's numeric result as raw text from its result step, which
 * TaskItemNumericViewHolder then parses and formats.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.PostMetaTask;

public class TaskItemNumericViewModel extends TaskItemViewModel implements TaskItemNumericViewModelProtocol {


    public TaskItemNumericViewModel(Post post, PostMetaTask task, FokoTypes.ViewSource postSource) {
        super(post, task, postSource);
    }


    @Override
    public String getTaskItemNumericValue() {
        String taskItemNumericValue = "";
        // With no result step the value is empty, and the holder shows it as blank instead of
        // parsing it.
        if (getTask().getResultStep() != null) {
            taskItemNumericValue =getTask().getResultStep().getValue();
        }
        return taskItemNumericValue;
    }

}
