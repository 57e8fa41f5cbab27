/*
 * Holds a search response together with a flag saying whether it is the first page of results,
 * read back through two getters.
 */
package co.eldador.app.search.events;

import co.eldador.app.fokoud.models.SearchResponse;

public class SearchEvent {

    SearchResponse mSearchResponse;
    boolean mIsFirstPage;

    public SearchEvent(SearchResponse searchResult, boolean isFirstPage) {
        mSearchResponse = searchResult;
        mIsFirstPage = isFirstPage;
    }

    public SearchResponse getSearchResult() {
        return mSearchResponse;
    }

    public boolean isFirstPage() {
        return mIsFirstPage;
    }
}
