/*
 * Plain holder for one picker's setup and result: the fragment reads the header, the item names
 * and the selected position, and writes the chosen name back.
 */
package co.eldador.app.newLayout.ui.pickerView;

import java.util.List;

public class PickerViewModel {
    private String mSelectedItem;
    /**
     * Index into mPickerViewItems of the row marked as selected when the rows are built;
     * setSelectedItem does not change it.
     */
    private int mSelectedItemPosition;
    private String mHeaderName;
    private List<String> mPickerViewItems;

    public String getSelectedItem() {
        return mSelectedItem;
    }

    public void setSelectedItem(String selectedItem) {
        this.mSelectedItem = selectedItem;
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    public void setSelectedItemPosition(int selectedItemPosition) {
        this.mSelectedItemPosition = selectedItemPosition;
    }

    public String getHeaderName() {
        return mHeaderName;
    }

    public void setHeaderName(String headerName) {
        this.mHeaderName = headerName;
    }

    public List<String> getPickerViewItems() {
        return mPickerViewItems;
    }

    public void setPickerViewItems(List<String> pickerViewItems) {
        this.mPickerViewItems = pickerViewItems;
    }
}
