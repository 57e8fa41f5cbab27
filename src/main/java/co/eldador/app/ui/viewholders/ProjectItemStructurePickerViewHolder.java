/*
 * Shows one project's structure name in a list row. When the row is tapped, it fetches on a
 * background thread the child projects of that project's parent, or of the project itself when it
 * has no parent. It then posts the list on the default EventBus. updateViewWithData must run
 * before any tap, because onClick reads the project that it stores.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.events.project.ProjectStructuresLoadedEvent;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.ChildProject;
import co.eldador.app.tasks.GenericTask;
import co.eldador.app.ui.datamodels.ProjectDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.List;

public class ProjectItemStructurePickerViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {
  @BindView(R.id.project_occurence_date) TextView mStructureName;
  private Project mProject;

  public ProjectItemStructurePickerViewHolder(View view) {
    super(view);
    view.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    // The REST call runs off the main thread, and an exception thrown inside it is posted as a
    // GenericTask.ExceptionEvent instead of the result event.
    AsyncExecutor.builder().failureEventType(GenericTask.ExceptionEvent.class).build().execute(
        () -> {
          ProjectService projectService = RestAPIFactory.create(ProjectService.class);
          List<ChildProject> childProjects;
          // A project with a parent lists its parent's children, so a child and its parent both
          // produce the children of that parent.
          if (mProject.getParentProjectId() != null) {
            childProjects = projectService.getChildren(
                mProject.getParentProjectId(), 50, 0);
          } else {
            childProjects = projectService.getChildren(
                mProject.getId(), 50, 0);
          }
          // Posted from the background thread; subscribers choose their own delivery thread.
          EventBus.getDefault().post(new ProjectStructuresLoadedEvent(childProjects));
        });
  }

  @Override
  public void updateViewWithData(RecyclerViewItem dataModel) {
    Project project = ((ProjectDataModel) dataModel).getProject();
    mProject = project;
    mStructureName.setText(project.getStructureName());
  }
}
