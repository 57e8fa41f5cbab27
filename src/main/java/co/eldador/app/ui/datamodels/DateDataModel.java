/*
 * Row that wraps a Date and reads it back through getDate by casting the stored data.
 */
package co.eldador.app.ui.datamodels;

import java.util.Date;

public class DateDataModel<ItemType> extends RecyclerViewItem<ItemType> {
    public DateDataModel(Object data, ItemType type) {
        super(data, type);
    }

    public Date getDate() {
        return (Date) getData();
    }
}
