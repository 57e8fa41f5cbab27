/*
 * Supplies the text that SoloImageDescriptionViewHolder displays.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

interface SoloImageDescriptionViewModelProtocol {
    String getDescription();
}
