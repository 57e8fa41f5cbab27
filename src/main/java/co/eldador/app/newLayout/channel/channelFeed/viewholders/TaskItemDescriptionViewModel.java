/*
 * Data object for a task step's header row. It reads the step's description and required flag from
 * the task and keeps the step's position.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.PostMetaTask;

public class TaskItemDescriptionViewModel extends TaskItemViewModel implements TaskItemDescriptionViewModelProtocol {

    int mItemIndex;

    public TaskItemDescriptionViewModel(Post post, PostMetaTask task, int itemIndex, FokoTypes.ViewSource viewSource) {
        super(post, task, viewSource);
        mItemIndex = itemIndex;
    }

    @Override
    public String getTaskDescriptionText() {
        // A missing step or a missing description gives an empty string.
        return getTask().getStep() != null && getTask().getStep().getDescription() != null ? getTask().getStep().getDescription() : "";
    }

    @Override
    public int getTaskItemIndex() {
        // Turns the zero-based position into the number shown, so index 0 becomes 1.
        return mItemIndex + 1;
    }

    @Override
    public boolean isOptionalTask() {
        // A missing step counts as required, so no optional label is shown.
        return getTask().getStep() != null && !getTask().getStep().isRequired();
    }
}
