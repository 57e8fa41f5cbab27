/*
 * Fetches the child posts of an album post from the server and mirrors them locally. Posts are
 * bulk upserted first, then the files collected from those posts, then the links between posts and
 * files. go returns the converted post list.
 */
package co.eldador.app.tasks;

import android.content.Context;

import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.ListUtils;
import co.eldador.app.dao.Notifier;
import co.eldador.app.fokoud.PostService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Post;

import java.util.ArrayList;
import java.util.List;

public class GetAlbumPostsTask extends Task {

    private final String parentPostId;

    public GetAlbumPostsTask(String parentPostId, Notifier notifier, Context context) {
        super(notifier, context);
        this.parentPostId = parentPostId;
    }

    @Override
    public Object go() {
        PostService postService = RestAPIFactory.create(PostService.class);
        ArrayList<Post> posts = postService.getAlbumPosts(parentPostId);

        // insert posts and files

        List<co.eldador.app.dao.Post> daopPosts = FokoudModelConverter.toDAOPosts(posts);
        co.eldador.app.dao.Post.bulkInsertOrUpdate(daopPosts, resolver);

        List<co.eldador.app.fokoud.models.File> fokoudFiles = ListUtils.filesFromPosts(posts);
        // Posts and files are both written before they are associated below.
        co.eldador.app.dao.File.bulkInsertOrUpdate(FokoudModelConverter.toDAOFiles(fokoudFiles), resolver);

        // Associating the posts with their files
        co.eldador.app.dao.Post.associateFilesToPosts(context, posts);

        // Returns the local DAO posts, not the server models held in posts.
        return daopPosts;
    }
}
