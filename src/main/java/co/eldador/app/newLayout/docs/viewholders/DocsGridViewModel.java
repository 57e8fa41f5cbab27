/*
 * Holds one grid row: the column count, and the Folder or Document items that DocsGridViewHolder
 * lays out, with spare columns padded by placeholders.
 */
package co.eldador.app.newLayout.docs.viewholders;

import java.util.List;

public class DocsGridViewModel implements DocsGridViewModelProtocol {

    private final int mNumColumns;
    private final List<Object> mGridItems;

    public DocsGridViewModel(int numColumns, List<Object> gridItems) {
        mNumColumns = numColumns;
        // The list reference is stored as passed, not copied.
        mGridItems = gridItems;
    }

    @Override
    public int getNumColumns() {
        return mNumColumns;
    }

    @Override
    public List<Object> getGridItems() {
        return mGridItems;
    }
}
