/*
 * Binds the images container holder's recycler view, counter container and card to views found by
 * id in source, after the parent binding fills the base holder's fields. unbind clears these three
 * fields, then calls the parent's unbind. A second call throws IllegalStateException because
 * target is already null.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskDetailsImagesContainerViewHolder_ViewBinding extends ServicesTaskDetailsViewHolder_ViewBinding {
    private ServicesTaskDetailsImagesContainerViewHolder target;

    public ServicesTaskDetailsImagesContainerViewHolder_ViewBinding(ServicesTaskDetailsImagesContainerViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, so the
        // layout must contain all three ids.
        target.mImagesContainerRecyclerView = Utils.findRequiredViewAsType(source, R.id.images_container_recycler_view, "field 'mImagesContainerRecyclerView'", RecyclerView.class);
        target.mLayoutAlbumCounterContainer = Utils.findRequiredViewAsType(source, R.id.layoutAlbumCounterContainer, "field 'mLayoutAlbumCounterContainer'", LinearLayout.class);
        target.mRecyclerCardContainer = Utils.findRequiredViewAsType(source, R.id.recycler_card_container, "field 'mRecyclerCardContainer'", CardView.class);
    }

    @Override
    public void unbind() {
        ServicesTaskDetailsImagesContainerViewHolder target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mImagesContainerRecyclerView = null;
            target.mLayoutAlbumCounterContainer = null;
            target.mRecyclerCardContainer = null;

            // The parent's unbind runs only after this class's fields are cleared.
            super.unbind();
        }
    }
}
