/*
 * Read-only data the action row binds: numbering, title, checked state, item id, due-date flag and
 * viewer type.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import co.eldador.app.FokoTypes;

interface ServicesTaskActionItemViewModelProtocol {
    String getOrderNumber();
    String getTitle();
    Boolean isChecked();
    String getItemId();

    boolean isEnforceDueDate();
    FokoTypes.ServicesTaskViewerType getViewerType();
}
