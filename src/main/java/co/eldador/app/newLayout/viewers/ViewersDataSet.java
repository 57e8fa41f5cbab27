/*
 * Turns the controller's viewer list into RecyclerView rows and rebuilds them from scratch on each
 * call to generateViewerList. Each viewer yields two rows: a Viewer row wrapping a ViewerViewModel
 * and a Divider row whose data is the raw viewer. So n viewers give 2n items.
 */
package co.eldador.app.newLayout.viewers;

import co.eldador.app.network.broadcast.model.BroadcastMessageViewer;
import co.eldador.app.newLayout.viewers.viewholders.ViewerViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

public class ViewersDataSet extends RecyclerViewItemDataSet<ViewersDataSet.Types> {
    private final ViewerListModelController mModelController;

    public ViewersDataSet(ViewerListModelController modelController) {
        this.mModelController = modelController;
    }

    public void generateViewerList() {
        if (mModelController.getViewerList() != null) {
            // Clearing first avoids repeating earlier pages, since the controller's list already
            // holds every page loaded.
            mRecyclerViewItems.clear();

            for (BroadcastMessageViewer broadcastViewer : mModelController.getViewerList()) {
                // Viewer
                mRecyclerViewItems.add(new RecyclerViewItem(new ViewerViewModel(broadcastViewer), Types.Viewer));
                // Divider
                mRecyclerViewItems.add(new RecyclerViewItem(broadcastViewer, Types.Divider));
            }
        }
    }

    public enum Types {
        Viewer,
        Divider,
    }
}
