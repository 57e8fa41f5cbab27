/*
 * Extends the assignee list item with a project step and a note-visibility flag, both fixed at
 * construction; the assignee tasks, post and view type go to AssigneeDataModel unchanged.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

import java.util.List;

public class CompletedAssigneeDataModel<ItemType> extends AssigneeDataModel {

    private final boolean mShowNote;
    private final Project.ProjectStep mProjectStep;

    public CompletedAssigneeDataModel(List<Task> assigneeTasks, Task assigneeTask, Post assigneePost, Project.ProjectStep projectStep, boolean showNote, ItemType type) {
        super(assigneeTasks, assigneeTask, assigneePost, type);

        mProjectStep = projectStep;
        mShowNote = showNote;
    }

    public Project.ProjectStep getProjectStep() {
        return mProjectStep;
    }

    /**
     * The flag is final, so whether the note shows can't change once the item is created.
     */
    public boolean showNote() {
        return mShowNote;
    }

}
