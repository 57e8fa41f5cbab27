/*
 * Everything SoloImageViewHolder reads to load, size and colour a photo, and to choose its
 * orientation and zoom.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

interface SoloImageViewModelProtocol {
    String getOriginalPhotoUrl();
    String getThumbnailPhotoUrl();
    int getPhotoWidth();
    int getPhotoHeight();
    int getAdjustedDominantColor();
    boolean getSoloView();
    String getDescription();
    String getPlaceName();
}
