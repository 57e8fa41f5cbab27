/*
 * Immutable event that carries the name of the picker item the user tapped, for subscribers on the
 * EventBus.
 */
package co.eldador.app.newLayout.ui.pickerView.event;

public class PickerViewItemSelectedEvent {

    final private String mSelectedItemName;

    public PickerViewItemSelectedEvent(String selectedItemName) {
        this.mSelectedItemName = selectedItemName;
    }

    public String getSelectedItemName() {
        return mSelectedItemName;
    }
}
