/*
 * Models one task of a project, with its ids, a status string and a list of ResultStep answers
 * that each name their project step through stepId. getResultSteps creates the list lazily, and
 * every add, remove, lookup and check on steps reads the list through that getter. addResultStep
 * first removes entries that are the same object or carry the same id, then appends. Each new
 * ResultStep takes a random UUID as its id; removeResultStepLocalIds clears those ids, and
 * isUploaded treats a UUID-shaped fileId as not yet uploaded. Getters marked with fastjson's
 * JSONField(serialize=false) are left out of serialized output.
 */
package co.eldador.app.fokoud.models;

import android.content.Context;

import co.eldador.app.FokoConstants;
import co.eldador.app.dao.Entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class Task extends FokoudEntity implements RestObject {

    private String projectId;
    private String communityId;
    private String label;
    private String postId;
    private String status;

    private Project project;
    private String invitationId;

    private String userId;
    private Invitation invitation;
    private Date startedAt;
    private Date firstSeenAt;
    private User user;
    private String projectStatus;

    /**
     * Boxed, so a missing version stays null, and isSupportedVersion treats null as supported.
     */
    private Integer version;

    /**
     * May be null until getResultSteps runs, which replaces null with an empty list.
     */
    private List<ResultStep> resultSteps;

    /**
     * Sets only the inherited id; every other field starts as null, or false or 0 for primitives.
     */
    public Task(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public Invitation getInvitation() {
        return invitation;
    }

    public void setInvitation(Invitation invitation) {
        this.invitation = invitation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }


    public String getLabel() {
        return label;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public List<ResultStep> getResultSteps() {
        // Creating the list here means no caller or loop in this class ever sees null. The live
        // list is returned, so any changes a caller makes go straight into the task.
        if (null == resultSteps) resultSteps = new ArrayList<>();
        return resultSteps;
    }

    /**
     * Passing null is allowed; the next getResultSteps call replaces it with a new empty list.
     */
    public void setResultSteps(List<ResultStep> resultSteps) {
        this.resultSteps = resultSteps;
    }

    public Date getFirstSeenAt() {
        return firstSeenAt;
    }

    public void setFirstSeenAt(Date firstSeenAt) {
        this.firstSeenAt = firstSeenAt;
    }

    public Date getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(Date startedAt) {
        this.startedAt = startedAt;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    /**
     * Removing first keeps each id to at most one entry, and an edited step moves to the end. For
     * example, [A(id1), B(id2)] plus a new object with id1 becomes [B, new].
     */
    public void addResultStep(ResultStep rs) {

        // rs must not be null when the list has entries, because removeResultStep calls
        // rs.getId().
        removeResultStep(rs);
        getResultSteps().add(rs);
    }

    public void removeResultStep(ResultStep rs) {

        // Walks backwards so removing index i doesn't shift entries still to check; every match is
        // removed, not just the first. A null id matches only the step itself.
        for (int i = getResultSteps().size() - 1; i >= 0; --i) {

            // && binds tighter than ||, so an entry matches when it is the same object, or when rs
            // has an id equal to the entry's id. An entry with a null id only matches by identity.
            if (getResultSteps().get(i) == rs || rs.getId() != null && rs.getId().equals(getResultSteps().get(i).getId())) {
                getResultSteps().remove(i);
            }
        }
    }

    @JSONField(serialize=false)
    public int getResultStepIndex(ResultStep rs) {
        // The index counts only steps that share rs's stepId, in list order, not positions in the
        // whole list.
        List<ResultStep> resultSteps = getResultStepsByProjectStepId(rs.getStepId());
        for (int i = 0; i < resultSteps.size(); i++) {
            if (rs.getId() != null && rs.getId().equals(resultSteps.get(i).getId())) {
                return i;
            }
        }
        // A step that is not found, or that has a null id, gives 0, the same as the first
        // position. With [X, Y] for one stepId, Y gives 1.
        return 0;
    }

    @JSONField(serialize=false)
    public List<ResultStep> getResultStepsByProjectStepId(String stepId) {
        // Builds a new list, so changing it leaves the task untouched. A null stepId matches
        // nothing, because entries with a null stepId are skipped and equals(null) is false.
        List<ResultStep> tmpResultSteps = new ArrayList<>();
        if (getResultSteps() != null) {
            for (ResultStep resultStep : getResultSteps()) {
                if (resultStep.getStepId() != null && resultStep.getStepId().equals(stepId)) {
                    tmpResultSteps.add(resultStep);
                }
            }
        }
        return tmpResultSteps;
    }

    @JSONField(serialize=false)
    public ResultStep getResultStep(String id) {
        List<ResultStep> tmpResultSteps = new ArrayList<>();
        if (getResultSteps() != null) {
            for (ResultStep resultStep : getResultSteps()) {
                if (resultStep.getId() != null && resultStep.getId().equals(id)) {
                    return resultStep;
                }
            }
        }
        return null;
    }

    @JSONField(serialize=false)
    public ResultStep getResultStepsByImagePath(String imagePath) {
        // Compares against the local path if one is set, otherwise the original file URL, and
        // returns the first match; a null imagePath matches nothing.
        for (ResultStep rs : getResultSteps()) {
            if (rs.getFilePathOrFileUrl() != null && rs.getFilePathOrFileUrl().equals(imagePath)) {
                return rs;
            }
        }
        return null;
    }

    @JSONField(serialize=false)
    public boolean isNotStarted() {
        // A task with no status counts as not started, just like one marked "active".
        return (getStatus() == null || getStatus().equals("active"));
    }

    @JSONField(serialize=false)
    public boolean isInProgress() {
        // This and the checks below compare exact, case-sensitive strings, so an unknown status
        // makes every one of them false.
        return (getStatus() != null && getStatus().equals("inProgress"));
    }

    @JSONField(serialize=false)
    public boolean isInReview() {
        return (getStatus() != null && getStatus().equals("inReview"));
    }

    @JSONField(serialize=false)
    public boolean needsChanges() {
        return (getStatus() != null && getStatus().equals("needsChanges"));
    }

    @JSONField(serialize=false)
    public boolean isCompleted() {
        return (getStatus() != null && getStatus().equals("completed"));
    }

    @JSONField(serialize=false)
    public boolean hasApprovedStep() {
        // Stops at the first approved step; an empty list gives false.
        for (ResultStep resultStep : getResultSteps()) {
            if (resultStep.isApproved()) {
                return true;
            }
        }
        return false;
    }

    @JSONField(serialize=false)
    public boolean hasDisapprovedStep() {
        for (ResultStep resultStep : getResultSteps()) {
            if (resultStep.isDisapproved()) {
                return true;
            }
        }
        return false;
    }

    @JSONField(serialize=false)
    public boolean hasNeutralOrDisapprovedStepWithNoComments(Context context) {
        // Each step that is not approved (null, neutral, disapproved or any other status) triggers
        // one content-resolver lookup for the container post of this task's post and that step.
        // The method returns true at the first such post with zero comments.
        for (ResultStep resultStep : getResultSteps()) {
            if (!resultStep.isApproved()) {
                co.eldador.app.dao.Post postMetaPost = co.eldador.app.dao.Post.getContainerItemPostForProjectStep(getPostId(), resultStep.getStepId(), context.getContentResolver());
                // A step with no container post is skipped rather than counted.
                if (postMetaPost != null && postMetaPost.getCommentCount() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @JSONField(serialize=false)
    public boolean isAllStepsApproved() {
        // An empty list gives true here, and also in isAllStepsDisapproved, so both can be true at
        // the same time.
        for (ResultStep resultStep : getResultSteps()) {
            if (!resultStep.isApproved()) {
                return false;
            }
        }
        return true;
    }

    @JSONField(serialize=false)
    public boolean isAllStepsDisapproved() {
        for (ResultStep resultStep : getResultSteps()) {
            if (!resultStep.isDisapproved()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears the locally generated (UUID) ids of all result steps.
     */
    public void removeResultStepLocalIds() {
        for (ResultStep resultStep : getResultSteps()) {
            // Only UUID-shaped ids are cleared, and other ids stay. Cleared steps then hold null
            // ids, which removeResultStep matches only by the step itself.
            if (resultStep.isLocalId()) {
                // Once cleared, isLocalId is false and getResultStep can no longer find this step
                // by id.
                resultStep.setId(null);
            }
        }
    }

    // Tasks without a version, or with version 7 or lower, are supported.
    public boolean isSupportedVersion() {
        // The null check runs first and || short-circuits, so a null version is never unboxed.
        return version == null || version <= FokoConstants.TASK_VERSION_NUMBER;
    }

    @Override
    public void afterConversionFromJson() {

    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }

    /**
     * Result of a single project step within a task.
     */
    public static class ResultStep {

        /**
         * Starts as a random UUID string from the constructor; isLocalId tests this field with
         * Entity.isUUID.
         */
        private String id;
        private String content;
        private String value;
        private List<Hashtag> hashtags;
        private List<Mention> mentions;
        private String placeId;
        private String stepId;
        private String fileId;
        private List<Document> documentInfos;
        /**
         * Together with filePath, this is what hasFile and getFilePathOrFileUrl read.
         */
        private File file;
        // Review status of the step, e.g. "approved", "disapproved" or "neutral".
        private String status;
        private String filePath;
        private boolean retry;
        private int fileUploadProgress;
        private boolean skipped;
        private HashMap<String, Boolean> choices;

        public ResultStep() {
            // Each new step gets a fresh random id, so two new steps do not share an id and
            // removeResultStep can match them by id.
            setId(UUID.randomUUID().toString());
        }

        public String getId() {
            return id;
        }


        public void setId(String id) {
            this.id = id;
        }

        public String getStepId() {
            return stepId;
        }

        public void setStepId(String stepId) {
            this.stepId = stepId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<Hashtag> getHashtags() {
            return hashtags;
        }

        public void setHashtags(List<Hashtag> hashtags) {
            this.hashtags = hashtags;
        }

        public List<Mention> getMentions() {
            return mentions;
        }

        public void setMentions(List<Mention> mentions) {
            this.mentions = mentions;
        }

        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public List<Document> getDocumentInfos() {
            return documentInfos;
        }

        public void setDocumentInfos(List<Document> documentInfos) {
            this.documentInfos = documentInfos;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public HashMap<String, Boolean> getChoices() {
            return choices;
        }

        public void setChoices(HashMap<String, Boolean> choices) {
            this.choices = choices;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public boolean getRetry() {
            return retry;
        }

        public void setRetry(boolean retry) {
            this.retry = retry;
        }

        public int getFileUploadProgress() {
            return fileUploadProgress;
        }

        public void setFileUploadProgress(int fileUploadProgress) {
            this.fileUploadProgress = fileUploadProgress;
        }

        @JSONField(serialize=false)
        public boolean hasFile() {
            // Either a remote original URL or a local path is enough on its own to count as having
            // a file.
            return ((this.file != null && this.file.getOriginal() != null && this.file.getOriginal().getUrl() != null) || this.filePath != null);
        }

        @JSONField(serialize=false)
        public String getFilePathOrFileUrl() {
            // A local path takes priority over the remote URL: with filePath "/a.jpg" and a URL
            // both set, "/a.jpg" is returned.
            if (this.filePath != null) return this.filePath;
            if (this.file != null && this.file.getOriginal() != null) {
                return this.file.getOriginal().getUrl();
            }
            return null;
        }

        @JSONField(serialize=false)
        public boolean isUploaded() {
            // A null fileId or a UUID-shaped fileId counts as not uploaded; any other non-null id
            // counts as uploaded.
            return fileId != null && !Entity.isUUID(fileId);
        }

        @JSONField(serialize=false)
        public boolean isLocalId() {
            return (id != null && Entity.isUUID(id));
        }

        @JSONField(serialize=false)
        public boolean isApproved() {
            return ((status != null) && (status.equals("approved")));
        }

        @JSONField(serialize=false)
        public boolean isDisapproved() {
            return ((status != null) && (status.equals("disapproved")));
        }

        @JSONField(serialize=false)
        public boolean hasReaction() {
            // Any non-null status other than "neutral" counts as a reaction, including unknown
            // values; a null status does not.
            return this.status != null && !(this.status.equals("neutral"));
        }

        /**
         * Tracked separately from status, so a step can be skipped and approved at the same time.
         */
        public boolean isSkipped() {
            return skipped;
        }

        public void setSkipped(boolean skipped) {
            this.skipped = skipped;
        }
    }
}
