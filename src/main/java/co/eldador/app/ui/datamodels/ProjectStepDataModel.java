/*
 * List-row model for one project step. The step is stored as the row's data. Three constructors
 * fill different fields: a post with index -1, an index only, or a project with an index. Fields a
 * constructor does not set stay null.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;

public class ProjectStepDataModel<ItemType> extends RecyclerViewItem<ItemType> {

    /**
     * Holds -1 when the row is built from a post, since that constructor takes no index.
     */
    private final int mIndex;

    /**
     * Set only by the post constructor.
     */
    Post mPost;
    /**
     * Set only by the project constructor; the other two leave it null.
     */
    Project mProject;

    public ProjectStepDataModel(Post post, co.eldador.app.fokoud.models.Project.ProjectStep projectStep, ItemType type) {
        super(projectStep, type);
        mIndex = -1;
        mPost = post;
    }

    public ProjectStepDataModel(co.eldador.app.fokoud.models.Project.ProjectStep projectStep, int index, ItemType type) {
        super(projectStep, type);

        mIndex = index;
    }

    public ProjectStepDataModel(Project project, co.eldador.app.fokoud.models.Project.ProjectStep projectStep, int index, ItemType type) {
        super(projectStep, type);
        mProject = project;
        mIndex = index;
    }

    public Project getProject() {
        return mProject;
    }

    /**
     * Casts the data slot back to the step type that every constructor stores there.
     */
    public co.eldador.app.fokoud.models.Project.ProjectStep getProjectStep() { return (co.eldador.app.fokoud.models.Project.ProjectStep) getData(); }

    public int getIndex() {
        return mIndex;
    }

    public Post getPost() { return mPost; }
}
