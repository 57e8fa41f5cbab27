/*
 * Asks the UI to show the cancel dialog for a post by posting a PostShowCancelDialogEvent carrying
 * that post.
 */
package co.eldador.app.commands.post;

import co.eldador.app.commands.Command;
import co.eldador.app.dao.Post;
import co.eldador.app.events.post.PostShowCancelDialogEvent;

import de.greenrobot.event.EventBus;

public class PostShowCancelDialogCommand implements Command {

    Post mPost;

    public PostShowCancelDialogCommand(Post post) {
        mPost = post;
    }

    @Override
    public void execute() {
        EventBus.getDefault().post(new PostShowCancelDialogEvent(mPost));
    }
}
