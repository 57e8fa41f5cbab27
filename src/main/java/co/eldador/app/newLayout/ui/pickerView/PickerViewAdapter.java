/*
 * Adapter for the picker list: it passes the data set and a view-holder factory to
 * RecyclerViewItemAdapter, and the factory turns each row type into a view. Item rows inflate
 * picker_view_item and get a PickerViewItemViewHolder. Divider rows inflate a grey full-width
 * divider held by a plain RecyclerViewViewHolder.
 */
package co.eldador.app.newLayout.ui.pickerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.ui.pickerView.viewHolders.PickerViewItemViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class PickerViewAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, PickerViewDataSet.Types> {

    public PickerViewAdapter(PickerViewDataSet pickerViewDataSet) {
        super(pickerViewDataSet, new PickerViewViewHolderFactory());
    }

    private static class PickerViewViewHolderFactory implements RecyclerViewItemAdapter.RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {
        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            RecyclerViewViewHolder recyclerViewViewHolder;
            View view;

            // viewType is matched against the Types ordinals, so reordering the enum changes which
            // value maps to which layout; any value other than these two throws below.
            if (viewType == PickerViewDataSet.Types.Item.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_view_item, parent, false);
                recyclerViewViewHolder = new PickerViewItemViewHolder(view);

            } else if (viewType == PickerViewDataSet.Types.Divider.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.full_screen_divider_grey_item, parent, false);
                recyclerViewViewHolder = new RecyclerViewViewHolder(view);

            }else {
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }

            return recyclerViewViewHolder;
        }
    }
}
