/*
 * Defines the three values the read-only banner reads to choose its message.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import co.eldador.app.FokoTypes;

import java.util.Date;

interface ServicesTaskReadOnlyBannerViewModelProtocol {
    Date getStartDate();
    FokoTypes.ServicesTaskViewerType getViewerType();
    boolean isEnforceDueDate();
}
