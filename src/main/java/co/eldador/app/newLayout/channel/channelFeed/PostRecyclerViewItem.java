/*
 * Wraps a recycler item so each row carries its Post alongside the model and view type handed to
 * the superclass.
 */
package co.eldador.app.newLayout.channel.channelFeed;

import co.eldador.app.dao.Post;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostRecyclerViewItem<ItemType> extends RecyclerViewItem<ItemType> {
    private final Post mPost;

    public PostRecyclerViewItem(Post post, Object model, ItemType viewType) {
        super(model, viewType);
        mPost = post;
    }

    public Post getPost() {
        return mPost;
    }
}
