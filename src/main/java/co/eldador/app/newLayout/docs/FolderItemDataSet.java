/*
 * Rebuilds a folder screen's rows from scratch on every call: it clears them, then adds the shared
 * content rows.
 */
package co.eldador.app.newLayout.docs;

public class FolderItemDataSet extends DocsItemDataSet {

    FolderItemDataSet(DocsModelController controller) {
        super(controller);
    }

    @Override
    void generateItems() {
        mRecyclerViewItems.clear();
        addContentItems();
    }
}
