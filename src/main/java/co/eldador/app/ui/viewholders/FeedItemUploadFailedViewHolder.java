/*
 * Holds the post behind a failed-upload feed row. Binding casts the item to PostDataModel and
 * stores its post without changing any view.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import co.eldador.app.dao.Post;
import co.eldador.app.ui.datamodels.PostDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class FeedItemUploadFailedViewHolder extends RecyclerViewViewHolder {

    private Post mPost;

    public FeedItemUploadFailedViewHolder(View view) {
        super(view);
    }

    /**
     * Update the view with new data.
     * @param data New data
     */
    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        // Throws ClassCastException if the adapter passes an item that is not a PostDataModel.
        mPost = ((PostDataModel)data).getPost();
    }
}
