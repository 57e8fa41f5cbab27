/*
 * Contract exposing whether a sort header's content is in list mode.
 */
package co.eldador.app.newLayout.docs.viewholders;

interface SortHeaderViewModelProtocol {
    boolean isListMode();
}
