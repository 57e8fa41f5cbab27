package co.eldador.app.newLayout.moreView.legal;

import co.eldador.app.FokoTypes;
import co.eldador.app.newLayout.moreView.legal.viewholders.LegalItemViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

/**
 * Purpose : LegalDataSet is responsible for creating the required viewmodel.
 */
public class LegalDataSet extends RecyclerViewItemDataSet<LegalDataSet.Types> {

    private final LegalModelController mModelController;

    /**
     * Instantiates a new Legal data set.
     *
     * @param modelController the model controller
     */
    public LegalDataSet(LegalModelController modelController) {
        mModelController = modelController;
    }

    /**
     * Generate items.
     */
    public void generateItems() {
        // Clears first, so repeated calls rebuild the list instead of appending to it.
        mRecyclerViewItems.clear();
        if (mModelController.mDataSetItems.size() > 0) {
            // Each document yields two rows, its item then a divider, so two documents give four
            // rows. An empty list gives no rows.
            for (FokoTypes.LegalDocTypes docType : mModelController.mDataSetItems) {
                mRecyclerViewItems.add(new RecyclerViewItem<>(new LegalItemViewModel(docType), Types.Items));
                mRecyclerViewItems.add(new RecyclerViewItem<>(docType, Types.DividerPost));
            }
        }
    }

    /**
     * The types of recycler views that we want to display
     */
    public enum Types {
        /**
         * Legal doc item Types.
         */
        Items,
        /**
         * Divider Types.
         */
        DividerPost
    }
}
