/*
 * Base model for a row in a list: an untyped payload plus a type tag that the data sets use to
 * find and remove rows.
 */
package co.eldador.app.ui.datamodels;

import android.content.Context;

public class RecyclerViewItem<ItemType> {

    protected Object mData;

    protected ItemType mType;

    public RecyclerViewItem(ItemType type) {
        mData = null;
        mType = type;
    }

    public RecyclerViewItem(Object data, ItemType type) {
        mData = data;
        mType = type;
    }

    public ItemType getType() {
        return mType;
    }

    public Object getData() {
        return mData;
    }

    /**
     * The default ignores the context and returns the stored data unchanged.
     */
    public Object refreshData(Context context) { return mData; }

}
