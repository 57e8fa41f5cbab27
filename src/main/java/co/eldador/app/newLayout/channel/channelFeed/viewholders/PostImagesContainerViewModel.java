/*
 * Builds the list of PostImageViewModel items for a post's image strip. An album post with a task
 * yields one item per container item whose step id matches the task's step. Each carries its own
 * meta task and the note flag. An album without a task yields items loaded through the content
 * resolver, with notes off. Any other post yields a single item for itself, with comments off.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.content.Context;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.PostMetaTask;

import java.util.ArrayList;
import java.util.List;

public class PostImagesContainerViewModel extends TaskItemViewModel implements PostImagesContainerViewModelProtocol {
    boolean mShowNoteIconOnImage;

    public PostImagesContainerViewModel(Post post, PostMetaTask postMetaTask,
                                        boolean showNoteIconOnImage, FokoTypes.ViewSource viewSource) {
        super(post, postMetaTask, viewSource);
        mShowNoteIconOnImage = showNoteIconOnImage;
    }

    @Override
    public List<PostImageViewModel> getPostImages(Context context) {
        List<PostImageViewModel> postImageViewModels = new ArrayList<>();

        if (mPost.isAlbumPost()) {
            if(getTask() != null) {
                // With a task, getStep() and each container item's getPostMeta() must be non-null,
                // or the loop throws.
                String stepId = getTask().getStep().getId();
                for(Post otherPost : mPost.getContainerItems()) {
                    // For example, with task step "a" and container items whose step ids are "a",
                    // "b" and "a", two models are added.
                    if(stepId.equals(otherPost.getPostMeta().getStepId()))
                        postImageViewModels.add(new PostImageViewModel(otherPost, true,
                                mShowNoteIconOnImage, otherPost.getPostMeta().getTask(), mPostSource));
                }
            } else {
                // context must be non-null here; its content resolver loads the album's container
                // items by the album's id.
                List<Post> containerItemPosts = Post.getContainerItemPosts(mPost.getId(), context.getContentResolver());
                for (Post containerItem : containerItemPosts)
                    postImageViewModels.add(new PostImageViewModel(containerItem, true,
                            false,null, mPostSource));
            }

        }
        else {
            if(getTask() != null)
                postImageViewModels.add(new PostImageViewModel(mPost, false, mShowNoteIconOnImage, getTask(), mPostSource));
            else
                postImageViewModels.add(new PostImageViewModel(mPost, false, false,null, mPostSource));
        }

        return postImageViewModels;
    }

    @Override
    public FokoTypes.ViewSource getPostSource() {
        return mPostSource;
    }
}
