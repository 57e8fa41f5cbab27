/*
 * Adapts one Post, plus an optional task and two flags, to the PostImageViewModelProtocol used by
 * the image holder. Comment display comes straight from the constructor flag. Note display depends
 * on the kind of post and on the task's result content. The comment count is returned as text,
 * empty when it is absent or not positive.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.File;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.PostMetaTask;

public class PostImageViewModel extends TaskItemViewModel implements PostImageViewModelProtocol {

    private final Post mPost;
    private final boolean mShowCommentIconOnImage;
    private final boolean mShowNoteIconOnImage;
    private final FokoTypes.ViewSource mViewSource;

    /**
     * Package-private; PostImagesContainerViewModel creates these objects, one for each image it
     * lists.
     */
    PostImageViewModel(Post post, boolean showCommentIconOnImage, boolean showNoteIconOnImage, PostMetaTask task, FokoTypes.ViewSource viewSource) {
        super(post, task, viewSource);
        mPost = post;
        mShowCommentIconOnImage = showCommentIconOnImage;
        mShowNoteIconOnImage = showNoteIconOnImage;
        mViewSource = viewSource;
    }

    @Override
    public Post getPost() {
        return mPost;
    }

    @Override
    public File getImage() {
        return mPost.getLatestImageFile();
    }

    @Override
    public String getCommentCount() {
        // Examples: a null count gives "", 0 gives "", and 5 gives "5". The empty string is what
        // makes the holder hide the count text.
        if (mPost.getCommentCount() == null) return "";
        return mPost.getCommentCount() > 0 ?
                String.valueOf(mPost.getCommentCount()) : "";
    }

    @Override
    public boolean shouldDisplayComments() {
        return mShowCommentIconOnImage;
    }

    @Override
    public boolean shouldDisplayNotes() {
        // For a task-completed post, notes need a task, the note flag, and non-empty result-step
        // content. For any other post, the flag and task are ignored: notes show only for a
        // container item with non-empty content.
        if(mPost.isTaskCompletedPost())
        {
            if(getTask() == null || !mShowNoteIconOnImage)
                return false;
            return getTask().getResultStep() != null && getTask().getResultStep().getContent() != null && !getTask().getResultStep().getContent().isEmpty();
        } else {
            return mPost.isContainerItemPost() && mPost.getContent() != null && !mPost.getContent().isEmpty();
        }
    }

    @Override
    public FokoTypes.ViewSource getViewSource() {
        return mViewSource;
    }
}
