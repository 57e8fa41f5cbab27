/*
 * Adapter for the solo album recycler list, backed by SoloAlbumItemDataSet. Its factory inflates
 * solo_album_container for image items and wraps the view in a SoloAlbumContainerViewHolder.
 */
package co.eldador.app.newLayout.soloAlbumView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.soloAlbumView.viewholders.soloAlbumContainer.SoloAlbumContainerViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class SoloAlbumViewAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, SoloAlbumItemDataSet.Types> {

    public SoloAlbumViewAdapter(SoloAlbumItemDataSet dataSet) {
        super(dataSet, new SoloAlbumViewHolderFactory());
    }

    private static class SoloAlbumViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {
        @Override
        public RecyclerViewViewHolder create(ViewGroup viewGroup, int viewType) {
            // viewType is compared with Types.Images.ordinal(), so item types must arrive as enum
            // ordinals. Any other value throws IllegalStateException naming it.
            if (viewType == SoloAlbumItemDataSet.Types.Images.ordinal()) {
                // attachToRoot is false because the RecyclerView adds the view itself; the parent
                // is still passed so the layout params from the XML apply.
                final View soloAlbumContainerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.solo_album_container, viewGroup,false);
                return new SoloAlbumContainerViewHolder(soloAlbumContainerView);
            }
            throw new IllegalStateException("Unknown viewType:" + viewType);
        }
    }
}
