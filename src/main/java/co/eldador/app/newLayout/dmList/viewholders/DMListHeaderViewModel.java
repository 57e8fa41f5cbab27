/*
 * Immutable holder for the search query that the header row puts back into its search field.
 */
package co.eldador.app.newLayout.dmList.viewholders;

public class DMListHeaderViewModel implements DMListHeaderViewModelProtocol {
    private final String mQueryString;

    public DMListHeaderViewModel(String queryString) {
        this.mQueryString = queryString;
    }

    @Override
    public String getQuery() {
        return mQueryString;
    }
}
