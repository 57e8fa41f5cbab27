/*
 * Plain holder for a picker item's name and whether it is the selected one, read by the row
 * through PickerViewItemViewModelProtocol.
 */
package co.eldador.app.newLayout.ui.pickerView.viewHolders;

public class PickerViewItemViewModel implements PickerViewItemViewModelProtocol {

    String mItemName;
    boolean mIsSelectedItem;

    public PickerViewItemViewModel(String itemName, boolean isSelected) {
        this.mItemName = itemName;
        this.mIsSelectedItem = isSelected;
    }

    @Override
    public String getItemName() {
        return mItemName;
    }

    @Override
    public boolean isSelectedItem() {
        return mIsSelectedItem;
    }
}
