/*
 * Shows a project template's name and, when tapped, posts a ProjectTemplateClickEvent carrying
 * that project on the default EventBus.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.ProjectTemplateClickEvent;
import co.eldador.app.ui.datamodels.ProjectDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class ProjectTemplateItemViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {
  @BindView(R.id.project_template_item_name) TextView mTemplateName;
  private Project mProject;

  public ProjectTemplateItemViewHolder(View view) {
    super(view);
    view.setOnClickListener(this);
  }

  @Override
  public void updateViewWithData(RecyclerViewItem dataModel) {
    // Calls the base method so mRecyclerViewItem is also set; the other holders here do not do
    // this.
    super.updateViewWithData(dataModel);
    Project project = ((ProjectDataModel) dataModel).getProject();
    mProject = project;
    mTemplateName.setText(project.getName());
  }

  @Override
  public void onClick(View v) {
    // Before any bind, mProject is null and the event carries null.
    EventBus.getDefault().post(new ProjectTemplateClickEvent(mProject));
  }
}
