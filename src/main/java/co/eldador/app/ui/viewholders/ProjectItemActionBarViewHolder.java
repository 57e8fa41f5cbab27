/*
 * Fills a project row's action bar. The due-date text shows a closed state, a completed state or
 * the project's due date, and the overflow button is shown only when the project allows at least
 * one of its actions. A tap on the overflow builds the project menu. Both methods rely on the
 * project stored by updateViewWithData.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.helpers.OverflowHelper;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.TaskDataModel;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.DateUtils;

public class ProjectItemActionBarViewHolder extends RecyclerViewViewHolder {

  @BindView(R.id.project_action_bar_due_date)
  TextView mDueDate;

  @BindView(R.id.feed_item_btn_overflow)
  ImageButton mOverflow;

  private Project mProject;

  private Task mTask;

  public ProjectItemActionBarViewHolder(View view) {
    super(view);
  }

  @Override
  public void updateViewWithData(RecyclerViewItem data) {
    TaskDataModel taskDataModel = (TaskDataModel) data;
    mProject = taskDataModel.getProject();
    mTask = taskDataModel.getTask();

    // Start from the default gray text color
    mDueDate.setTextColor(AndroidUtil.getColor(itemView.getContext(), R.color.gray));

    // The checks run in priority order: a closed project wins over a completed task, which wins
    // over the due date. A closed project with a completed task therefore shows task_closed in
    // red.
    if (isProjectClosed()) {
      mDueDate.setText(itemView.getResources().getString(R.string.task_closed));
      mDueDate.setTextColor(itemView.getResources().getColor(R.color.red, null));
    } else if (mTask != null && mTask.isCompleted()) {
      mDueDate.setText(itemView.getResources().getString(R.string.task_completed));
    } else {
      // When there is no due date the text is cleared, so a recycled row does not keep the
      // previous project's date.
      if (mProject.getDueAt() == null) {
        mDueDate.setText("");
      } else {
        mDueDate.setText(itemView.getResources().getString(R.string.task_due, DateUtils.formatDatePretty(mProject.getDueAt())));
        // Only a dated, open, uncompleted item can turn red here. Otherwise the gray set above
        // remains.
        if (DateUtils.isNearlyOverdue(mProject.getDueAt())) {
          mDueDate.setTextColor(AndroidUtil.getColor(itemView.getContext(), R.color.red));
        }
      }
    }
    // The overflow is hidden only when all four permissions are false. Any single one, such as
    // bulk download, keeps it visible.
    if (!mProject.canEndTask() &&
        !mProject.canTerminateTask() &&
        !mProject.canBulkDownload() &&
        !mProject.canGenerateReports()) {
      mOverflow.setVisibility(View.GONE);
    } else {
      mOverflow.setVisibility(View.VISIBLE);
    }
  }

  public boolean isProjectClosed() {
    if(mProject.isClosed())
      return true;
    // A task whose project status string equals "closed" counts as closed even when the project
    // object says it is open. A null task or null status falls through to false.
    if(mTask != null && mTask.getProjectStatus() != null && mTask.getProjectStatus().equals("closed"))
      return true;
    return false;
  }

  @OnClick(R.id.feed_item_btn_overflow)
  public void onOverflowClick() {
    // The menu is anchored to the overflow button and built from the stored project's permissions.
    OverflowHelper.generateProjectOverflow(itemView.getContext(), mOverflow, mProject);
  }
}
