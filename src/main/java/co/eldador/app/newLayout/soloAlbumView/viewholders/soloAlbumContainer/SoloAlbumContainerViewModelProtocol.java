/*
 * Package-private contract that the container view holder casts its item data to;
 * SoloAlbumContainerViewModel implements it.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders.soloAlbumContainer;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.fokoud.models.File;

interface SoloAlbumContainerViewModelProtocol {

    void scrollToNote();
    MutableLiveData<Boolean> getIsScrollToNoteRequested();
    File getImage();
    String getDescription();
    boolean getSoloView();
    SoloAlbumContainerItemDataSet getSoloImageContainerItemDataSet();
}
