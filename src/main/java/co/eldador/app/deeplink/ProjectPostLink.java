/*
 * Post link that only opens the project owning the post; if the post is not stored locally or
 * belongs to no project, nothing is launched.
 */
package co.eldador.app.deeplink;

import android.app.Activity;

import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchProjectViewCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.utilities.Logger;

public class ProjectPostLink extends PostLink {

    public ProjectPostLink(String communityId, String channelId, String postId) {
        super(communityId, channelId, postId);
    }

    @Override
    public void goDirect(Activity fromActivity) {
        Logger.i("PostLink.go");
        Post post = Post.getPostWithId(getPostId(), fromActivity.getContentResolver());
        if (post != null) {// from Project
            if (post.getProjectId() != null)
                Invoker.storeAndExecute(new LaunchProjectViewCommand(fromActivity, post.getProjectId()));
        }
    }
}
