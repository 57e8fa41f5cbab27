/*
 * Makes the whole "create draft" row clickable and posts a ProjectDraftCreateClickedEvent carrying
 * the project taken from the last bound ProjectDataModel.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.ProjectDraftCreateClickedEvent;
import co.eldador.app.ui.datamodels.ProjectDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class ProjectDraftCreateViewHolder extends RecyclerViewViewHolder implements View.OnClickListener{

  Project mProject;

  public ProjectDraftCreateViewHolder(View view) {
    super(view);
    // Because the listener is the item view itself, a tap anywhere on the row triggers onClick.
    view.setOnClickListener(this);
  }

  @Override
  public void updateViewWithData(RecyclerViewItem data) {
    // Only the project is stored. No view is updated for this row.
    ProjectDataModel projectDataModel = (ProjectDataModel)data;
    mProject = projectDataModel.getProject();
  }

  @Override
  public void onClick(View v) {
    // If no data has been bound yet, the event carries a null project.
    EventBus.getDefault().post(new ProjectDraftCreateClickedEvent(mProject));
  }
}
