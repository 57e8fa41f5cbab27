/*
 * Declares the single method the title row needs from its data.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

interface ServicesTaskDetailsTitleViewModelProtocol {

    String getTaskTitle();

}
