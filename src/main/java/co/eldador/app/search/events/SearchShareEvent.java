/*
 * Carries the response of a search share request and exposes it through a single getter.
 */
package co.eldador.app.search.events;

import co.eldador.app.fokoud.models.SearchShareResponse;

public class SearchShareEvent {

    SearchShareResponse mSearchShareResponse;

    public SearchShareEvent(SearchShareResponse searchShareResponse) {
        mSearchShareResponse = searchShareResponse;
    }

    public SearchShareResponse getSearchShareResponse() {
        return mSearchShareResponse;
    }
}
