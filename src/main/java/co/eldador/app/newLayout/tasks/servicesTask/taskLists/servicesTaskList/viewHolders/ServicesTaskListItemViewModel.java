/*
 * Wraps one ServicesTaskItem from the network response as the values a services task list row
 * shows, together with the header type and list type the caller supplies. Most getters pass the
 * item's fields straight through. Progress and participant role are worked out here from the
 * item's counts and role flags.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskItem;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskParticipantRole;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListFragment;

import java.util.Date;

public class ServicesTaskListItemViewModel implements ServicesTaskListItemViewModelProtocol {

  private final FokoTypes.TaskType mTaskHeaderType;
  private final ServicesTaskItem mTaskItem;
  private final ServicesTaskListFragment.TaskListType mTaskListType;

  public ServicesTaskListItemViewModel(FokoTypes.TaskType taskHeaderType, ServicesTaskItem taskItem,
      ServicesTaskListFragment.TaskListType taskListType) {
    mTaskHeaderType = taskHeaderType;
    mTaskItem = taskItem;
    mTaskListType = taskListType;
  }

  @Override
  public String getId() {
    return mTaskItem.getId();
  }

  @Override
  public String getTaskTitle() {
    return mTaskItem.getTitle();
  }

  @Override
  public FokoTypes.ServicesTaskStatus getTaskStatus() {
    return FokoTypes.ServicesTaskStatus.getEnumValue(mTaskItem.getStatus());
  }

  @Override
  public int getCompletedAssignmentsCount() {
    return mTaskItem.getCompletedAssignments();
  }

  @Override
  public int getTaskProgress() {
    // Gives a whole percentage: completed times 100 over total, rounded, so 3 of 8 gives 37.5 and
    // then 38. A total of zero gives 0 and skips the division.
    return (getTotalTaskAssignments() > 0) ? Math.round(getCompletedAssignmentsCount() * 100f / getTotalTaskAssignments()) : 0;
  }

  @Override
  public int getTotalTaskAssignments() {
    return mTaskItem.getTotalAssignments();
  }

  @Override
  public FokoTypes.TaskType getTaskHeaderType() {
    return mTaskHeaderType;
  }

  @Override
  public ServicesTaskListFragment.TaskListType getTaskListType() {
    return mTaskListType;
  }

  @Override
  public String getParticipantRole() {
    // Creator is checked before assignee, so an item flagged as both shows the creator name. An
    // item flagged as neither gives an empty string.
    ServicesTaskParticipantRole taskParticipantRole = mTaskItem.getParticipantRole();
    if (taskParticipantRole.isCreator()) {
      return FokoTypes.TaskRole.CREATOR.getDisplayName();
    } else if (taskParticipantRole.isAssignee()) {
      return FokoTypes.TaskRole.ASSIGNEE.getDisplayName();
    }
    return "";
  }

  @Override
  public Date getStartDate() {
    return mTaskItem.getStartDate();
  }

  @Override
  public Date getDueDate() {
    return mTaskItem.getDueDate();
  }

  @Override
  public Date getArchiveDate() {
    return mTaskItem.getArchiveDate();
  }
}
