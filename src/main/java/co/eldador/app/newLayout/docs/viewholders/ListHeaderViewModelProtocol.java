/*
 * Read-only contract for a list header's title and display flags.
 */
package co.eldador.app.newLayout.docs.viewholders;

interface ListHeaderViewModelProtocol {
    String getTitle();
    boolean isListMode();
    boolean canToggleMode();
}
