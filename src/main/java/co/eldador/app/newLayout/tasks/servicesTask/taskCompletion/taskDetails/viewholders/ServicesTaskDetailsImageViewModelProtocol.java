/*
 * Declares the one getter the image holder reads: the task image File.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import co.eldador.app.fokoud.models.File;

interface ServicesTaskDetailsImageViewModelProtocol {
    File getTaskImage();
}
