/*
 * Load-more row whose data slot holds a Boolean; isLoading unboxes it, returning the constructor's
 * flag.
 */
package co.eldador.app.ui.datamodels;

public class LoadMoreDataModel<ItemType> extends RecyclerViewItem<ItemType> {

    public LoadMoreDataModel(boolean isLoading, ItemType type) {
        super(isLoading, type);
    }

    public boolean isLoading() {
        return (boolean) super.getData();
    }
}
