/*
 * Holds per-post metadata as plain mutable fields with accessors: a task, session id, status, URL
 * and title, a container index and item count, two step ids, an upload-failure flag and project
 * status details. Nothing here derives or checks a value. Each getter returns what the matching
 * setter last stored, or the field's starting value if the setter was never called.
 */
package co.eldador.app.fokoud.models;

@SuppressWarnings("unused")
public class PostMeta {
    private PostMetaTask task;

    private String sessionId;

    private String status;

    private String url;

    private String title;

    /**
     * Starts at -1 rather than Java's default 0, so an index that was never set can be told apart
     * from position 0.
     */
    private int containerIndex = -1;

    /**
     * Starts at 0, and uploadFailed starts at false, until set.
     */
    private int itemCount;

    private String stepId;

    private String resultStepId;

    private boolean uploadFailed;

    /**
     * The type is the nested status-details class declared in Project.
     */
    private Project.ProjectStatusDetails statusDetails;


    // <editor-fold desc="Getters and setters">
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getContainerIndex() {
        return containerIndex;
    }

    public void setContainerIndex(int containerIndex) {
        this.containerIndex = containerIndex;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public String getResultStepId() {
        return resultStepId;
    }

    public void setResultStepId(String resultStepId) {
        this.resultStepId = resultStepId;
    }

    public PostMetaTask getTask() {
        return task;
    }

    public void setTask(PostMetaTask task) {
        this.task = task;
    }

    public Project.ProjectStatusDetails getStatusDetails() {
        return statusDetails;
    }

    public void setStatusDetails(Project.ProjectStatusDetails statusDetails) {
        this.statusDetails = statusDetails;
    }

    public boolean getUploadFailed() {
        return uploadFailed;
    }

    public void setUploadFailed(boolean uploadFailed) {
        this.uploadFailed = uploadFailed;
    }
    // </editor-fold>
}
