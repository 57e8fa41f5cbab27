/*
 * Data for the location row: a place name and a description.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

interface SoloImageLocationViewModelProtocol {
    String getDescription();
    String getPlaceName();
}
