/*
 * Extends the PostCardViewHolder binding with the three views the images container needs, each
 * looked up as required and assigned to the holder. unbind clears these fields before handing over
 * to the parent's unbind, and a second call throws.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class PostImagesContainerViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding {
  private PostImagesContainerViewHolder target;

  public PostImagesContainerViewHolder_ViewBinding(PostImagesContainerViewHolder target,
      View source) {
    // PostImagesContainerViewHolder uses these fields in its constructor right after super(view),
    // so this binding must already have run by then.
    super(target, source);

    this.target = target;

    target.mImagesContainerRecyclerView = Utils.findRequiredViewAsType(source, R.id.images_container_recycler_view, "field 'mImagesContainerRecyclerView'", RecyclerView.class);
    target.mLayoutAlbumCounterContainer = Utils.findRequiredViewAsType(source, R.id.layoutAlbumCounterContainer, "field 'mLayoutAlbumCounterContainer'", LinearLayout.class);
    target.mRecyclerCardContainer = Utils.findRequiredViewAsType(source, R.id.recycler_card_container, "field 'mRecyclerCardContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    PostImagesContainerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImagesContainerRecyclerView = null;
    target.mLayoutAlbumCounterContainer = null;
    target.mRecyclerCardContainer = null;

    super.unbind();
  }
}
