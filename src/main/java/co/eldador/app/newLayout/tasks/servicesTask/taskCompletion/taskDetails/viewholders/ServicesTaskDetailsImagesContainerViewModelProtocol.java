/*
 * Declares the one call the images container holder makes: the image row models for a task, given
 * a Context.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.content.Context;

import java.util.List;

interface ServicesTaskDetailsImagesContainerViewModelProtocol {
    List<ServicesTaskDetailsImageViewModel> getTaskImages(Context context);
}
