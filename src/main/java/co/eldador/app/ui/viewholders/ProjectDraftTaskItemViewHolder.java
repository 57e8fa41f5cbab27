/*
 * Shows a draft task's label and turns taps into events. A short click posts
 * ProjectDraftSelectedEvent and a long click posts ProjectDraftEditClickedEvent, both carrying the
 * project and task stored by the last updateViewWithData call.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.ProjectDraftEditClickedEvent;
import co.eldador.app.events.ui.ProjectDraftSelectedEvent;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.TaskDataModel;

import de.greenrobot.event.EventBus;

public class ProjectDraftTaskItemViewHolder extends RecyclerViewViewHolder implements View.OnClickListener, View.OnLongClickListener {

  @BindView(R.id.project_draft_item_label)
  TextView mLabel;

  Project mProject;

  Task mTask;

  public ProjectDraftTaskItemViewHolder(View view) {
    super(view);
    // Both listeners are attached to the whole row, so either gesture anywhere on it is handled
    // here.
    view.setOnClickListener(this);
    view.setOnLongClickListener(this);
  }

  @Override
  public void updateViewWithData(RecyclerViewItem data) {
    TaskDataModel taskDataModel = (TaskDataModel)data;
    mProject = taskDataModel.getProject();
    mTask = taskDataModel.getTask();
    // The task from the model must be non-null, since its label is read straight away.
    mLabel.setText(mTask.getLabel());
  }

  @Override
  public void onClick(View v) {
    EventBus.getDefault().post(new ProjectDraftSelectedEvent(mProject, mTask));
  }

  @Override
  public boolean onLongClick(View v) {
    EventBus.getDefault().post(new ProjectDraftEditClickedEvent(mProject, mTask));
    // Returning true consumes the long press, so the ordinary click does not also fire and post a
    // selection event.
    return true;
  }
}
