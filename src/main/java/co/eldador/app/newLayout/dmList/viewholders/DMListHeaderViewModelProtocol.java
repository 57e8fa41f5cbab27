/*
 * Data contract that the header row casts its item data to, exposing the query.
 */
package co.eldador.app.newLayout.dmList.viewholders;

interface DMListHeaderViewModelProtocol {
    String getQuery();
}
