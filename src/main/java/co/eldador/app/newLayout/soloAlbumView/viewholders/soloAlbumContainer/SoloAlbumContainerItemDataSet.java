/*
 * Builds the ordered rows shown inside one solo album container from its view model.
 * generateImageItems rebuilds the inherited item list with an image row first. Location, action
 * bar and description rows follow in that order, but only outside solo view, and the location and
 * description rows also depend on the description text. SoloAlbumContainerViewModel creates this
 * set and passes itself in, and the container view holder calls generateImageItems on each bind.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders.soloAlbumContainer;

import co.eldador.app.FokoApplication;
import co.eldador.app.newLayout.soloAlbumView.viewholders.SoloImageActionBarViewModel;
import co.eldador.app.newLayout.soloAlbumView.viewholders.SoloImageDescriptionViewModel;
import co.eldador.app.newLayout.soloAlbumView.viewholders.SoloImageLocationViewModel;
import co.eldador.app.newLayout.soloAlbumView.viewholders.SoloImageViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

/**
 * A data set of solo image items, used to populate the solo album container recyclerView
 */
public class SoloAlbumContainerItemDataSet
        extends RecyclerViewItemDataSet<SoloAlbumContainerItemDataSet.Types> {

    /**
     * Source of every value the rows are built from; it is read afresh on each generateImageItems
     * call.
     */
    private final SoloAlbumContainerViewModel mImagesContainerViewModel;
    /**
     * The class constructor
     *
     * @param imagesContainerViewModel The ImagesContainerViewModel on which the data set will be based on
     */
    public SoloAlbumContainerItemDataSet(SoloAlbumContainerViewModel imagesContainerViewModel) {

        this.mImagesContainerViewModel = imagesContainerViewModel;
    }

    /**
     * Generate data set with solo image items
     */
    public void generateImageItems() {

        // Clearing first keeps repeated calls, one per bind, from duplicating rows.
        this.mRecyclerViewItems.clear();

        this.mRecyclerViewItems.add(new RecyclerViewItem(new SoloImageViewModel(mImagesContainerViewModel.getImage(), mImagesContainerViewModel.getDescription(), FokoApplication.getContext(), mImagesContainerViewModel.getSoloView()), Types.Image));

        // Example: outside solo view with description "", the rows are Image, Location and
        // ActionBar, because the empty text passes this null check but fails the non-empty check
        // below. In solo view only the Image row is produced.
        if (!mImagesContainerViewModel.getSoloView() && null != mImagesContainerViewModel.getDescription()) {
            this.mRecyclerViewItems.add(new RecyclerViewItem(new SoloImageLocationViewModel("", mImagesContainerViewModel.getDescription()), Types.Location));
        }

        if(!mImagesContainerViewModel.getSoloView()) {
            this.mRecyclerViewItems.add(new RecyclerViewItem(new SoloImageActionBarViewModel(mImagesContainerViewModel.getSoloAlbumViewConfiguration(), mImagesContainerViewModel.getImageURL()), Types.ActionBar));
        }

        if (mImagesContainerViewModel.getDescription() != null && !mImagesContainerViewModel.getDescription().isEmpty() && !mImagesContainerViewModel.getSoloView()) {
            this.mRecyclerViewItems.add(new RecyclerViewItem(new SoloImageDescriptionViewModel(mImagesContainerViewModel.getDescription()), Types.Description));
        }
    }

    /**
     * Enum holding the available data set view types.
     */
    public enum Types {
        Image,
        Location,
        ActionBar,
        Description
    }
}
