package co.eldador.app.newLayout.broadcast.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class BroadcastImageContainerViewHolder_ViewBinding extends BroadcastCardViewHolder_ViewBinding {
    private BroadcastImageContainerViewHolder target;

    public BroadcastImageContainerViewHolder_ViewBinding(BroadcastImageContainerViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.mImagesContainerRecyclerView = Utils.findRequiredViewAsType(source, R.id.images_container_recycler_view, "field 'mImagesContainerRecyclerView'", RecyclerView.class);
        target.mLayoutAlbumCounterContainer = Utils.findRequiredViewAsType(source, R.id.layoutAlbumCounterContainer, "field 'mLayoutAlbumCounterContainer'", LinearLayout.class);
        target.mRecyclerCardContainer = Utils.findRequiredViewAsType(source, R.id.recycler_card_container, "field 'mRecyclerCardContainer'", CardView.class);
    }

    @Override
    public void unbind() {
        BroadcastImageContainerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImagesContainerRecyclerView = null;
        target.mLayoutAlbumCounterContainer = null;
        target.mRecyclerCardContainer = null;

        super.unbind();
    }
}
