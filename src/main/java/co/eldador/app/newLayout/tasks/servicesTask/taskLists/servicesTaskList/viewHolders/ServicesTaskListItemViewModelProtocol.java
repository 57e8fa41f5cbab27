/*
 * Lists the read-only values a services task list row needs, as implemented by
 * ServicesTaskListItemViewModel. The interface has no modifier, so only classes in this package
 * can see it.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders;

import co.eldador.app.FokoTypes;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListFragment;

import java.util.Date;

interface ServicesTaskListItemViewModelProtocol {

  String getId();

  String getTaskTitle();

  FokoTypes.ServicesTaskStatus getTaskStatus();

  int getCompletedAssignmentsCount();

  /**
   * The implementation returns a rounded percentage of completed over total assignments, or 0 when
   * the total is zero.
   */
  int getTaskProgress();

  int getTotalTaskAssignments();

  FokoTypes.TaskType getTaskHeaderType();

  ServicesTaskListFragment.TaskListType getTaskListType();

  String getParticipantRole();

  Date getStartDate();

  Date getDueDate();

  Date getArchiveDate();
}
