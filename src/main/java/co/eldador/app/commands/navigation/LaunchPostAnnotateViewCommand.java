/*
 * Passes the original URL of a post's latest image file, together with the fragment, to
 * PhotoEditor.launch.
 */
package co.eldador.app.commands.navigation;

import androidx.fragment.app.Fragment;

import co.eldador.app.commands.Command;
import co.eldador.app.dao.Post;
import co.eldador.app.helpers.PhotoEditor;

public class LaunchPostAnnotateViewCommand implements Command {

    private final Fragment mFragment;
    private final Post mPost;

    public LaunchPostAnnotateViewCommand(Post post, Fragment fragment) {
        this.mPost = post;
        this.mFragment = fragment;
    }

    @Override
    public void execute() {
        // Does nothing when the post is null or has no latest image file.
        if (mPost != null && mPost.getLatestImageFile() != null)
            PhotoEditor.launch(mPost.getLatestImageFile().getOriginalUrl(), mFragment);
    }
}
