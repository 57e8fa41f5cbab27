/*
 * Builds the recycler items for the solo album view: one Images item per image of the model
 * controller, each wrapping a SoloAlbumContainerViewModel.
 */
package co.eldador.app.newLayout.soloAlbumView;

import co.eldador.app.newLayout.soloAlbumView.viewholders.soloAlbumContainer.SoloAlbumContainerViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

public class SoloAlbumItemDataSet extends RecyclerViewItemDataSet<SoloAlbumItemDataSet.Types> {

    private final SoloAlbumModelController mModelController;

    public SoloAlbumItemDataSet(SoloAlbumModelController modelController) {
        super();
        mModelController = modelController;
    }

    public enum Types {
        Images;
    }

    /**
     * Clears and rebuilds the list, so repeated calls do not duplicate items. Each item gets the
     * full-view flag and configuration as they are at call time, so it must be called again after
     * either changes. getImages() must not return null here.
     */
    public void generateImageItems() {
        mRecyclerViewItems.clear();
        for (SoloAlbumViewImage soloAlbumViewImage : mModelController.getImages()) {
            mRecyclerViewItems.add(new RecyclerViewItem(new SoloAlbumContainerViewModel(soloAlbumViewImage.getImage(), soloAlbumViewImage.getDescription(), mModelController.isFullViewModeEnabled(), mModelController.getSoloAlbumViewConfiguration()),Types.Images));
        }
    }
}
