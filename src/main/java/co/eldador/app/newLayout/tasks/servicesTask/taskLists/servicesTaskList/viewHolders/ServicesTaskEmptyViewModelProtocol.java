/*
 * Package-private contract the empty-state holder reads to pick which message to show.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders;

interface ServicesTaskEmptyViewModelProtocol {
    boolean isArchivedTaskList();
}
