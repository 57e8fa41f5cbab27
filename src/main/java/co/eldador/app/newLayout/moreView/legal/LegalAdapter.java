/*
 * Turns the row types of LegalDataSet into view holders for the legal list. The adapter passes the
 * data set and a factory to its base class. The factory picks a layout from the view type, which
 * is the ordinal of a LegalDataSet.Types value.
 */
package co.eldador.app.newLayout.moreView.legal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.moreView.legal.viewholders.LegalItemViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

/**
 * Purpose : LegalAdapter is responsible for loading the recycler view data source according to required viewholder.
 */

class LegalAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, LegalDataSet.Types> {

    /**
     * Instantiates a new Legal adapter.
     *
     * @param dataset the dataset
     */
    LegalAdapter(LegalDataSet dataset) {
        // The factory is stateless and is made once per adapter.
        super(dataset, new LegalViewHolderFactory());
    }

    private static class LegalViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            // Items rows get a LegalItemViewHolder on the legal_doc_items layout, and DividerPost
            // rows get a plain holder on the grey divider layout.
            if (viewType == LegalDataSet.Types.Items.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.legal_doc_items, parent, false);
                return new LegalItemViewHolder(view);
            } else if (viewType == LegalDataSet.Types.DividerPost.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.full_screen_divider_grey_item, parent, false);
                return new RecyclerViewViewHolder(view);
            }
            // Any other view type, such as one added to Types without a branch here, fails fast
            // instead of showing an empty row.
            throw new IllegalStateException("Unknown viewType:" + viewType);
        }
    }
}
