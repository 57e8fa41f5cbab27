/*
 * Package-private contract the picker row binds against: a display name and a selected flag.
 */
package co.eldador.app.newLayout.ui.pickerView.viewHolders;

interface PickerViewItemViewModelProtocol {
    String getItemName();

    boolean isSelectedItem();
}
