package co.eldador.app.ui.datamodels;

import co.eldador.app.dao.Project;

/*
 * DataModel class for projects that contain additional info like open state and task status
 * so that those details are grouped together.
 */

public class ProjectDataModel<ItemType> extends RecyclerViewItem<ItemType> {

    /**
     * Cards start closed.
     */
    private boolean                     mIsOpen = false;
    private String                      mTaskStatus;

    public ProjectDataModel(Project project, ItemType type) {
        super(project, type);
    }

    /**
     * Only this constructor sets the task status. Otherwise it is null.
     */
    public ProjectDataModel(Project project, String taskStatus, ItemType type) {
        super(project, type);
        mTaskStatus = taskStatus;
    }

    public Project getProject() {
        return (Project)getData();
    }

    public void setProject(Project project) {
        // Swaps the data in place, so updateProjectCard keeps the same item object in the list.
        mData = project;
    }

    public boolean isOpen(){
        return mIsOpen;
    }

    public void setIsOpen(boolean isOpen){
        this.mIsOpen = isOpen;
    }

    public String getTaskStatus() {
        return mTaskStatus;
    }
}
