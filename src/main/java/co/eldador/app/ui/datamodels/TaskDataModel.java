/*
 * Project row model that also carries a task and an optional post. Unlike most models here, both
 * can be replaced later through setters.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Task;

public class TaskDataModel<ItemType> extends ProjectDataModel<ItemType> {

    private Task mTask;
    private Post mPost;

    /**
     * Leaves the post null until setPost is called.
     */
    public TaskDataModel(Project project, Task taskData, ItemType type) {
        super(project, type);
        mTask = taskData;
    }

    public TaskDataModel(Project project, Task taskData, Post post, ItemType type) {
        super(project, type);
        mTask = taskData;
        mPost = post;

    }

    public Task getTask() {
        return mTask;
    }

    public void setTask(Task task) {
        mTask = task;
    }

    public Post getPost() {
        return mPost;
    }

    public void setPost(Post post) {
        mPost = post;
    }
}
