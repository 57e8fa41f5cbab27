/*
 * Ordered list of rows, with lookups by type tag. Subclasses fill the public list directly, and
 * adapters read it through size and get.
 */
package co.eldador.app.ui.datamodels;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewItemDataSet<ItemType> {

    public List<RecyclerViewItem<ItemType>> mRecyclerViewItems = new ArrayList<>();

    /**
     * Walks from the end so each removal shifts only indices already visited. Tags are compared by
     * reference, which matches equal constants for enum types.
     */
    public void removeAllItemsByType(ItemType type) {
        for (int i = mRecyclerViewItems.size() - 1; i >= 0; i--) {
            if (mRecyclerViewItems.get(i).getType() == type) {
                mRecyclerViewItems.remove(i);
            }
        }
    }

    public int size() {
        return mRecyclerViewItems.size();
    }

    public RecyclerViewItem<ItemType> get(int position) {
        return mRecyclerViewItems.get(position);
    }

    /**
     * Returns the position of the index-th row (counting from zero) with this tag, or -1 if there
     * are fewer matches. For tags [A,B,A,A], asking for A with index 1 skips position 0 and
     * returns 2.
     */
    public int getPositionForType(ItemType type, int index) {
        int typeIdx = 0;
        for (int pos = 0; pos < mRecyclerViewItems.size(); pos++) {
            if (mRecyclerViewItems.get(pos).getType() == type) {
                if (typeIdx == index) {
                    return pos;
                } else {
                    typeIdx++;
                }
            }

        }

        return -1;
    }

    public int getPositionForType(ItemType type) {
        return getPositionForType(type, 0);
    }
}
