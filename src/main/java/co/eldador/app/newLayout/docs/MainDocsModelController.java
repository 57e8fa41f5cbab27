package co.eldador.app.newLayout.docs;

import co.eldador.app.fokoud.FolderService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.newLayout.docs.events.DocsDataDidUpdateEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

/**
 * Loads recent documents and child folders with two parallel requests, each with its own loading
 * flag. There is no paging.
 */
class MainDocsModelController extends DocsModelController {

    private boolean mIsDocumentsLoading = false;
    private boolean mIsFoldersLoading = false;

    MainDocsModelController(String folderId, boolean isPickerMode) {
        super(folderId, isPickerMode);
        mItemDataSet = new MainDocsItemDataSet(this);
        // Always starts in grid mode, and this choice is not saved.
        mIsListMode = false;
    }

    @Override
    void loadData() {
        if (!mCanLoadMore) {
            return;
        }

        setIsDocumentsLoading(true);
        setIsFoldersLoading(true);
        // Allows one load until reloadData sets mCanLoadMore again.
        mCanLoadMore = false;

        FolderService folderRestService = RestAPIFactory.create(FolderService.class);

        // The two requests finish in no fixed order. Each one regenerates the items when it
        // completes.
        AsyncExecutor.builder().build().execute(() -> {
            mDocuments.addAll(folderRestService.getRecentDocuments(getFolderId()));
            setIsDocumentsLoading(false);
        });

        AsyncExecutor.builder().build().execute(() -> {
            mFolders.addAll(folderRestService.getChildFolders(getFolderId()));
            setIsFoldersLoading(false);
        });
    }

    private void setIsDocumentsLoading(boolean isDocumentsLoading) {
        mIsDocumentsLoading = isDocumentsLoading;
        mItemDataSet.generateItems();
        EventBus.getDefault().post(new DocsDataDidUpdateEvent());
    }

    private void setIsFoldersLoading(boolean isFoldersLoading) {
        mIsFoldersLoading = isFoldersLoading;
        mItemDataSet.generateItems();
        EventBus.getDefault().post(new DocsDataDidUpdateEvent());
    }

    boolean isDocumentsLoading() {
        return mIsDocumentsLoading;
    }

    boolean isFoldersLoading() {
        return mIsFoldersLoading;
    }
}
