/*
 * Builds the picker's rows from a list of names, marking at most one of them as selected.
 */
package co.eldador.app.newLayout.ui.pickerView;

import co.eldador.app.newLayout.ui.pickerView.viewHolders.PickerViewItemViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.List;

public class PickerViewDataSet extends RecyclerViewItemDataSet<PickerViewDataSet.Types> {
    public enum Types {
        Item,
        Divider
    }

    /**
     * Each name gets a divider row before it, so n names make 2n rows, with items at odd indexes.
     * A null or empty list returns without clearing, which keeps any earlier rows. A
     * selectedItemPosition outside 0..n-1 leaves no item selected.
     */
    public void generateDataSetItems(List<String> pickerViewItems, int selectedItemPosition) {
        if (pickerViewItems != null && pickerViewItems.size() > 0) {
            mRecyclerViewItems.clear();

            for (int i = 0; i < pickerViewItems.size(); i++) {
                mRecyclerViewItems.add(new RecyclerViewItem(Types.Divider));

                if (i == selectedItemPosition) {
                    mRecyclerViewItems.add(new RecyclerViewItem(new PickerViewItemViewModel(pickerViewItems.get(i), true), Types.Item));
                }else {
                    mRecyclerViewItems.add(new RecyclerViewItem(new PickerViewItemViewModel(pickerViewItems.get(i), false), Types.Item));
                }
            }
        }
    }
}
