/*
 * Builds the top-level screen's rows. While searching it reuses the shared content rows; otherwise
 * it adds a recent-documents section and then a folders section. Each section starts with a
 * header, then shows placeholders while its own request runs, one empty row when that request has
 * ended with nothing, or else its items.
 */
package co.eldador.app.newLayout.docs;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Folder;
import co.eldador.app.newLayout.docs.viewholders.ListHeaderViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

class MainDocsItemDataSet extends DocsItemDataSet {

    MainDocsItemDataSet(MainDocsModelController controller) {
        super(controller);
    }

    // The documents' and the folders' loads each call this as they end, on the main thread: one at a time, or the rows of both mix.
    @Override
    synchronized void generateItems() {
        mRecyclerViewItems.clear();

        if (mModelController.isSearching()) {
            // Search results
            addContentItems();
        } else {
            addRecentDocuments();
            addFoldersSection();
        }
    }

    private void addRecentDocuments() {
        List<Document> documents = mModelController.mDocuments;

        ListHeaderViewModel header = new ListHeaderViewModel(FokoApplication.getLocalizedContext()
                                                                             .getResources()
                                                                             .getString(R.string.recent_documents),
                                                             true,
                                                             false);

        mRecyclerViewItems.add(new RecyclerViewItem<>(header, Types.Header));

        // The cast holds because the constructor accepts only a MainDocsModelController.
        if (((MainDocsModelController) mModelController).isDocumentsLoading()) {
            addPlaceholderItems();
        } else if (documents.isEmpty()) {
            mRecyclerViewItems.add(new RecyclerViewItem<>(Types.Empty));
        } else {
            // Recent documents are always listed as rows, whatever the list mode.
            for (Document document : documents) {
                addDocumentItem(document);
            }
        }
    }

    private void addFoldersSection() {
        List<Folder> folders = mModelController.mFolders;

        // The folders header gets the current list mode, unlike the documents header's fixed true.
        ListHeaderViewModel header = new ListHeaderViewModel(FokoApplication.getLocalizedContext()
                                                                             .getResources()
                                                                             .getString(R.string.folders),
                                                             mModelController.isListMode(),
                                                             true);

        mRecyclerViewItems.add(new RecyclerViewItem<>(header, Types.Header));

        // Each section follows its own loading flag, so documents can show while the folders
        // section still shows placeholders.
        if (((MainDocsModelController) mModelController).isFoldersLoading()) {
            addPlaceholderItems();
        } else if (folders.isEmpty()) {
            mRecyclerViewItems.add(new RecyclerViewItem<>(Types.Empty));
        } else if (mModelController.isListMode()) {
            for (Folder folder : folders) {
                addFolderItem(folder);
            }
        } else {
            // Copied into a List<Object> because addGridItems takes one and a List<Folder> is not
            // one; the grid here holds folders only.
            addGridItems(new ArrayList<>(folders));
        }
    }
}
