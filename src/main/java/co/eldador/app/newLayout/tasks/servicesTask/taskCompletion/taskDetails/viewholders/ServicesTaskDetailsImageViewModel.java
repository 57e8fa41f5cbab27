/*
 * Holds one image File for the image row holder and returns it unchanged from getTaskImage; the
 * holder skips a null file.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import co.eldador.app.fokoud.models.File;

public class ServicesTaskDetailsImageViewModel implements ServicesTaskDetailsImageViewModelProtocol {

    private final File mImage;
    public ServicesTaskDetailsImageViewModel(File image) {
        mImage = image;
    }

    @Override
    public File getTaskImage() {
        return mImage;
    }
}
