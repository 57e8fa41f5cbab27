/*
 * Package-private contract through which the schedule-detail row view holder reads its display
 * data.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskScheduleDetails.viewholders;

import java.util.Date;

interface ServicesTaskScheduleDetailsItemViewModelProtocol  {

    String getDescription();

    Date getDate();

    boolean isEnforceDueDate();
}
