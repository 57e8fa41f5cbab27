package co.eldador.app.newLayout.soloAlbumView.viewholders.soloAlbumContainer;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.fokoud.models.File;
import co.eldador.app.newLayout.soloAlbumView.SoloAlbumViewConfiguration;

/**
 * View model class of the solo image holders container view holder
 */
public class SoloAlbumContainerViewModel
        implements SoloAlbumContainerViewModelProtocol {

    // Private properties
    private final File mImage;
    /**
     * May be null. The item data set treats null and empty differently.
     */
    private final String mDescription;
    private final SoloAlbumContainerItemDataSet mSoloImagesContainerItemDataSet;

    private final boolean mIsSoloView;
    private final SoloAlbumViewConfiguration mSoloAlbumViewConfiguration;

    private final MutableLiveData<Boolean> mIsScrollToNoteRequested;

    /**
     * Multiple parameters class constructor
     *
     * @param image The image which will be displayed
     */
    public SoloAlbumContainerViewModel(File image, String description, boolean isSoloView, SoloAlbumViewConfiguration soloAlbumViewConfiguration) {

        this.mImage = image;
        this.mDescription = description;
        // The data set gets this before mIsSoloView and the configuration are assigned. They are
        // read only later, in generateImageItems.
        this.mSoloImagesContainerItemDataSet = new SoloAlbumContainerItemDataSet(this);
        this.mIsSoloView = isSoloView;
        this.mSoloAlbumViewConfiguration = soloAlbumViewConfiguration;
        // Starts false so a newly registered observer does not scroll immediately.
        this.mIsScrollToNoteRequested = new MutableLiveData<>(false);
    }

    /**
     * Emits an event, requesting the view to scroll to the image description
     */
    @Override
    public void scrollToNote() {

        // setValue must run on the main thread. Observers reset the value to false after
        // scrolling.
        mIsScrollToNoteRequested.setValue(true);
    }

    /**
     * Returns a live data event used as a trigger, to request the view to scroll to the note
     *
     * @return Live data event
     */
    @Override
    public MutableLiveData<Boolean> getIsScrollToNoteRequested() {

        return mIsScrollToNoteRequested;
    }

    /**
     * Getter of the image
     *
     * @return The image the view model was created based on
     */
    @Override
    public File getImage() {

        return mImage;
    }

    /**
     * Getter of the image description
     *
     * @return The image description the view model was created based on
     */
    @Override
    public String getDescription() {

        return mDescription;
    }

    /**
     * Getter of the data set used for rendering grouped items contained by this container view holder
     *
     * @return The image model data set
     */
    @Override
    public SoloAlbumContainerItemDataSet getSoloImageContainerItemDataSet() {

        return mSoloImagesContainerItemDataSet;
    }

    @Override
    public boolean getSoloView() {
        return mIsSoloView;
    }

    /**
     * Throws NullPointerException if the image or its original is null. It is called whenever a
     * non-solo item set is generated.
     */
    public String getImageURL () {
        return mImage.getOriginal().getUrl();
    }

    public SoloAlbumViewConfiguration getSoloAlbumViewConfiguration() {
        return this.mSoloAlbumViewConfiguration;
    }

}
