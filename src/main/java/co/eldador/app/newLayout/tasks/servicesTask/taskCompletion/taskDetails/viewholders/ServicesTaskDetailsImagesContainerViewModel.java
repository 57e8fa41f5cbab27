/*
 * Turns a list of image Files into one ServicesTaskDetailsImageViewModel each for the images
 * container holder. getTaskImages builds a new list on every call: for two or more files it wraps
 * each in order, and for exactly one it wraps mImages.get(0).
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.content.Context;

import co.eldador.app.fokoud.models.File;

import java.util.ArrayList;
import java.util.List;

public class ServicesTaskDetailsImagesContainerViewModel implements ServicesTaskDetailsImagesContainerViewModelProtocol {
    private final List<File> mImages;
    public ServicesTaskDetailsImagesContainerViewModel(List<File> images) {
        mImages = images;
    }

    @Override
    public List<ServicesTaskDetailsImageViewModel> getTaskImages(Context context) {
        List<ServicesTaskDetailsImageViewModel> images = new ArrayList<>();
        if (isAlbum()) {
            for (File image : mImages) {
                images.add(new ServicesTaskDetailsImageViewModel(image));
            }
        } else {
            // With an empty list this get(0) throws IndexOutOfBoundsException, so the list needs
            // at least one file.
            images.add(new ServicesTaskDetailsImageViewModel(mImages.get(0)));
        }
        return images;
    }

    private boolean isAlbum() {
        return mImages.size() > 1;
    }
}
