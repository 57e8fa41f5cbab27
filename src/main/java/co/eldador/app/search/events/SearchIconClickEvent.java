/*
 * Reports a search icon click together with the iconified state given by its sender.
 */
package co.eldador.app.search.events;

public class SearchIconClickEvent {

    boolean mIsIconified;
    public SearchIconClickEvent(boolean isIconified) {
        mIsIconified = isIconified;
    }

    public boolean isIconified() {
        return mIsIconified;
    }
}
