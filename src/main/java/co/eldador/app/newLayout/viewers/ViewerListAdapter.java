/*
 * Adapter for the viewer list. It hands a ViewersDataSet to the shared RecyclerViewItemAdapter
 * base, together with a factory for row holders. The factory maps each view type, an ordinal of
 * ViewersDataSet.Types, to a layout: Viewer rows get a ViewerViewHolder over viewer_item, and
 * Divider rows get a plain RecyclerViewViewHolder over a full-width divider.
 */
package co.eldador.app.newLayout.viewers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.viewers.viewholders.ViewerViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

class ViewerListAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, ViewersDataSet.Types> {


    ViewerListAdapter(ViewersDataSet dataSet) {
        super(dataSet, new ViewerListViewHolderFactory());
    }

    private static class ViewerListViewHolderFactory implements RecyclerViewItemAdapter.RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {
        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            RecyclerViewViewHolder viewHolder;
            View view;

            if (viewType == ViewersDataSet.Types.Viewer.ordinal()) {
                // With attachToRoot false the RecyclerView adds the view itself, while passing
                // parent still applies its layout params.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewer_item, parent, false);
                viewHolder = new ViewerViewHolder(view);

            } else if (viewType == ViewersDataSet.Types.Divider.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.divider_item_full_width_no_margin, parent, false);
                viewHolder = new RecyclerViewViewHolder(view);

            } else {
                // Any type outside the two enum constants fails at once instead of returning no
                // holder.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }

            return viewHolder;
        }
    }
}
