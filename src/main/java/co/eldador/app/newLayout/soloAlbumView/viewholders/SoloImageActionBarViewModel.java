/*
 * Immutable holder for the action bar row's configuration and photo URL, handed to
 * SoloImageActionBarViewHolder through the list item's data.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

import co.eldador.app.newLayout.soloAlbumView.SoloAlbumViewConfiguration;

public class SoloImageActionBarViewModel implements SoloImageActionBarViewHolderProtocol {
    private final String mPhotoUrl;
    private final SoloAlbumViewConfiguration mSoloAlbumViewConfiguration;

    /**
     * Both arguments are stored as given, with no null check.
     */
    public SoloImageActionBarViewModel(SoloAlbumViewConfiguration soloAlbumViewConfiguration, String photoUrl) {
        mPhotoUrl = photoUrl;
        mSoloAlbumViewConfiguration = soloAlbumViewConfiguration;
    }

    @Override
    public SoloAlbumViewConfiguration getSoloAlbumViewConfiguration() {
        return mSoloAlbumViewConfiguration;
    }

    @Override
    public String getPhotoUrl() {
        return mPhotoUrl;
    }
}
