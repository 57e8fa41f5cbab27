/*
 * Loads the top-level screen's recent documents and child folders as two parallel requests,
 * without paging, each with its own loading flag. Every flag change regenerates the rows and posts
 * DocsDataDidUpdateEvent. Results reach the lists on the main thread through one shared handler.
 */
package co.eldador.app.newLayout.docs;

import co.eldador.app.fokoud.FolderService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Folder;
import co.eldador.app.newLayout.docs.events.DocsDataDidUpdateEvent;

import android.os.Handler;
import android.os.Looper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.List;

class MainDocsModelController extends DocsModelController {

    private boolean mIsDocumentsLoading = false;
    private boolean mIsFoldersLoading = false;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    MainDocsModelController(String folderId, boolean isPickerMode) {
        super(folderId, isPickerMode);
        mItemDataSet = new MainDocsItemDataSet(this);
        // Starts in grid mode; this controller never reads or saves the stored list-mode choice.
        mIsListMode = false;
    }

    @Override
    void loadData() {
        if (!mCanLoadMore) {
            return;
        }

        setIsDocumentsLoading(true);
        setIsFoldersLoading(true);
        // Cleared so the sections load only once; further loadData calls return until reloadData
        // resets the flag.
        mCanLoadMore = false;

        FolderService folderRestService = RestAPIFactory.create(FolderService.class);
        int generation = mRequestGeneration;

        // The two requests finish in no fixed order. Each one regenerates the items when it
        // completes. Results are added on the main thread, and those of a request made before the
        // last reload are dropped.
        AsyncExecutor.builder().build().execute(() -> {
            try {
                List<Document> documents = folderRestService.getRecentDocuments(getFolderId());
                // This post is queued before the one in finally on the same main-thread handler,
                // so the documents are added before the flag clears and the regenerated rows
                // include them.
                mMainHandler.post(() -> {
                    if (generation == mRequestGeneration) {
                        mDocuments.addAll(documents);
                    }
                });
            } finally {
                // Runs even if the request throws, so a failed section swaps its placeholders for
                // its empty row.
                mMainHandler.post(() -> setIsDocumentsLoading(false));
            }
        });

        AsyncExecutor.builder().build().execute(() -> {
            try {
                List<Folder> folders = folderRestService.getChildFolders(getFolderId());
                mMainHandler.post(() -> {
                    if (generation == mRequestGeneration) {
                        mFolders.addAll(folders);
                    }
                });
            } finally {
                mMainHandler.post(() -> setIsFoldersLoading(false));
            }
        });
    }

    /**
     * Called from loadData's thread with true, and from the main handler with false.
     */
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
