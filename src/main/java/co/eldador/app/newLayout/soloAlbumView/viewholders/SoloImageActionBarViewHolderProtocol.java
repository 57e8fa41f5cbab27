/*
 * Data the action bar row reads: the configuration listing its items, and the photo URL to
 * download.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

import co.eldador.app.newLayout.soloAlbumView.SoloAlbumViewConfiguration;

interface SoloImageActionBarViewHolderProtocol {
    SoloAlbumViewConfiguration getSoloAlbumViewConfiguration();
    String getPhotoUrl();
}
