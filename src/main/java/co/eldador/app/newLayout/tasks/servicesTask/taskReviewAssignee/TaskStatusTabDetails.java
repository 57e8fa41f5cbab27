/*
 * Mutable holder for one status tab: its content fragment, colour and icon resource ids, count
 * label and status.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee;

import androidx.fragment.app.Fragment;

import co.eldador.app.FokoTypes;

public class TaskStatusTabDetails {

  public Fragment mFragment;
  public int mBackground;
  public int mIcon;
  public int mIconColor;
  public String mName;
  public int mTextColor;
  public FokoTypes.ServicesTaskStatus mTaskStatus;
}
