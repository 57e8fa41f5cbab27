/*
 * Contract the empty-row holder casts item data to, exposing only the archived flag.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.viewholders;

interface TaskEmptyViewModelProtocol {

    boolean isArchivedTaskList();
}
