/*
 * Holds one search string, fixed at construction and returned as given.
 */
package co.eldador.app.events.ui;

public class AutocompleteSearchEvent {
    private final String mSearch;

    public AutocompleteSearchEvent(String search) {
        mSearch = search;
    }

    public String getSearch() {
        return mSearch;
    }
}
