/*
 * Immutable wrapper around one description string, which getDescription returns unchanged for the
 * description row.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

public class SoloImageDescriptionViewModel implements SoloImageDescriptionViewModelProtocol {
    private final String mDescription;

    public SoloImageDescriptionViewModel(String description) {
        mDescription = description;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }
}
