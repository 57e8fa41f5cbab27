/*
 * Holds a task with its project and post as read from a websocket payload; its conversion hooks
 * leave the object unchanged in both directions.
 */
package co.eldador.app.fokoud.models;

public class TaskWS extends FokoudEntity implements RestObject {

    private Task task;
    private Project project;
    private Post post;

    public Task getTask() {
        return task;
    }

    public Project getProject() {
        return project;
    }

    public Post getPost() {
        return post;
    }

    @Override
    public void afterConversionFromJson() {}

    @Override
    public Object beforeConversionToJson() {
        return this;
    }
}
