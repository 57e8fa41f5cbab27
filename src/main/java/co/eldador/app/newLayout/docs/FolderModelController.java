/*
 * Loads a folder's content page by page through getFolderContent and keeps the list-or-grid choice
 * in private SharedPreferences, so the choice is shared by every folder screen and kept across
 * launches. The constructor opens the preferences before reading the saved mode, and creates the
 * item data set before any load can regenerate it. When nothing has been saved, the mode defaults
 * to list.
 */
package co.eldador.app.newLayout.docs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import co.eldador.app.FokoApplication;
import co.eldador.app.fokoud.FolderService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.FolderListContent;
import co.eldador.app.newLayout.docs.events.FolderContentSyncErrorEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

class FolderModelController extends DocsModelController {

    private static final String PREFERENCE_NAME = "MY_DOCS";
    private static final String PREFERENCE_LIST_MODE = "defaultIsListMode";
    private final SharedPreferences mPreferences;

    FolderModelController(String folderId, boolean isDocumentPickerMode) {
        super(folderId, isDocumentPickerMode);
        mPreferences = FokoApplication.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        mItemDataSet = new FolderItemDataSet(this);
        mIsListMode = defaultIsListMode();
    }

    @Override
    void loadData() {
        // Skips while a page is loading, or after a short page has ended paging.
        if (!(mCanLoadMore && !isLoading())) {
            return;
        }
        setIsLoading(true);

        String sortString = formatSortQueryString();
        FolderService folderRestService = RestAPIFactory.create(FolderService.class);
        // The offset is the document count, so loaded folders do not advance the page.
        int offset = mDocuments.size();
        int generation = mRequestGeneration;
        Handler mainHandler = new Handler(Looper.getMainLooper());

        AsyncExecutor.builder().build().execute(() -> {
            try {
                FolderListContent content = folderRestService.getFolderContent(getFolderId(),
                                                                               REQUEST_LIMIT,
                                                                               offset,
                                                                               sortString);
                // A page of a request made before the last reload is dropped.
                mainHandler.post(() -> {
                    if (generation != mRequestGeneration) {
                        return;
                    }
                    mDocuments.addAll(content.getDocuments());
                    mFolders.addAll(content.getFolders());
                    mCanLoadMore = content.getDocuments().size() >= REQUEST_LIMIT;
                    setIsLoading(false);
                });
            }
            catch (Exception e) {
                // The error event is posted from the background thread, whatever the generation.
                EventBus.getDefault().post(new FolderContentSyncErrorEvent(e));
                mainHandler.post(() -> {
                    // A stale failure leaves the flag alone, since the reload already reset it and
                    // a newer request may be running.
                    if (generation == mRequestGeneration) {
                        setIsLoading(false);
                    }
                });
            }
        });
    }

    @Override
    void toggleListMode() {
        super.toggleListMode();
        // Saved after the parent flips the flag, so the new mode is stored; apply writes it
        // without blocking.
        saveListMode();
    }

    private void saveListMode() {
        mPreferences.edit()
                    .putBoolean(PREFERENCE_LIST_MODE, mIsListMode)
                    .apply();
    }

    private boolean defaultIsListMode() {
        return mPreferences.getBoolean(PREFERENCE_LIST_MODE, true);
    }
}
