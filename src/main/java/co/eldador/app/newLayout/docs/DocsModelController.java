/*
 * Holds the folders and documents of one folder screen, together with the paging, search, sort and
 * list-mode state that decide what to fetch next. Pages are fetched on a background executor from
 * an offset equal to the number of documents already loaded, then appended on the main thread.
 * Each loading-flag change regenerates mItemDataSet's rows and posts DocsDataDidUpdateEvent, so
 * subclasses must set mItemDataSet in their constructor before any load or toggle. A non-empty
 * search text sends loads to the search request; otherwise the subclass's loadData runs.
 */
package co.eldador.app.newLayout.docs;

import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.FolderService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Folder;
import co.eldador.app.fokoud.models.FolderSearchContent;
import co.eldador.app.newLayout.docs.events.DocsDataDidUpdateEvent;

import android.os.Handler;
import android.os.Looper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public abstract class DocsModelController {

    /**
     * Page size. A page with fewer documents than this ends paging.
     */
    static final int REQUEST_LIMIT = 20;

    DocsItemDataSet mItemDataSet;
    List<Document> mDocuments = new ArrayList<>();
    List<Folder> mFolders = new ArrayList<>();
    boolean mCanLoadMore = true;
    boolean mIsListMode;
    private final String mFolderId;
    private final boolean mIsPickerMode;
    private boolean mIsLoading = false;
    /**
     * Bumped on each reload. A request remembers the value it started with, and its results are
     * dropped if the value no longer matches.
     */
    int mRequestGeneration = 0;
    private String mSearchText = "";
    private FokoTypes.SortFields mSortField = FokoTypes.SortFields.Date;
    private FokoTypes.SortDirections mSortDirection = FokoTypes.SortDirections.Desc;

    DocsModelController(String folderId, boolean isPickerMode) {
        mFolderId = folderId;
        mIsPickerMode = isPickerMode;
    }

    void loadMoreData() {
        if (isSearching()) {
            sendSearchRequest();
        }
        else {
            loadData();
        }
    }

    abstract void loadData();

    private void sendSearchRequest() {
        if (!mCanLoadMore || isLoading()) {
            return;
        }
        setIsLoading(true);

        String sortString = formatSortQueryString();
        FolderService folderRestService = RestAPIFactory.create(FolderService.class);
        // Values are captured here so the background request uses the state at the moment it was
        // sent; with 20 documents loaded, offset 20 asks for the second page.
        String searchText = mSearchText;
        int offset = mDocuments.size();
        int generation = mRequestGeneration;
        Handler mainHandler = new Handler(Looper.getMainLooper());

        AsyncExecutor.builder().build().execute(() -> {
            FolderSearchContent folderSearchContent = null;
            try {
                folderSearchContent = folderRestService.searchFolderContent(getFolderId(),
                                                                            searchText,
                                                                            REQUEST_LIMIT,
                                                                            offset,
                                                                            sortString);
            } finally {
                FolderSearchContent result = folderSearchContent;
                // Results are applied on the main thread, so generateItems and the update event run
                // there too. Results of a request made before the last reload are dropped.
                mainHandler.post(() -> {
                    if (generation != mRequestGeneration) {
                        return;
                    }
                    // A failed request leaves result null, so nothing is added but the loading
                    // flag is still cleared; the exception still leaves the task after the post.
                    if (result != null) {
                        mDocuments.addAll(result.getDocuments());
                        mFolders.addAll(result.getFolders());
                        // Only the document count decides this: 13 documents back means 13 < 20,
                        // so no more pages are requested.
                        mCanLoadMore = result.getDocuments().size() >= REQUEST_LIMIT;
                    }
                    setIsLoading(false);
                });
            }
        });
    }

    void search(String searchText) {
        mCanLoadMore = true;
        mSearchText = searchText;
        reloadData();
    }

    void reloadData() {
        // Order matters. The generation is bumped first so in-flight results are discarded.
        // mIsLoading is then reset directly, without regenerating rows, because the loads called
        // below return early while it is set.
        mRequestGeneration++;
        mIsLoading = false;
        mCanLoadMore = true;
        mDocuments.clear();
        mFolders.clear();

        if (isSearching()) {
            sendSearchRequest();
        } else {
            loadData();
        }
    }

    String formatSortQueryString() {
        // format sort query - "fieldName%20SORT_DIRECTION"
        String sortFieldName = mSortField == FokoTypes.SortFields.Date ? "lastUploadedAt" : "name";
        String sortDirectionName = mSortDirection.name();
        // Date with Desc gives "lastUploadedAt%20Desc"; any other field maps to name, and %% in
        // the pattern yields a single %.
        return String.format("%s%%20%s", sortFieldName, sortDirectionName);
    }

    void setSort(FokoTypes.SortFields sortField, FokoTypes.SortDirections sortDirection) {
        mSortField = sortField;
        mSortDirection = sortDirection;
        reloadData();
    }

    boolean isPickerMode() {
        return mIsPickerMode;
    }

    String getFolderId() {
        // A null folder id means the current community's root folder, which is looked up on each
        // call, including from the background requests.
        return mFolderId == null ? FokoSession.getInstance().getCurrentCommunity().getRootFolderId() : mFolderId;
    }

    boolean isSearching() {
        return !mSearchText.isEmpty();
    }

    boolean isListMode() {
        return mIsListMode;
    }

    void toggleListMode() {
        mIsListMode = !mIsListMode;
        mItemDataSet.generateItems();
    }

    void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
        mItemDataSet.generateItems();
        EventBus.getDefault().post(new DocsDataDidUpdateEvent());
    }

    boolean isLoading() {
        return mIsLoading;
    }
}
