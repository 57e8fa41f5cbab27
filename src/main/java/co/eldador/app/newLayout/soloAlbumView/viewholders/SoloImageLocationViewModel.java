/*
 * Immutable pair of a place name and a description; the description only decides whether
 * SoloImageLocationViewHolder shows its note icon.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

public class SoloImageLocationViewModel implements SoloImageLocationViewModelProtocol {
    private final String mDescription;
    private final String mPlaceName;


    /**
     * Takes the place name first and the description second.
     */
    public SoloImageLocationViewModel(String placeName, String description) {
        mPlaceName = placeName;
        mDescription = description;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    @Override
    public String getPlaceName() {
        return mPlaceName;
    }
}
