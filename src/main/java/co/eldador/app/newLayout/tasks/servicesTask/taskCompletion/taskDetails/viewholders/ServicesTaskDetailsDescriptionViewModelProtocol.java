/*
 * Declares the single getter the description holder reads: the task description as Spanned text.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.text.Spanned;

interface ServicesTaskDetailsDescriptionViewModelProtocol {
    Spanned getTaskDescription();
}
