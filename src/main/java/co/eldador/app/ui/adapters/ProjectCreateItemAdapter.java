/*
 * Drives a project creation form built from a ProjectCreateItemDataSet that the adapter creates
 * itself. Its row types cover template info, name, description, hashtags, steps with survey and
 * toggle options, privacy, completion, approval, due date and documents. Callers load a Project
 * with setData, then add or update steps and report progress. Each call changes the data set first
 * and notifies the RecyclerView afterwards. Only step insertion uses a single-row notification;
 * other changes redraw the whole list. The nested factory maps each Types ordinal to its layout
 * and holder.
 */
package co.eldador.app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Project.ProjectStep;
import co.eldador.app.ui.datamodels.ProjectCreateItemDataSet;
import co.eldador.app.ui.viewholders.ProjectCreateItemAddDocumentViewHolder;
import co.eldador.app.ui.viewholders.ProjectCreateItemAddStepViewHolder;
import co.eldador.app.ui.viewholders.ProjectCreateItemDescriptionEditViewHolder;
import co.eldador.app.ui.viewholders.ProjectCreateItemDueDateViewHolder;
import co.eldador.app.ui.viewholders.ProjectCreateItemHashtagEditViewHolder;
import co.eldador.app.ui.viewholders.ProjectCreateItemNameEditViewHolder;
import co.eldador.app.ui.viewholders.ProjectCreateItemStepMultiSurveyToggleViewHolder;
import co.eldador.app.ui.viewholders.ProjectCreateItemStepNumericTextToggleViewHolder;
import co.eldador.app.ui.viewholders.ProjectCreateItemStepSurveyChoiceAddViewHolder;
import co.eldador.app.ui.viewholders.ProjectCreateItemStepSurveyChoiceViewHolder;
import co.eldador.app.ui.viewholders.ProjectCreateItemStepViewHolder;
import co.eldador.app.ui.viewholders.ProjectCreateItemTemplateInfoViewHolder;
import co.eldador.app.ui.viewholders.ProjectDocumentViewHolder;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ProjectCreateItemAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, ProjectCreateItemDataSet.Types>
{
  /**
   * The data set is created here and reached only through getDataSet, so no caller shares it.
   */
  public ProjectCreateItemAdapter(){
    super(new ProjectCreateItemDataSet(), new ProjectViewHolderFactory());
  }

  /**
   * Loads the form from the project and redraws every row.
   */
  public void setData(Project project) {
    getDataSet().setData(project);
    notifyDataSetChanged();
  }

  private ProjectCreateItemDataSet getDataSet() {
    return ((ProjectCreateItemDataSet)mItemDataSet);
  }

  /**
   * The position reported by the data set, not index, is used for notifyItemInserted and returned
   * to the caller. A single inserted row is announced, so the data set is expected to add exactly
   * one row.
   */
  public int addProjectStep(int index, ProjectStep projectStep) {
    int insertedProjectStepPosition = getDataSet().addProjectStep(index, projectStep);
    notifyItemInserted(insertedProjectStepPosition);

    return insertedProjectStepPosition;
  }

  /**
   * Looks the step up in the data set, so the answer reflects rows added since setData.
   */
  public int getProjectStepPosition(ProjectStep projectStep) {
    return getDataSet().getProjectStepPosition(projectStep);
  }

  /**
   * Changes the step in the data set, then redraws the whole list instead of the single position.
   */
  public void updateProjectStep(int position, Project project, ProjectStep projectStep) {
    getDataSet().updateProjectStep(position, project, projectStep);
    notifyDataSetChanged();
  }

  /**
   * Progress is stored against the given id, and the whole list is redrawn because no row position
   * is resolved here.
   */
  public void updateProgress(String id, int progress) {
    getDataSet().setUpdateProgress(id, progress);
    notifyDataSetChanged();
  }

  /**
   * Sixteen branches, one per handled type, each inflating without attaching to parent so that the
   * RecyclerView can place the view itself.
   */
  private static class ProjectViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder>
  {
    @Override
    public RecyclerViewViewHolder create(ViewGroup parent, int viewType)
    {
      View view;
      RecyclerViewViewHolder viewHolder;

      if (viewType == ProjectCreateItemDataSet.Types.TemplateInfo.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_create_item_template_info, parent, false);
        viewHolder = new ProjectCreateItemTemplateInfoViewHolder(view);
      }
      else if (viewType == ProjectCreateItemDataSet.Types.NameEdit.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_create_item_name_edit, parent, false);
        viewHolder = new ProjectCreateItemNameEditViewHolder(view);
      }
      else if (viewType == ProjectCreateItemDataSet.Types.DescriptionEdit.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_create_item_description_edit, parent, false);
        viewHolder = new ProjectCreateItemDescriptionEditViewHolder(view);
      }
      else if (viewType == ProjectCreateItemDataSet.Types.HashtagEdit.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_create_item_hashtag_edit, parent, false);
        viewHolder = new ProjectCreateItemHashtagEditViewHolder(view);
      }
      else if (viewType == ProjectCreateItemDataSet.Types.AddStep.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_create_item_add_step, parent, false);
        viewHolder = new ProjectCreateItemAddStepViewHolder(view);
      }
      else if (viewType == ProjectCreateItemDataSet.Types.Step.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_create_item_step, parent, false);
        viewHolder = new ProjectCreateItemStepViewHolder(view);
      }
      else if (viewType == ProjectCreateItemDataSet.Types.StepSurveyChoice.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_create_item_step_survey_choice, parent, false);
        viewHolder = new ProjectCreateItemStepSurveyChoiceViewHolder(view);
      }
      else if (viewType == ProjectCreateItemDataSet.Types.StepSurveyChoiceAdd.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_create_item_step_survey_choice_add, parent, false);
        viewHolder = new ProjectCreateItemStepSurveyChoiceAddViewHolder(view);
      }
      else if (viewType == ProjectCreateItemDataSet.Types.StepMultiSurveyToggle.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_create_item_step_multi_survey_toggle, parent, false);
        viewHolder = new ProjectCreateItemStepMultiSurveyToggleViewHolder(view);
      }
      else if (viewType == ProjectCreateItemDataSet.Types.StepNumericTextToggle.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_create_item_step_numeric_text_toggle, parent, false);
        viewHolder = new ProjectCreateItemStepNumericTextToggleViewHolder(view);
      }
      else if (viewType == ProjectCreateItemDataSet.Types.Private.ordinal()) {
        // Private, MultiComplete and Approval rows use the base RecyclerViewViewHolder, so their
        // binding is whatever that class's updateViewWithData does.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_create_item_private, parent, false);
        viewHolder = new RecyclerViewViewHolder(view);
      }
      else if (viewType == ProjectCreateItemDataSet.Types.MultiComplete.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_create_item_multi_complete, parent, false);
        viewHolder = new RecyclerViewViewHolder(view);
      }
      else if (viewType == ProjectCreateItemDataSet.Types.Approval.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_create_item_approval, parent, false);
        viewHolder = new RecyclerViewViewHolder(view);
      }
      else if (viewType == ProjectCreateItemDataSet.Types.DueDate.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_create_item_due_date, parent, false);
        viewHolder = new ProjectCreateItemDueDateViewHolder(view);
      }
      else if (viewType == ProjectCreateItemDataSet.Types.AddDocument.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_create_item_add_document, parent, false);
        viewHolder = new ProjectCreateItemAddDocumentViewHolder(view);
      }
      else if (viewType == ProjectCreateItemDataSet.Types.Document.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_document, parent, false);
        viewHolder = new ProjectDocumentViewHolder(view, true);
      }
      else{
        // Any type without a branch here fails when its row is first created.
        throw new IllegalStateException("Unknown viewType:" + viewType);
      }

      return viewHolder;
    }
  }
}
