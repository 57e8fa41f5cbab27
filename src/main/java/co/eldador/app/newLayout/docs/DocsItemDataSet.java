/*
 * Turns a DocsModelController's folders and documents into the ordered, typed rows the docs list
 * shows, appending them to the inherited mRecyclerViewItems list. Subclasses implement
 * generateItems to clear and refill that list, and the helpers here only append. The controller's
 * loading flag and list mode decide what goes in: placeholder rows, a single empty row, or a sort
 * header followed by list rows or grid rows.
 */
package co.eldador.app.newLayout.docs;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Folder;
import co.eldador.app.newLayout.docs.viewholders.DocsDocumentViewModel;
import co.eldador.app.newLayout.docs.viewholders.DocsFolderViewModel;
import co.eldador.app.newLayout.docs.viewholders.DocsGridViewModel;
import co.eldador.app.newLayout.docs.viewholders.SortHeaderViewModel;
import co.eldador.app.ui.activities.FeedActivity;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DocsItemDataSet extends RecyclerViewItemDataSet<DocsItemDataSet.Types> {

    /**
     * Number of placeholder rows added while a load runs and nothing has been loaded yet.
     */
    private static final int NUM_PLACEHOLDERS = 5;
    DocsModelController mModelController;

    DocsItemDataSet(DocsModelController controller) {
        mModelController = controller;
    }

    void addContentItems() {
        List<Folder> folders = mModelController.mFolders;
        List<Document> documents = mModelController.mDocuments;

        // Placeholders show only while nothing is loaded; once any folder or document exists, a
        // running load no longer hides the content.
        if (folders.isEmpty() && documents.isEmpty()) {
            if (mModelController.isLoading()) {
                addPlaceholderItems();
            }
            else {
                // empty state
                mRecyclerViewItems.add(new RecyclerViewItem<>(Types.Empty));
            }
        }
        else {
            // SortHeader
            mRecyclerViewItems.add(new RecyclerViewItem<>(new SortHeaderViewModel(mModelController.isListMode()),
                                                          Types.SortHeader));

            // In list mode every folder row comes before every document row, and each row is
            // followed by its own separator row.
            if (mModelController.isListMode()) {
                for (Folder folder : folders) {
                    addFolderItem(folder);
                }
                for (Document document : documents) {
                    addDocumentItem(document);
                }
            }
            else {
                // Grid mode merges folders and then documents into one list, so a row can hold
                // both kinds: 3 folders and 2 documents in 2 columns give rows of 2 folders, then
                // a folder and a document, then a document.
                List<Object> content = new ArrayList<>();
                content.addAll(folders);
                content.addAll(documents);
                addGridItems(content);
            }

        }
    }

    void addPlaceholderItems() {
        for (int i = 0; i < NUM_PLACEHOLDERS; i++) {
            mRecyclerViewItems.add(new RecyclerViewItem<>(Types.Placeholder));
        }
    }

    void addFolderItem(Folder folder) {
        mRecyclerViewItems.add(new RecyclerViewItem<>(new DocsFolderViewModel(folder),
                                                      Types.Folder));
        mRecyclerViewItems.add(new RecyclerViewItem<>(Types.Separator));
    }

    void addDocumentItem(Document document) {
        // The view model gets the search state and whether the controller is outside picker mode.
        mRecyclerViewItems.add(new RecyclerViewItem<>(new DocsDocumentViewModel(document,
                                                                                mModelController.isSearching(),
                                                                                !mModelController.isPickerMode()),
                                                      Types.Document));
        mRecyclerViewItems.add(new RecyclerViewItem<>(Types.Separator));
    }

    void addGridItems(List<Object> items) {
        int windowWidth = FeedActivity.getWindowSize().x;
        int cellSize = FokoApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.folder_grid_image_size);
        // Integer division, with at least 2 columns: a 1080 px window with 200 px cells gives
        // 1080/200 = 5, then 5/2 = 2 columns, and a 2000 px window gives 10/2 = 5.
        int numColumns = Math.max(2, windowWidth / cellSize / 2);

        // Chunks the items into rows of numColumns, and the last row keeps the remainder, so 7
        // items in 3 columns give rows of 3, 3 and 1.
        for (int i = 0; i < items.size(); i += numColumns) {
            int upperBound = Math.min((items.size()), i + numColumns);
            List<Object> gridItems = items.subList(i, upperBound);
            mRecyclerViewItems.add(new RecyclerViewItem<>(new DocsGridViewModel(numColumns, gridItems),
                                                          Types.GridRow));
        }
    }

    abstract void generateItems();

    /**
     * Row kinds for the adapter; Header rows are added only by the top-level screen's sections.
     */
    public enum Types {
        Placeholder,
        Header,
        Empty,
        Document,
        Folder,
        GridRow,
        Separator,
        SortHeader,
    }
}
