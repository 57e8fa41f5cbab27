/*
 * Builds the rows of the project create and edit form from a project: optional flag rows, fixed
 * edit fields, one row per attached document, the due date, each step's rows and an add-step row.
 * Document rows are also indexed by file id so that upload progress can be pushed into them later.
 * Steps can be appended, or rebuilt in place after a change, without redoing the whole list. Step
 * rows are located by ProjectStep equality.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Document;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Manages dataset for project create and update
public class ProjectCreateItemDataSet extends RecyclerViewItemDataSet<ProjectCreateItemDataSet.Types> {

    /**
     * Maps each file id to its document row. setData clears and refills it, and a repeated file id
     * keeps only the last row.
     */
    public Map<String, ProjectDocumentDataModel>  mProjectDocumentDataModelMap = new HashMap<>();

    public void setData(Project project) {
        // Row order: TemplateInfo for a local-id project, then MultiComplete, Private and Approval
        // when those options are on. Then name, hashtag, description, add-document, the documents,
        // due date and the steps, and finally AddStep.
        mRecyclerViewItems.clear();

        if(project.isLocalId()) {
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.TemplateInfo));
        }

        if(project.isMultiComplete()) {
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.MultiComplete));
        }

        if(project.isPrivate()) {
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.Private));
        }

        if(project.requireApproval()) {
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.Approval));
        }

        mRecyclerViewItems.add(new ProjectDataModel(project, Types.NameEdit));
        mRecyclerViewItems.add(new ProjectDataModel(project, Types.HashtagEdit));
        mRecyclerViewItems.add(new ProjectDataModel(project, Types.DescriptionEdit));
        mRecyclerViewItems.add(new ProjectDataModel(project, Types.AddDocument));
        mProjectDocumentDataModelMap.clear();
        if (project.getDocuments() != null) {
            for(Document document : project.getDocuments()) {
                ProjectDocumentDataModel dataModel =
                                    new ProjectDocumentDataModel(document, Types.Document);
                mRecyclerViewItems.add(dataModel);
                mProjectDocumentDataModelMap.put(document.getFileId(), dataModel);
            }
        }
        mRecyclerViewItems.add(new ProjectDataModel(project, Types.DueDate));
        if (project.getSteps() != null) {
            for (int ii = 0 ; ii < project.getSteps().size(); ++ii) {
                co.eldador.app.fokoud.models.Project.ProjectStep projectStep =
                        project.getSteps().get(ii);
                // Passing the current size appends this step's rows at the end.
                addProjectStepRecyclerViewItems(mRecyclerViewItems.size(),
                        project, projectStep, ii);
            }
        }

        // The AddStep row appears only while no task of the project has been completed.
        if(project.getStatusDetails().getTotalCompletedTasks() == 0) {
            mRecyclerViewItems.add(new ProjectDataModel(project, Types.AddStep));
        }
    }

    // Inserts the step item followed by its choice and toggle items, starting at the given index
    private void addProjectStepRecyclerViewItems(int projectStepIndex, Project project,
                                                 co.eldador.app.fokoud.models.Project.ProjectStep projectStep, int position) {
        // The post-increment puts the step row at the start index and moves the cursor past it, so
        // the choice rows follow in order.
        mRecyclerViewItems.add(projectStepIndex++, new ProjectStepDataModel(projectStep, position, Types.Step));
        if(projectStep.isSurveyStep()) {
            for (int i = 0; i < projectStep.getChoices().size(); i++){
                co.eldador.app.fokoud.models.Project.ProjectStepChoice choice =
                        projectStep.getChoices().get(i);
                mRecyclerViewItems.add(projectStepIndex++, new ProjectStepChoiceDataModel(project, projectStep, position, choice, i, Types.StepSurveyChoice));
            }
            if (FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getNewTaskItemTypes()) {
                // Added only when the current community's feature flag for new task item types is
                // on.
                mRecyclerViewItems.add(projectStepIndex, new ProjectStepDataModel(projectStep, position, Types.StepMultiSurveyToggle));
            }
            // A choice can be added only before any task is completed and while the step has fewer
            // than the maximum number of choices.
            if(project.getStatusDetails().getTotalCompletedTasks() == 0 && projectStep.getChoices() != null &&
                    projectStep.getChoices().size() < FokoConstants.PROJECT_SURVEY_OPTIONS_MAX_SIZE) {
                // Both rows go to the same index, so when both are added this Add row pushes the
                // toggle down: Step, choices, StepSurveyChoiceAdd, StepMultiSurveyToggle.
                mRecyclerViewItems.add(projectStepIndex, new ProjectStepDataModel(projectStep, position, Types.StepSurveyChoiceAdd));
            }
        } else if (projectStep.isTextStep()) {
            // A text step gets only its step row plus the numeric/text toggle.
            mRecyclerViewItems.add(projectStepIndex, new ProjectStepDataModel(projectStep, position, Types.StepNumericTextToggle));
        }
    }

    public enum Types {
        TemplateInfo,
        NameEdit,
        HashtagEdit,
        AddStep,
        Step,
        StepSurveyChoice,
        StepSurveyChoiceAdd,
        StepMultiSurveyToggle,
        StepNumericTextToggle,
        MultiComplete,
        Private,
        Approval,
        DueDate,
        AddDocument,
        Document,
        DescriptionEdit,
    }

    // Adds a step item before the last item
    public int addProjectStep(int index, co.eldador.app.fokoud.models.Project.ProjectStep projectStep) {
        // Inserts just before the last row, which is the AddStep row when setData added it. Only
        // the Step row is added, and the returned value is where it went.
        int addPosition = mRecyclerViewItems.size() - 1;
        mRecyclerViewItems.add(addPosition, new ProjectStepDataModel(projectStep, index, Types.Step));
        return addPosition;
    }

    // Rebuilds the items of an updated step at its current position
    public void updateProjectStep(int index, Project project, co.eldador.app.fokoud.models.Project.ProjectStep projectStep) {

        // The position is read before the rows are removed, so the rebuilt rows start where the
        // old step row was. The step must still be present as a Step row.
        int projectStepPosition = getProjectStepPosition(projectStep);
        removeAllViewItemsForProjectStep(projectStep);
        addProjectStepRecyclerViewItems(projectStepPosition, project, projectStep, index);
    }

    public void setUpdateProgress(String fileId, int updateProgress) {
        // An unknown file id is ignored.
        if(mProjectDocumentDataModelMap.get(fileId) != null) {
            mProjectDocumentDataModelMap.get(fileId).setProgress(updateProgress);
        }
    }

    // Removes all items belonging to the given step
    private void removeAllViewItemsForProjectStep(co.eldador.app.fokoud.models.Project.ProjectStep projectStep) {
        // Walks backwards so unvisited indexes stay stable; every ProjectStepDataModel row whose
        // step equals the given one is removed.
        for (int ii = mRecyclerViewItems.size() - 1; ii >= 0; --ii) {
            RecyclerViewItem item = mRecyclerViewItems.get(ii);
            if (item instanceof ProjectStepDataModel) {
                co.eldador.app.fokoud.models.Project.ProjectStep projectStepInItem = ((ProjectStepDataModel) item).getProjectStep();
                if (projectStepInItem.equals(projectStep)) {
                    mRecyclerViewItems.remove(ii);
                }
            }
        }
    }

    // Gets the position of the step amongst all the project child items.
    public int getProjectStepPosition(co.eldador.app.fokoud.models.Project.ProjectStep projectStep) {
        // Compares only Step-type rows and returns the first whose step equals the argument, or -1
        // if none does.
        for(int ii = 0; ii < mRecyclerViewItems.size(); ii++) {
            RecyclerViewItem<Types> item = mRecyclerViewItems.get(ii);
            Types type = item.getType();
            if (type == Types.Step) {
                ProjectStepDataModel viewModel = (ProjectStepDataModel)item;
                if (viewModel.getProjectStep().equals(projectStep)) {
                    return ii;
                }
            }
        }
        return -1;
    }

    private co.eldador.app.fokoud.models.Project.ProjectStep getProjectStepAtPosition(int position) {
        // The row at the position must be a ProjectStepDataModel, or the cast fails.
        ProjectStepDataModel viewModel = (ProjectStepDataModel) mRecyclerViewItems.get(position);
        return viewModel.getProjectStep();
    }
}
