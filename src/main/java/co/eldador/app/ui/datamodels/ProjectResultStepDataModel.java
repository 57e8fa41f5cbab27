/*
 * List-row model for one result step of a task. The task is stored as the row's data and read back
 * with a cast. The result step, the project step and an optional post are kept in fields.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

public class ProjectResultStepDataModel<ItemType> extends RecyclerViewItem<ItemType>{

    Task.ResultStep mResultStep;
    Project.ProjectStep mProjectStep;
    /**
     * Stays null when the four-argument constructor is used.
     */
    Post mPost;

    /**
     * Leaves the post null, so getPost returns null for rows built this way.
     */
    public ProjectResultStepDataModel(Task task, Task.ResultStep resultStep, Project.ProjectStep projectStep, ItemType type) {
        super(task, type);
        mResultStep = resultStep;
        mProjectStep = projectStep;
    }

    public ProjectResultStepDataModel(Task task, Task.ResultStep resultStep, Project.ProjectStep projectStep, Post post, ItemType type){
        super(task, type);
        mResultStep = resultStep;
        mProjectStep = projectStep;
        mPost = post;
    }

    /**
     * Casts the generic data slot back to Task, which both constructors store there.
     */
    public Task getTask() {
        return (Task) getData();
    }

    public Task.ResultStep getResultStep() {
        return mResultStep;
    }

    public Project.ProjectStep getProjectStep() {
        return mProjectStep;
    }

    public Post getPost() { return mPost; }
}
