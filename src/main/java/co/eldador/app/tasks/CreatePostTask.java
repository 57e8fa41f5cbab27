/*
 * Sends a locally created post to the server and replaces the local record with the server's
 * version. go converts the local Post to the REST model, sets its client id, clears id and
 * timestamps, and attaches files, meta and location. It then creates the post and links the files
 * to the new server id. The local record is swapped for the result, after which content observers
 * and the notifier are told. Errors are reported to the notifier, and go then returns null.
 */
package co.eldador.app.tasks;

import android.content.Context;

import co.eldador.app.dao.File;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Notifier;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.PostService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Location;
import co.eldador.app.fokoud.models.PostMeta;
import co.eldador.app.utilities.Logger;

import java.util.ArrayList;
import java.util.List;

public class CreatePostTask extends Task {
    protected final Post mPost;
    private final List<File> mFiles;
    protected Location mLocation;

    /**
     * Created lazily by setContainerIndex or setItemCount and sent as the post's meta; stays null
     * for plain posts.
     */
    protected PostMeta meta;

    public CreatePostTask(Notifier notifier, Context context, Post post, File file) {
        super(notifier, context);
        mPost = post;
        mFiles = new ArrayList<>();
        // A null file gives an empty list rather than a null one.
        if(file != null) {
            mFiles.add(file);
        }
    }

    public CreatePostTask(Context context, Post post, List<File> files) {
        super(null, context);
        mFiles = files;
        mPost = post;
    }

    public CreatePostTask(Notifier notifier, Context context, Post post, List<File> files) {
        super(notifier, context);
        mFiles = files;
        mPost = post;
    }

    protected void setContainerIndex(int index) {
        if(meta == null) {
            meta = new PostMeta();
        }
        meta.setContainerIndex(index);
    }

    protected void setItemCount(int itemCount) {
        if(meta == null) {
            meta = new PostMeta();
        }
        meta.setItemCount(itemCount);
    }

    @Override
    public void checkedRun() {
        // Any exception from the base run is logged and passed to the notifier instead of
        // propagating.
        try {
            super.checkedRun();
        } catch (Exception e) {
            Logger.e("AbstractCreatePostTask.checkedRun", e);
            notifier.notifyError(e);
        }
    }

    @Override
    public Object go() {
        try {
            if (mPost.isContainerItemPost()) {
                setContainerIndex(mPost.getPostMeta().getContainerIndex());
            } else if(mPost.isAlbumPost()) {
                setItemCount(mPost.getContainerItemCount());
            }
            PostService postService = RestAPIFactory.create(PostService.class);
            co.eldador.app.fokoud.models.Post p = FokoudModelConverter.toFokoudPost(mPost);
            // The local id goes out as the client id, and the id is cleared so the server assigns
            // its own.
            p.setClientId(mPost.getId());
            p.setId(null);
            if (mFiles != null) {
                p.setFiles(mFiles);
            }

            // Timestamps are left for the server to assign
            p.setCreatedAt(null);
            p.setUpdatedAt(null);
            p.setTouchedAt(null);
            PostMeta localMeta = meta;
            p.setMeta(localMeta);
            p.setLocation(mLocation);

            p = postService.create(p);
            // The item count is copied from the local album onto the returned model before that
            // model is used for the swap.
            if(mPost.isAlbumPost()) {
                p.setContainerItemCount(mPost.getContainerItemCount());
            }

            if (mFiles != null) {
                Post.associateFilesToPost(context, p.getId(), mFiles);
            }

            // Swaps the local post for the server's version, then notifies observers of the
            // created post's id-swap URI without requesting a network sync.
            Post createdPost = Post.swapAfterServerCreate(context, mPost, p);
            context.getContentResolver().notifyChange(createdPost.getIdSwapUri(createdPost.getId()), null, false);

            if (this.notifier != null) {
                this.notifier.notifySuccess(createdPost);
            }

            return createdPost;

        } catch (Exception e) {
            if (this.notifier != null) {
                this.notifier.notifyError(e);
            }
            Logger.e(Task.class.getName(), e);
        }
        return null;
    }


}
