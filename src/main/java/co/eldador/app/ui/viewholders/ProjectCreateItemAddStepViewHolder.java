/*
 * Holder for the add-step button of project creation. A click appends a new image-type step to the
 * project's steps and writes the whole list back onto the project as JSON. It then posts a
 * ProjectStepAddedEvent carrying the project and the new step. updateViewWithData must run first
 * to supply mProject.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Project;
import co.eldador.app.events.project.ProjectStepAddedEvent;
import co.eldador.app.fokoud.models.Project.ProjectStep;
import co.eldador.app.ui.datamodels.ProjectDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProjectCreateItemAddStepViewHolder extends RecyclerViewViewHolder
{

    private Project mProject;


    public ProjectCreateItemAddStepViewHolder(final View view)
    {
        super(view);

    }


    @Override
    public void updateViewWithData(final RecyclerViewItem item)
    {
        super.updateViewWithData(item);

        // Assumes the bound item is a ProjectDataModel; any other item type throws
        // ClassCastException.
        mProject = ((ProjectDataModel) item).getProject();
    }


    @OnClick(R.id.project_create_item_add_step_button)
    public void onClick()
    {
        List<ProjectStep> steps = mProject.getSteps();

        // A project with no steps yet starts a fresh list, so the first click stores a one-element
        // list.
        if(steps == null)
        {
            steps = new ArrayList<>();
        }

        final ProjectStep newStep = new ProjectStep();
        newStep.setType("image");
        steps.add(newStep);

        mProject.setStepsJSON(FokoudModelConverter.toDAOProjectSteps(steps));

        EventBus.getDefault().post(new ProjectStepAddedEvent(mProject, newStep));
    }

}
