/*
 * Turns the solo album's item data set into nested list rows. The constructor hands the data set
 * and a private factory to RecyclerViewItemAdapter. The factory reads each viewType integer as an
 * ordinal of SoloAlbumContainerItemDataSet.Types and maps it to a layout and its view holder:
 * Image, Location, ActionBar or Description.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders.soloAlbumContainer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.soloAlbumView.viewholders.SoloImageActionBarViewHolder;
import co.eldador.app.newLayout.soloAlbumView.viewholders.SoloImageDescriptionViewHolder;
import co.eldador.app.newLayout.soloAlbumView.viewholders.SoloImageLocationViewHolder;
import co.eldador.app.newLayout.soloAlbumView.viewholders.SoloImageViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

class SoloAlbumContainerAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, SoloAlbumContainerItemDataSet.Types> {

    public SoloAlbumContainerAdapter(SoloAlbumContainerItemDataSet itemDataSet) {
        super(itemDataSet, new SoloAlbumContainerViewHolderFactory());
    }

    /**
     * Stateless factory that only the adapter constructor creates; the private constructor keeps
     * other code from making one.
     */
    private static class SoloAlbumContainerViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        private SoloAlbumContainerViewHolderFactory() {
        }

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {

            // Example: Types.Location has ordinal 1, so viewType 1 skips this branch, takes the
            // second one and inflates solo_image_view_location.
            if (viewType == SoloAlbumContainerItemDataSet.Types.Image.ordinal()) {
                // attachToRoot is false because the RecyclerView adds the holder's view to the
                // parent itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.solo_image_view, parent, false);
                return new SoloImageViewHolder(view);

            } else if (viewType == SoloAlbumContainerItemDataSet.Types.Location.ordinal()) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.solo_image_view_location, parent, false);
                return new SoloImageLocationViewHolder(view);

            } else if (viewType == SoloAlbumContainerItemDataSet.Types.ActionBar.ordinal()) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.solo_image_view_action_bar , parent, false);
                return new SoloImageActionBarViewHolder(view);

            } else if (viewType == SoloAlbumContainerItemDataSet.Types.Description.ordinal()) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.solo_image_view_description , parent, false);
                return new SoloImageDescriptionViewHolder(view);

            } else {
                // Any value outside the four Types ordinals fails here rather than producing a
                // holder with the wrong layout.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }
        }
    }


}
