/*
 * Holds one row of the PROJECT table as plain column fields, plus parsed views of its JSON
 * columns, and answers the app's questions about the project from them. Tasks, steps, documents,
 * status details and the assignees' tasks are parsed on first use and cached in the m-prefixed
 * fields. The mutators edit those cached lists and then rewrite the matching JSON field, so the
 * column text must be refreshed before toContentValues feeds insert or update. Permission checks
 * combine status, the isEditable flag, the role list in userRolesJSON and the session's current
 * user. Step statistics walk the assignees' completed tasks, and storage goes through a content
 * resolver at uri().
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.FokoDataManager;
import co.eldador.app.FokoSession;
import co.eldador.app.events.file.FileUploadFailedEvent;
import co.eldador.app.events.file.FileUploadedEvent;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Hashtag;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.fokoud.models.Project.ProjectStatusDetails;
import co.eldador.app.fokoud.models.Project.ProjectStep;
import co.eldador.app.fokoud.models.Project.ProjectStepChoice;
import co.eldador.app.fokoud.models.ProjectWorkflow;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.Logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Entity mapped to table PROJECT: a task (project) with its steps, the current user's own tasks
 * and the assignees' tasks by status. The lists are kept as JSON text columns and parsed once on
 * first access; changes made to the parsed lists reach the columns only through the JSON setters
 * and the update*JSON methods, the same way Post keeps its parsed documents.
 */
public class Project extends EntityWithServerId implements Cloneable, ContentValuesConvertible {

    public static final String TAG = "DAO.Project";

    /**
     * Date pattern of the JSON columns, the one fastjson is set to write in FokoApplication.
     */
    private static final String JSON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Name of the assignee role the server gives a user holding tasks in the project.
     */
    private static final String ROLE_ASSIGNEE = "assignee";

    /**
     * Key of the survey totals counting completions that picked no choice.
     */
    private static final String SKIPPED = "skipped";

    /**
     * Both limits are exclusive: isNameValid accepts at most 59 characters and isDescriptionValid
     * at most 9,999.
     */
    private static final int NAME_MAX_LENGTH = 60;
    private static final int DESCRIPTION_MAX_LENGTH = 10000;

    private String id;
    private java.util.Date createdAt;
    private java.util.Date updatedAt;
    private String name;
    private String type;
    private Boolean multiComplete;
    private String status;
    private java.util.Date dueAt;
    private String visibility;
    private String description;
    private String mentionsJSON;
    private String hashtagsJSON;
    private String resultContext;
    private String resultMentionsJSON;
    private String resultHashtagsJSON;
    private String userId;
    private String postId;
    private String channelId;
    private String communityId;
    private String tasksJSON;
    private String stepsJSON;
    private String statusDetailsJSON;
    private String documentsJSON;
    private Integer version;
    private java.util.Date startAt;
    private java.util.Date endAt;
    private String firstProjectId;
    private String parentProjectId;
    private Boolean isEditable;
    private String recurrence;
    private String reminders;
    private String metaJSON;
    private String userRolesJSON;
    private String workflowJSON;
    private String assignedTasksJSON;
    private String templateId;

    /**
     * Parse caches, where null means not parsed yet. The JSON setters never reset them, so once
     * built they are what the getters return even after the raw column is replaced;
     * createFromTemplate nulls the ones it resets.
     */
    private List<Task> mTasks;
    private List<ProjectStep> mSteps;
    private List<Document> mDocuments;
    private ProjectStatusDetails mStatusDetails;
    /**
     * Assignees' tasks keyed by status: active, inProgress, inReview, needsChanges, completed.
     */
    private Map<String, List<Task>> mAssignedTasks;

    public Project() {
    }

    public Project(String id) {
        this.id = id;
    }

    /**
     * Full-column constructor; its arguments follow the field order and are stored as given, with
     * the parse caches left empty.
     */
    public Project(String id, java.util.Date createdAt, java.util.Date updatedAt, String name, String type, Boolean multiComplete, String status, java.util.Date dueAt, String visibility, String description, String mentionsJSON, String hashtagsJSON, String resultContext, String resultMentionsJSON, String resultHashtagsJSON, String userId, String postId, String channelId, String communityId, String tasksJSON, String stepsJSON, String statusDetailsJSON, String documentsJSON, Integer version, java.util.Date startAt, java.util.Date endAt, String firstProjectId, String parentProjectId, Boolean isEditable, String recurrence, String reminders, String metaJSON, String userRolesJSON, String workflowJSON, String assignedTasksJSON, String templateId) {
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.name = name;
        this.type = type;
        this.multiComplete = multiComplete;
        this.status = status;
        this.dueAt = dueAt;
        this.visibility = visibility;
        this.description = description;
        this.mentionsJSON = mentionsJSON;
        this.hashtagsJSON = hashtagsJSON;
        this.resultContext = resultContext;
        this.resultMentionsJSON = resultMentionsJSON;
        this.resultHashtagsJSON = resultHashtagsJSON;
        this.userId = userId;
        this.postId = postId;
        this.channelId = channelId;
        this.communityId = communityId;
        this.tasksJSON = tasksJSON;
        this.stepsJSON = stepsJSON;
        this.statusDetailsJSON = statusDetailsJSON;
        this.documentsJSON = documentsJSON;
        this.version = version;
        this.startAt = startAt;
        this.endAt = endAt;
        this.firstProjectId = firstProjectId;
        this.parentProjectId = parentProjectId;
        this.isEditable = isEditable;
        this.recurrence = recurrence;
        this.reminders = reminders;
        this.metaJSON = metaJSON;
        this.userRolesJSON = userRolesJSON;
        this.workflowJSON = workflowJSON;
        this.assignedTasksJSON = assignedTasksJSON;
        this.templateId = templateId;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public java.util.Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(java.util.Date createdAt) {
        this.createdAt = createdAt;
    }

    public java.util.Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(java.util.Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getMultiComplete() {
        return multiComplete;
    }

    public void setMultiComplete(Boolean multiComplete) {
        this.multiComplete = multiComplete;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public java.util.Date getDueAt() {
        return dueAt;
    }

    public void setDueAt(java.util.Date dueAt) {
        this.dueAt = dueAt;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMentionsJSON() {
        return mentionsJSON;
    }

    public void setMentionsJSON(String mentionsJSON) {
        this.mentionsJSON = mentionsJSON;
    }

    public String getHashtagsJSON() {
        return hashtagsJSON;
    }

    public void setHashtagsJSON(String hashtagsJSON) {
        this.hashtagsJSON = hashtagsJSON;
    }

    public String getResultContext() {
        return resultContext;
    }

    public void setResultContext(String resultContext) {
        this.resultContext = resultContext;
    }

    public String getResultMentionsJSON() {
        return resultMentionsJSON;
    }

    public void setResultMentionsJSON(String resultMentionsJSON) {
        this.resultMentionsJSON = resultMentionsJSON;
    }

    public String getResultHashtagsJSON() {
        return resultHashtagsJSON;
    }

    public void setResultHashtagsJSON(String resultHashtagsJSON) {
        this.resultHashtagsJSON = resultHashtagsJSON;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getTasksJSON() {
        return tasksJSON;
    }

    /**
     * Replaces only the column text; a list already parsed into mTasks stays, and getTasks keeps
     * returning it.
     */
    public void setTasksJSON(String tasksJSON) {
        this.tasksJSON = tasksJSON;
    }

    public String getStepsJSON() {
        return stepsJSON;
    }

    /**
     * Does not reset mSteps, so getSteps keeps returning any list it has already parsed.
     */
    public void setStepsJSON(String stepsJSON) {
        this.stepsJSON = stepsJSON;
    }

    public String getStatusDetailsJSON() {
        return statusDetailsJSON;
    }

    public void setStatusDetailsJSON(String statusDetailsJSON) {
        this.statusDetailsJSON = statusDetailsJSON;
    }

    public String getDocumentsJSON() {
        return documentsJSON;
    }

    /**
     * Does not reset mDocuments; the document methods keep working on the list parsed earlier and
     * rewrite this text from it.
     */
    public void setDocumentsJSON(String documentsJSON) {
        this.documentsJSON = documentsJSON;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public java.util.Date getStartAt() {
        return startAt;
    }

    public void setStartAt(java.util.Date startAt) {
        this.startAt = startAt;
    }

    public java.util.Date getEndAt() {
        return endAt;
    }

    public void setEndAt(java.util.Date endAt) {
        this.endAt = endAt;
    }

    public String getFirstProjectId() {
        return firstProjectId;
    }

    public void setFirstProjectId(String firstProjectId) {
        this.firstProjectId = firstProjectId;
    }

    public String getParentProjectId() {
        return parentProjectId;
    }

    public void setParentProjectId(String parentProjectId) {
        this.parentProjectId = parentProjectId;
    }

    public Boolean getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(Boolean isEditable) {
        this.isEditable = isEditable;
    }

    public String getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(String recurrence) {
        this.recurrence = recurrence;
    }

    public String getReminders() {
        return reminders;
    }

    public void setReminders(String reminders) {
        this.reminders = reminders;
    }

    public String getMetaJSON() {
        return metaJSON;
    }

    public void setMetaJSON(String metaJSON) {
        this.metaJSON = metaJSON;
    }

    public String getUserRolesJSON() {
        return userRolesJSON;
    }

    public void setUserRolesJSON(String userRolesJSON) {
        this.userRolesJSON = userRolesJSON;
    }

    public String getWorkflowJSON() {
        return workflowJSON;
    }

    public void setWorkflowJSON(String workflowJSON) {
        this.workflowJSON = workflowJSON;
    }

    public String getAssignedTasksJSON() {
        return assignedTasksJSON;
    }

    /**
     * Does not reset mAssignedTasks; if the map was parsed already, the next
     * updateAssignedTasksJSON overwrites this text from that map.
     */
    public void setAssignedTasksJSON(String assignedTasksJSON) {
        this.assignedTasksJSON = assignedTasksJSON;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Counts of one step over the assignees' completed tasks: completions, skips, and the
     * completions that were approved.
     */
    public static class CompletionStats {
        private final int completions;
        private final int skips;
        private final int approvals;

        /**
         * Plain holder; the counts come only from getProjectStepCompletionStats, where approvals
         * never exceed completions.
         */
        public CompletionStats(int completions, int skips, int approvals) {
            this.completions = completions;
            this.skips = skips;
            this.approvals = approvals;
        }

        public int getCompletions() {
            return completions;
        }

        public int getSkips() {
            return skips;
        }

        public int getApprovals() {
            return approvals;
        }
    }

    /**
     * Builds a new Gson on each call, set to JSON_DATE_FORMAT; it reads both task columns and
     * writes the assignees' column, so dates there use that pattern.
     */
    private static Gson jsonGson() {
        return new GsonBuilder().setDateFormat(JSON_DATE_FORMAT).create();
    }

    // Parsed lists

    /**
     * The current user's own tasks. Parsed once; changes are stored by updateTasksJSON.
     */
    public List<Task> getTasks() {
        if (mTasks == null) {
            mTasks = new ArrayList<>();
            // Null or empty text gives an empty list without parsing; the null check covers text
            // such as the literal null, for which Gson returns null.
            if (tasksJSON != null && tasksJSON.length() > 0) {
                try {
                    List<Task> tasks = jsonGson().fromJson(tasksJSON, new TypeToken<List<Task>>() {
                    }.getType());
                    if (tasks != null) {
                        mTasks.addAll(tasks);
                    }
                } catch (JsonSyntaxException exception) {
                    // Bad JSON is logged and leaves mTasks empty; because mTasks is then non-null,
                    // the same text is not parsed again.
                    Logger.e("Invalid JSON:", exception);
                }
            }
        }
        return mTasks;
    }

    public void updateTasksJSON() {
        // Writes the cached list back, so call it after addTask, deleteTask or edits to tasks from
        // getTasks, and before storing the project.
        tasksJSON = FokoudModelConverter.toDAOProjectTasks(getTasks());
    }

    public List<ProjectStep> getSteps() {
        if (mSteps == null) {
            try {
                // A null result or a JsonSyntaxException leaves an empty list, which is cached
                // like any other, so a bad column is not reparsed on later calls.
                mSteps = FokoudModelConverter.toFokoudProjectSteps(stepsJSON);
            } catch (JsonSyntaxException exception) {
                Logger.e("Invalid JSON:", exception);
            }
            if (mSteps == null) {
                mSteps = new ArrayList<>();
            }
        }
        return mSteps;
    }

    public List<Document> getDocuments() {
        if (mDocuments == null) {
            try {
                // Handled like steps: on a null result or bad JSON an empty list is cached and the
                // error is logged.
                mDocuments = FokoudModelConverter.toFokoudDocuments(documentsJSON);
            } catch (JsonSyntaxException exception) {
                Logger.e("Invalid JSON:", exception);
            }
            if (mDocuments == null) {
                mDocuments = new ArrayList<>();
            }
        }
        return mDocuments;
    }

    /**
     * Never null: a missing column gives zero counts.
     */
    public ProjectStatusDetails getStatusDetails() {
        if (mStatusDetails == null) {
            mStatusDetails = FokoudModelConverter.toFokoudProjectStatusDetails(statusDetailsJSON);
        }
        return mStatusDetails;
    }

    public List<Hashtag> getHashtags() {
        // Not cached: each call parses hashtagsJSON again and returns a new result, so changes
        // made to that result are not stored.
        return FokoudModelConverter.toFokoudHashtags(hashtagsJSON);
    }

    public List<Mention> getMentions() {
        return FokoudModelConverter.toFokoudMentions(mentionsJSON);
    }

    public List<Hashtag> getResultHashtags() {
        return FokoudModelConverter.toFokoudHashtags(resultHashtagsJSON);
    }

    private List<String> getUserRoles() {
        // A null from the converter becomes an empty list, so role checks on a project without
        // roles answer false; the column is parsed again on every hasRole call.
        List<String> roles = FokoudModelConverter.toFokoudProjectUserRoles(userRolesJSON);
        return roles == null ? new ArrayList<String>() : roles;
    }

    private boolean hasRole(String role) {
        return getUserRoles().contains(role);
    }

    // Own tasks

    private static List<Task> tasksWithStatus(List<Task> tasks, String status) {
        List<Task> result = new ArrayList<>();
        for (Task task : tasks) {
            boolean matches;
            // The keys are the FokoConstants status names. COMPLETED and any unlisted value fall
            // to the default and select completed tasks.
            switch (status) {
                case FokoConstants.TASK_STATUS_ACTIVE:
                    matches = task.isNotStarted();
                    break;
                case FokoConstants.TASK_STATUS_IN_PROGRESS:
                    matches = task.isInProgress();
                    break;
                case FokoConstants.TASK_STATUS_IN_REVIEW:
                    matches = task.isInReview();
                    break;
                case FokoConstants.TASK_STATUS_NEEDS_CHANGES:
                    matches = task.needsChanges();
                    break;
                default:
                    matches = task.isCompleted();
                    break;
            }
            if (matches) {
                result.add(task);
            }
        }
        return result;
    }

    private static Task findTask(List<Task> tasks, String taskId) {
        // Returns the first task whose id equals taskId; a null taskId matches nothing, including
        // tasks that have a null id.
        if (taskId == null) {
            return null;
        }
        for (Task task : tasks) {
            if (taskId.equals(task.getId())) {
                return task;
            }
        }
        return null;
    }

    /**
     * Removes every match rather than just the first, so all duplicates with that id go; the
     * result tells whether any was removed.
     */
    private static boolean removeTaskWithId(List<Task> tasks, String taskId) {
        boolean removed = false;
        for (Iterator<Task> it = tasks.iterator(); it.hasNext(); ) {
            Task task = it.next();
            if (taskId != null && taskId.equals(task.getId())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    public List<Task> getNotStartedTasks() {
        // Each status getter builds a new list, so removing from it leaves mTasks unchanged.
        return tasksWithStatus(getTasks(), FokoConstants.TASK_STATUS_ACTIVE);
    }

    public List<Task> getInProgressTasks() {
        return tasksWithStatus(getTasks(), FokoConstants.TASK_STATUS_IN_PROGRESS);
    }

    public List<Task> getNeedsChangesTasks() {
        return tasksWithStatus(getTasks(), FokoConstants.TASK_STATUS_NEEDS_CHANGES);
    }

    public List<Task> getCompletedTasks() {
        return tasksWithStatus(getTasks(), FokoConstants.TASK_STATUS_COMPLETED);
    }

    public boolean hasTask(String taskId) {
        return findTask(getTasks(), taskId) != null;
    }

    /**
     * A task with the same id is replaced in place, so a task is never listed twice.
     */
    public void addTask(Task task) {
        addOrReplaceTask(getTasks(), task);
    }

    /**
     * Drops the own task with this id; updateTasksJSON stores the change.
     */
    public void deleteTask(String taskId) {
        removeTaskWithId(getTasks(), taskId);
    }

    /**
     * The own task with this id, else the assignee task with it, else null.
     */
    public Task getTaskWithId(String taskId) {
        Task task = findTask(getTasks(), taskId);
        // Own tasks are searched first, so when both places hold the id, the own copy is returned.
        return task != null ? task : getAssignedTaskWithId(taskId);
    }

    public boolean hasNeedChangesTaskWithPostId(String postId) {
        for (Task task : getNeedsChangesTasks()) {
            // Looks only at own tasks that need changes; a null postId always gives false.
            if (postId != null && postId.equals(task.getPostId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the task with the same id in the list, or appends it.
     */
    public static void addOrReplaceTask(List<Task> tasks, Task task) {
        // Example: given [t1, t2], adding a new t2 replaces index 1 and keeps the size at 2. A
        // task with a null id never matches, so it is always appended.
        for (int i = 0; i < tasks.size(); i++) {
            if (task.getId() != null && task.getId().equals(tasks.get(i).getId())) {
                tasks.set(i, task);
                return;
            }
        }
        tasks.add(task);
    }

    // Assignees' tasks

    private synchronized Map<String, List<Task>> getAssignedTasks() {
        // Synchronized on this object together with the other assignee-map methods, so two threads
        // cannot both parse and install a map. LinkedHashMap keeps the statuses in the order the
        // JSON lists them, and updateAssignedTasksJSON writes them back in that order.
        if (mAssignedTasks == null) {
            if (assignedTasksJSON != null && assignedTasksJSON.length() > 0) {
                try {
                    mAssignedTasks = jsonGson().fromJson(assignedTasksJSON, new TypeToken<LinkedHashMap<String, List<Task>>>() {
                    }.getType());
                } catch (JsonSyntaxException exception) {
                    Logger.e("Invalid JSON:", exception);
                }
            }
            // Bad JSON, null text or a null parse result all end here as an empty map, which is
            // cached like a parsed one.
            if (mAssignedTasks == null) {
                mAssignedTasks = new LinkedHashMap<>();
            }
        }
        return mAssignedTasks;
    }

    private synchronized List<Task> getAssignedTasks(String status) {
        List<Task> tasks = getAssignedTasks().get(status);
        // A status not yet present gets an empty list put into the map. The returned list is live,
        // so adding to it changes the map, and the key appears in the JSON at the next
        // updateAssignedTasksJSON.
        if (tasks == null) {
            tasks = new ArrayList<>();
            getAssignedTasks().put(status, tasks);
        }
        return tasks;
    }

    /**
     * With onlyWithLocalPosts, tasks whose post is not stored locally yet are left out, for the
     * views that draw each task's post; tasks without a post stay in.
     */
    private List<Task> getAssignedTasks(String status, boolean onlyWithLocalPosts) {
        List<Task> tasks = getAssignedTasks(status);
        // Unfiltered, the live stored list comes back; filtered, a new list does, so removing from
        // it changes nothing stored.
        if (!onlyWithLocalPosts) {
            return tasks;
        }
        List<Task> withPosts = new ArrayList<>();
        // Post.getPostWithId is called once for each task that has a post id, so a long list means
        // as many resolver lookups.
        ContentResolver cr = FokoApplication.getCR();
        for (Task task : tasks) {
            if (task.getPostId() == null || Post.getPostWithId(task.getPostId(), cr) != null) {
                withPosts.add(task);
            }
        }
        return withPosts;
    }

    /**
     * Replaces the stored list of one status; a null list empties it.
     */
    private synchronized void setAssignedTasks(String status, List<Task> tasks) {
        // The given list is stored as passed, not copied, so later changes to it reach the map;
        // the JSON is rewritten at once.
        getAssignedTasks().put(status, tasks == null ? new ArrayList<Task>() : tasks);
        updateAssignedTasksJSON();
    }

    public synchronized void updateAssignedTasksJSON() {
        // Serializes the whole map with jsonGson, parsing assignedTasksJSON first if that has not
        // happened yet.
        assignedTasksJSON = jsonGson().toJson(getAssignedTasks());
    }

    public List<Task> getAssignedActiveTasks(boolean onlyWithLocalPosts) {
        // With false, the returned list is the stored one; after editing it, call
        // updateAssignedTasksJSON to store the change.
        return getAssignedTasks(FokoConstants.TASK_STATUS_ACTIVE, onlyWithLocalPosts);
    }

    public List<Task> getAssignedInProgressTasks(boolean onlyWithLocalPosts) {
        return getAssignedTasks(FokoConstants.TASK_STATUS_IN_PROGRESS, onlyWithLocalPosts);
    }

    public List<Task> getAssignedInReviewTasks(boolean onlyWithLocalPosts) {
        return getAssignedTasks(FokoConstants.TASK_STATUS_IN_REVIEW, onlyWithLocalPosts);
    }

    public List<Task> getAssignedNeedsChangesTasks(boolean onlyWithLocalPosts) {
        return getAssignedTasks(FokoConstants.TASK_STATUS_NEEDS_CHANGES, onlyWithLocalPosts);
    }

    public List<Task> getAssignedCompletedTasks(boolean onlyWithLocalPosts) {
        return getAssignedTasks(FokoConstants.TASK_STATUS_COMPLETED, onlyWithLocalPosts);
    }

    public void setAssignedActiveTasks(List<Task> tasks) {
        // Replaces the stored list for that status, and each setter of this kind rewrites
        // assignedTasksJSON at once.
        setAssignedTasks(FokoConstants.TASK_STATUS_ACTIVE, tasks);
    }

    public void setAssignedInProgressTasks(List<Task> tasks) {
        setAssignedTasks(FokoConstants.TASK_STATUS_IN_PROGRESS, tasks);
    }

    public void setAssignedInReviewTasks(List<Task> tasks) {
        setAssignedTasks(FokoConstants.TASK_STATUS_IN_REVIEW, tasks);
    }

    public void setAssignedNeedsChangesTasks(List<Task> tasks) {
        setAssignedTasks(FokoConstants.TASK_STATUS_NEEDS_CHANGES, tasks);
    }

    public void setAssignedCompletedTasks(List<Task> tasks) {
        setAssignedTasks(FokoConstants.TASK_STATUS_COMPLETED, tasks);
    }

    public Task getAssignedTaskWithId(String taskId) {
        // The status lists are searched in map order, and the first match is returned.
        for (List<Task> tasks : getAssignedTasks().values()) {
            Task task = findTask(tasks, taskId);
            if (task != null) {
                return task;
            }
        }
        return null;
    }

    /**
     * Takes the task out of every assignee list, before it is added again under its new status.
     */
    public void removeTask(Task task) {
        // Matching is by id, so a different object with the same id is removed too; own tasks are
        // left untouched.
        for (List<Task> tasks : getAssignedTasks().values()) {
            removeTaskWithId(tasks, task.getId());
        }
        updateAssignedTasksJSON();
    }

    // State and permissions

    public boolean isActive() {
        return FokoConstants.PROJECT_STATUS_ACTIVE.equals(status);
    }

    public boolean isClosed() {
        return FokoConstants.PROJECT_STATUS_CLOSED.equals(status);
    }

    public boolean isPrivate() {
        return FokoConstants.PROJECT_PRIVACY_PRIVATE.equals(visibility);
    }

    /**
     * "public" or "private".
     */
    public void setProjectPrivacy(String privacy) {
        setVisibility(privacy);
    }

    public boolean isMultiComplete() {
        // A null flag counts as not multi-complete.
        return multiComplete != null && multiComplete;
    }

    public boolean isRecurring() {
        // An empty recurrence string counts as not recurring.
        return recurrence != null && recurrence.length() > 0;
    }

    /**
     * A recurrence or reminders, which the app cannot edit.
     */
    public boolean hasSchedulingInfo() {
        if (isRecurring()) {
            return true;
        }
        if (reminders == null || reminders.length() == 0) {
            return false;
        }
        try {
            // Only a non-empty JSON array counts: an empty array or any object gives false. Gson's
            // parse errors are RuntimeExceptions, which are logged here and read as no reminders.
            JsonElement parsed = new JsonParser().parse(reminders);
            return parsed.isJsonArray() && parsed.getAsJsonArray().size() > 0;
        } catch (RuntimeException e) {
            Logger.e("Invalid JSON:", e);
            return false;
        }
    }

    /**
     * Projects newer than the app's project version cannot be edited here.
     */
    public boolean isSupportedVersion() {
        // Example: with PROJECT_VERSION_NUMBER at n, versions up to n pass and n + 1 fails; a null
        // version passes.
        return version == null || version <= FokoConstants.PROJECT_VERSION_NUMBER;
    }

    public boolean requireApproval() {
        // Parsed again on every call; a missing or unparsable workflow means no approval is
        // required.
        ProjectWorkflow workflow = FokoudModelConverter.toFokoudProjectWorkflow(workflowJSON);
        return workflow != null && workflow.isRequireApproval();
    }

    public void setRequireApproval(boolean requireApproval) {
        // Starts from the stored workflow if there is one, or a new one otherwise, then writes the
        // whole object back after changing the flag.
        ProjectWorkflow workflow = FokoudModelConverter.toFokoudProjectWorkflow(workflowJSON);
        if (workflow == null) {
            workflow = new ProjectWorkflow();
        }
        workflow.setRequireApproval(requireApproval);
        workflowJSON = FokoudModelConverter.toDAOProjectWorkflow(workflow);
    }

    public boolean isCreatedByCurrentUser() {
        // False when either id is null.
        return userId != null && userId.equals(FokoSession.getInstance().getCurrentUserId());
    }

    /**
     * The user holds the assignee role, or one of the own tasks is theirs.
     */
    public boolean isAssignedToCurrentUser() {
        if (hasRole(ROLE_ASSIGNEE)) {
            return true;
        }
        // Own tasks are compared with the session user; with no current user, only the role can
        // grant this.
        String currentUserId = FokoSession.getInstance().getCurrentUserId();
        for (Task task : getTasks()) {
            if (currentUserId != null && currentUserId.equals(task.getUserId())) {
                return true;
            }
        }
        return false;
    }

    public boolean isApprover() {
        return hasRole(FokoConstants.PROJECT_WORKFLOW_ROLE_APPROVER);
    }

    public boolean canCompleteTask() {
        // Same test as isAssignedToCurrentUser; no status check is made here.
        return isAssignedToCurrentUser();
    }

    /**
     * Creators and managers edit an open project the server marks editable (unset counts as
     * editable).
     */
    public boolean canEditTask() {
        // All three conditions must hold. Example: a closed project fails even for its creator,
        // and an active one with isEditable false fails for a manager.
        return isActive()
                && (isEditable == null || isEditable)
                && (hasRole(FokoConstants.PROJECT_WORKFLOW_ROLE_CREATOR) || hasRole(FokoConstants.PROJECT_WORKFLOW_ROLE_MANAGER));
    }

    /**
     * Only the creator ends an open project (a round, when it recurs).
     */
    public boolean canEndTask() {
        return isActive() && hasRole(FokoConstants.PROJECT_WORKFLOW_ROLE_CREATOR);
    }

    /**
     * Terminating stops every future round, so only recurring projects offer it.
     */
    public boolean canTerminateTask() {
        // Example: an active, recurring project owned by the current creator can be both ended and
        // terminated; a one-off project can only be ended.
        return canEndTask() && isRecurring();
    }

    public boolean canGenerateReports() {
        // Any one of the creator, manager or observer roles is enough; plain assignees get false.
        return hasRole(FokoConstants.PROJECT_WORKFLOW_ROLE_CREATOR)
                || hasRole(FokoConstants.PROJECT_WORKFLOW_ROLE_MANAGER)
                || hasRole(FokoConstants.PROJECT_WORKFLOW_ROLE_OBSERVER);
    }

    public boolean canBulkDownload() {
        return canGenerateReports();
    }

    /**
     * Opens a closed project again, for example when its task post is deleted.
     */
    public void reactivate(ContentResolver cr) {
        setStatus(FokoConstants.PROJECT_STATUS_ACTIVE);
        // Stores the change at once through update, so the project must already have its id.
        update(cr);
    }

    // Creation form

    /**
     * Non-blank and below the limit the name field warns at.
     */
    public boolean isNameValid() {
        // The blank check uses the trimmed text and the length check the raw text. Example: a name
        // of two letters padded with two spaces on each side is valid at 6 characters; any
        // 60-character name fails.
        return name != null && name.trim().length() > 0 && name.length() < NAME_MAX_LENGTH;
    }

    public boolean isDescriptionValid() {
        return description == null || description.length() < DESCRIPTION_MAX_LENGTH;
    }

    public void removeProjectStep(int index) {
        // Edits the cached list and then rewrites stepsJSON from it; an index out of range throws
        // from List.remove before anything is rewritten.
        getSteps().remove(index);
        stepsJSON = FokoudModelConverter.toDAOProjectSteps(getSteps());
    }

    public void updateProjectStep(ProjectStep step, int index) {
        // Same pattern as removeProjectStep; List.set throws on an index outside the list.
        getSteps().set(index, step);
        stepsJSON = FokoudModelConverter.toDAOProjectSteps(getSteps());
    }

    /**
     * Points the document of the uploaded local file at the server file.
     */
    public void updateDocument(FileUploadedEvent event) {
        QueueUploadFile queuedFile = event.getQueuedFile();
        for (Document document : getDocuments()) {
            // Every document still pointing at the local id moves to the server id. The URL is
            // replaced only when the server file carries document info; otherwise it keeps its old
            // value.
            if (document.getFileId() != null && document.getFileId().equals(queuedFile.getLocalFileId())) {
                document.setFileId(queuedFile.getServerFileId());
                if (event.getServerFile() != null && event.getServerFile().getDocumentInfo() != null) {
                    document.setUrl(event.getServerFile().getDocumentInfo().getUrl());
                }
            }
        }
        // Rewritten even when no document matched.
        documentsJSON = FokoudModelConverter.toDAODocuments(getDocuments());
    }

    /**
     * Drops the documents of the file whose upload failed. Returns whether any was dropped.
     */
    public boolean removeDocument(FileUploadFailedEvent event) {
        // Without a queued file, nothing matches and documentsJSON is left as it was.
        String localFileId = event.getQueuedFile() == null ? null : event.getQueuedFile().getLocalFileId();
        boolean removed = false;
        for (Iterator<Document> it = getDocuments().iterator(); it.hasNext(); ) {
            Document document = it.next();
            if (localFileId != null && localFileId.equals(document.getFileId())) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            documentsJSON = FokoudModelConverter.toDAODocuments(getDocuments());
        }
        return removed;
    }

    public void removeDocument(Document document) {
        for (Iterator<Document> it = getDocuments().iterator(); it.hasNext(); ) {
            Document stored = it.next();
            // Matches the very same object, or any stored document with the same non-null file id;
            // a document with no file id removes only itself.
            if (stored == document || (document.getFileId() != null && document.getFileId().equals(stored.getFileId()))) {
                it.remove();
            }
        }
        documentsJSON = FokoudModelConverter.toDAODocuments(getDocuments());
    }

    public Document getDocument(String documentId) {
        for (Document document : getDocuments()) {
            // A null documentId always gives null.
            if (documentId != null && documentId.equals(document.getId())) {
                return document;
            }
        }
        return null;
    }

    /**
     * Turns a template into a new local project: it keeps the template's content (name,
     * description, steps, documents, settings) and remembers the template id, while ids, status,
     * post, channel, dates and all task data start afresh for the current user and community.
     */
    public void createFromTemplate(Context context) {
        // The id on entry becomes the template id before any other field changes.
        setTemplateId(getId());
        createLocalId();
        setStatus(null);
        setPostId(null);
        setChannelId(null);
        setCreatedAt(null);
        setUpdatedAt(null);
        setDueAt(null);
        setStartAt(null);
        setEndAt(null);
        setFirstProjectId(null);
        setParentProjectId(null);
        setUserId(FokoSession.getInstance().getCurrentUserId());
        setCommunityId(FokoSession.getInstance().getCurrentCommunityId());
        setUserRolesJSON(null);
        // An empty string rather than null: ContentValuesConverter writes it, and getTasks reads
        // it as no tasks. Nulling mTasks makes the next getTasks parse that empty text.
        tasksJSON = "";
        mTasks = null;
        // Clearing both the text and its cache makes the getters start from nothing instead of the
        // template's parsed data.
        statusDetailsJSON = null;
        mStatusDetails = null;
        assignedTasksJSON = null;
        mAssignedTasks = null;
    }

    // Steps

    public ProjectStep findProjectStepById(String stepId) {
        // A null id matches nothing; the first step with an equal id is returned.
        if (stepId == null) {
            return null;
        }
        for (ProjectStep step : getSteps()) {
            if (stepId.equals(step.getId())) {
                return step;
            }
        }
        return null;
    }

    public ProjectStep getStepById(String stepId) {
        // Same lookup as findProjectStepById.
        return findProjectStepById(stepId);
    }

    /**
     * Over the assignees' completed tasks, each task counts once for the step: as a skip when it
     * has no result for it or skipped it, else as a completion, which is also an approval when a
     * result of it was approved.
     */
    public CompletionStats getProjectStepCompletionStats(ProjectStep step) {
        int completions = 0;
        int skips = 0;
        int approvals = 0;
        for (Task task : getAssignedCompletedTasks(false)) {
            // Example: completed tasks A with no result for the step, B with one skipped result,
            // and C with two results of which one is approved give completions 1, skips 2 and
            // approvals 1.
            List<Task.ResultStep> results = task.getResultStepsByProjectStepId(step.getId());
            if (isSkipped(results)) {
                skips++;
            } else {
                completions++;
                for (Task.ResultStep result : results) {
                    // The break limits approvals to one per task, so approvals never exceed
                    // completions.
                    if (result.isApproved()) {
                        approvals++;
                        break;
                    }
                }
            }
        }
        return new CompletionStats(completions, skips, approvals);
    }

    private static boolean isSkipped(List<Task.ResultStep> results) {
        // True for an empty list and when every result is skipped; one unskipped result makes the
        // task a completion.
        for (Task.ResultStep result : results) {
            if (!result.isSkipped()) {
                return false;
            }
        }
        return true;
    }

    /**
     * How many of the assignees' completed tasks picked each choice of the survey step, keyed by
     * choice id, plus "skipped" for tasks that picked none. Every choice id is present, at 0 when
     * nobody picked it.
     */
    public HashMap<String, Integer> getProjectStepSurveyChoiceTotals(ProjectStep step) {
        HashMap<String, Integer> totals = new HashMap<>();
        // Seeding with zero makes each listed choice appear even when nobody picked it; only keys
        // seeded here are counted later.
        if (step.getChoices() != null) {
            for (ProjectStepChoice choice : step.getChoices()) {
                totals.put(choice.getId(), 0);
            }
        }
        totals.put(SKIPPED, 0);
        for (Task task : getAssignedCompletedTasks(false)) {
            boolean picked = false;
            for (Task.ResultStep result : task.getResultStepsByProjectStepId(step.getId())) {
                // Skipped results and results without a choice map add nothing for this task.
                if (result.isSkipped() || result.getChoices() == null) {
                    continue;
                }
                for (Map.Entry<String, Boolean> choice : result.getChoices().entrySet()) {
                    // Choice ids the step does not list are ignored. A task that picked two
                    // choices adds one to each and is not counted as skipped. Example: with
                    // choices x and y, tasks picking x, picking x and y, and picking nothing give
                    // x 2, y 1, skipped 1.
                    if (Boolean.TRUE.equals(choice.getValue()) && totals.containsKey(choice.getKey())) {
                        totals.put(choice.getKey(), totals.get(choice.getKey()) + 1);
                        picked = true;
                    }
                }
            }
            if (!picked) {
                totals.put(SKIPPED, totals.get(SKIPPED) + 1);
            }
        }
        return totals;
    }

    /**
     * The schema name the project's meta gives it within a parent/child structure, or null.
     */
    public String getStructureName() {
        if (metaJSON == null || metaJSON.length() == 0) {
            return null;
        }
        try {
            JsonElement meta = new JsonParser().parse(metaJSON);
            // Returns schemaName only when the meta is an object whose schemaName is a primitive;
            // getAsString gives a number or boolean as text. Parse errors are logged and give
            // null.
            if (meta.isJsonObject() && meta.getAsJsonObject().has("schemaName")
                    && meta.getAsJsonObject().get("schemaName").isJsonPrimitive()) {
                return meta.getAsJsonObject().get("schemaName").getAsString();
            }
        } catch (RuntimeException e) {
            Logger.e("Invalid JSON:", e);
        }
        return null;
    }

    /**
     * Part of a parent/child structure, so sibling structures can be picked.
     */
    public boolean hasStructures() {
        // Either link is enough: a parent id, or a schema name in the meta.
        return parentProjectId != null || getStructureName() != null;
    }

    // Storage

    /**
     * Writes only non-null fields, so a null field leaves its column out instead of clearing it.
     * Dates are written as DateUtils-formatted strings, and populateFromContentValues parses them
     * back with DateUtils.parseDate.
     */
    public static class ContentValuesConverter implements co.eldador.app.dao.ContentValuesConverter {
        @Override
        public ContentValues convert(ContentValuesConvertible convertible) {
            // The cast is unchecked, so only a Project may be passed in.
            Project entity = (Project) convertible;
            ContentValues cv = new ContentValues();
            if (entity.getId() != null) {
                // With no id, the values carry no Id column at all; insert then takes the id from
                // the URI that comes back.
                cv.put(ProjectDao.Properties.Id.columnName, entity.getId());
            }
            if (entity.getCreatedAt() != null) {
                // Dates go through DateUtils.formatDate, while booleans and the version are put as
                // typed values, not text.
                cv.put(ProjectDao.Properties.CreatedAt.columnName, DateUtils.formatDate(entity.getCreatedAt()));
            }
            if (entity.getUpdatedAt() != null) {
                cv.put(ProjectDao.Properties.UpdatedAt.columnName, DateUtils.formatDate(entity.getUpdatedAt()));
            }
            if (entity.getName() != null) {
                cv.put(ProjectDao.Properties.Name.columnName, entity.getName());
            }
            if (entity.getType() != null) {
                cv.put(ProjectDao.Properties.Type.columnName, entity.getType());
            }
            if (entity.getMultiComplete() != null) {
                cv.put(ProjectDao.Properties.MultiComplete.columnName, entity.getMultiComplete());
            }
            if (entity.getStatus() != null) {
                cv.put(ProjectDao.Properties.Status.columnName, entity.getStatus());
            }
            if (entity.getDueAt() != null) {
                cv.put(ProjectDao.Properties.DueAt.columnName, DateUtils.formatDate(entity.getDueAt()));
            }
            if (entity.getVisibility() != null) {
                cv.put(ProjectDao.Properties.Visibility.columnName, entity.getVisibility());
            }
            if (entity.getDescription() != null) {
                cv.put(ProjectDao.Properties.Description.columnName, entity.getDescription());
            }
            if (entity.getMentionsJSON() != null) {
                cv.put(ProjectDao.Properties.MentionsJSON.columnName, entity.getMentionsJSON());
            }
            if (entity.getHashtagsJSON() != null) {
                cv.put(ProjectDao.Properties.HashtagsJSON.columnName, entity.getHashtagsJSON());
            }
            if (entity.getResultContext() != null) {
                cv.put(ProjectDao.Properties.ResultContext.columnName, entity.getResultContext());
            }
            if (entity.getResultMentionsJSON() != null) {
                cv.put(ProjectDao.Properties.ResultMentionsJSON.columnName, entity.getResultMentionsJSON());
            }
            if (entity.getResultHashtagsJSON() != null) {
                cv.put(ProjectDao.Properties.ResultHashtagsJSON.columnName, entity.getResultHashtagsJSON());
            }
            if (entity.getUserId() != null) {
                cv.put(ProjectDao.Properties.UserId.columnName, entity.getUserId());
            }
            if (entity.getPostId() != null) {
                cv.put(ProjectDao.Properties.PostId.columnName, entity.getPostId());
            }
            if (entity.getChannelId() != null) {
                cv.put(ProjectDao.Properties.ChannelId.columnName, entity.getChannelId());
            }
            if (entity.getCommunityId() != null) {
                cv.put(ProjectDao.Properties.CommunityId.columnName, entity.getCommunityId());
            }
            if (entity.getTasksJSON() != null) {
                cv.put(ProjectDao.Properties.TasksJSON.columnName, entity.getTasksJSON());
            }
            if (entity.getStepsJSON() != null) {
                cv.put(ProjectDao.Properties.StepsJSON.columnName, entity.getStepsJSON());
            }
            if (entity.getStatusDetailsJSON() != null) {
                cv.put(ProjectDao.Properties.StatusDetailsJSON.columnName, entity.getStatusDetailsJSON());
            }
            if (entity.getDocumentsJSON() != null) {
                cv.put(ProjectDao.Properties.DocumentsJSON.columnName, entity.getDocumentsJSON());
            }
            if (entity.getVersion() != null) {
                cv.put(ProjectDao.Properties.Version.columnName, entity.getVersion());
            }
            if (entity.getStartAt() != null) {
                cv.put(ProjectDao.Properties.StartAt.columnName, DateUtils.formatDate(entity.getStartAt()));
            }
            if (entity.getEndAt() != null) {
                cv.put(ProjectDao.Properties.EndAt.columnName, DateUtils.formatDate(entity.getEndAt()));
            }
            if (entity.getFirstProjectId() != null) {
                cv.put(ProjectDao.Properties.FirstProjectId.columnName, entity.getFirstProjectId());
            }
            if (entity.getParentProjectId() != null) {
                cv.put(ProjectDao.Properties.ParentProjectId.columnName, entity.getParentProjectId());
            }
            if (entity.getIsEditable() != null) {
                cv.put(ProjectDao.Properties.IsEditable.columnName, entity.getIsEditable());
            }
            if (entity.getRecurrence() != null) {
                cv.put(ProjectDao.Properties.Recurrence.columnName, entity.getRecurrence());
            }
            if (entity.getReminders() != null) {
                cv.put(ProjectDao.Properties.Reminders.columnName, entity.getReminders());
            }
            if (entity.getMetaJSON() != null) {
                cv.put(ProjectDao.Properties.MetaJSON.columnName, entity.getMetaJSON());
            }
            if (entity.getUserRolesJSON() != null) {
                cv.put(ProjectDao.Properties.UserRolesJSON.columnName, entity.getUserRolesJSON());
            }
            if (entity.getWorkflowJSON() != null) {
                cv.put(ProjectDao.Properties.WorkflowJSON.columnName, entity.getWorkflowJSON());
            }
            if (entity.getAssignedTasksJSON() != null) {
                cv.put(ProjectDao.Properties.AssignedTasksJSON.columnName, entity.getAssignedTasksJSON());
            }
            if (entity.getTemplateId() != null) {
                cv.put(ProjectDao.Properties.TemplateId.columnName, entity.getTemplateId());
            }
            return cv;
        }
    }

    @Override
    public ContentValues toContentValues() {
        // A fresh converter on each call; it keeps no state between calls.
        return new ContentValuesConverter().convert(this);
    }

    /**
     * Applies only the keys that are present; every other field keeps its current value.
     */
    public void populateFromContentValues(ContentValues cv) {
        // Values are read with casts: text columns must hold strings, and date columns strings
        // that DateUtils.parseDate accepts. Setting the JSON fields here leaves the parse caches
        // as they are.
        String key;
        key = ProjectDao.Properties.Id.columnName;
        if (cv.containsKey(key)) {
            this.setId((String) cv.get(key));
        }
        key = ProjectDao.Properties.CreatedAt.columnName;
        if (cv.containsKey(key)) {
            this.setCreatedAt(DateUtils.parseDate((String) cv.get(key)));
        }
        key = ProjectDao.Properties.UpdatedAt.columnName;
        if (cv.containsKey(key)) {
            this.setUpdatedAt(DateUtils.parseDate((String) cv.get(key)));
        }
        key = ProjectDao.Properties.Name.columnName;
        if (cv.containsKey(key)) {
            this.setName((String) cv.get(key));
        }
        key = ProjectDao.Properties.Type.columnName;
        if (cv.containsKey(key)) {
            this.setType((String) cv.get(key));
        }
        key = ProjectDao.Properties.MultiComplete.columnName;
        if (cv.containsKey(key)) {
            this.setMultiComplete(cv.getAsBoolean(key));
        }
        key = ProjectDao.Properties.Status.columnName;
        if (cv.containsKey(key)) {
            this.setStatus((String) cv.get(key));
        }
        key = ProjectDao.Properties.DueAt.columnName;
        if (cv.containsKey(key)) {
            this.setDueAt(DateUtils.parseDate((String) cv.get(key)));
        }
        key = ProjectDao.Properties.Visibility.columnName;
        if (cv.containsKey(key)) {
            this.setVisibility((String) cv.get(key));
        }
        key = ProjectDao.Properties.Description.columnName;
        if (cv.containsKey(key)) {
            this.setDescription((String) cv.get(key));
        }
        key = ProjectDao.Properties.MentionsJSON.columnName;
        if (cv.containsKey(key)) {
            this.setMentionsJSON((String) cv.get(key));
        }
        key = ProjectDao.Properties.HashtagsJSON.columnName;
        if (cv.containsKey(key)) {
            this.setHashtagsJSON((String) cv.get(key));
        }
        key = ProjectDao.Properties.ResultContext.columnName;
        if (cv.containsKey(key)) {
            this.setResultContext((String) cv.get(key));
        }
        key = ProjectDao.Properties.ResultMentionsJSON.columnName;
        if (cv.containsKey(key)) {
            this.setResultMentionsJSON((String) cv.get(key));
        }
        key = ProjectDao.Properties.ResultHashtagsJSON.columnName;
        if (cv.containsKey(key)) {
            this.setResultHashtagsJSON((String) cv.get(key));
        }
        key = ProjectDao.Properties.UserId.columnName;
        if (cv.containsKey(key)) {
            this.setUserId((String) cv.get(key));
        }
        key = ProjectDao.Properties.PostId.columnName;
        if (cv.containsKey(key)) {
            this.setPostId((String) cv.get(key));
        }
        key = ProjectDao.Properties.ChannelId.columnName;
        if (cv.containsKey(key)) {
            this.setChannelId((String) cv.get(key));
        }
        key = ProjectDao.Properties.CommunityId.columnName;
        if (cv.containsKey(key)) {
            this.setCommunityId((String) cv.get(key));
        }
        key = ProjectDao.Properties.TasksJSON.columnName;
        if (cv.containsKey(key)) {
            this.setTasksJSON((String) cv.get(key));
        }
        key = ProjectDao.Properties.StepsJSON.columnName;
        if (cv.containsKey(key)) {
            this.setStepsJSON((String) cv.get(key));
        }
        key = ProjectDao.Properties.StatusDetailsJSON.columnName;
        if (cv.containsKey(key)) {
            this.setStatusDetailsJSON((String) cv.get(key));
        }
        key = ProjectDao.Properties.DocumentsJSON.columnName;
        if (cv.containsKey(key)) {
            this.setDocumentsJSON((String) cv.get(key));
        }
        key = ProjectDao.Properties.Version.columnName;
        if (cv.containsKey(key)) {
            this.setVersion(cv.getAsInteger(key));
        }
        key = ProjectDao.Properties.StartAt.columnName;
        if (cv.containsKey(key)) {
            this.setStartAt(DateUtils.parseDate((String) cv.get(key)));
        }
        key = ProjectDao.Properties.EndAt.columnName;
        if (cv.containsKey(key)) {
            this.setEndAt(DateUtils.parseDate((String) cv.get(key)));
        }
        key = ProjectDao.Properties.FirstProjectId.columnName;
        if (cv.containsKey(key)) {
            this.setFirstProjectId((String) cv.get(key));
        }
        key = ProjectDao.Properties.ParentProjectId.columnName;
        if (cv.containsKey(key)) {
            this.setParentProjectId((String) cv.get(key));
        }
        key = ProjectDao.Properties.IsEditable.columnName;
        if (cv.containsKey(key)) {
            this.setIsEditable(cv.getAsBoolean(key));
        }
        key = ProjectDao.Properties.Recurrence.columnName;
        if (cv.containsKey(key)) {
            this.setRecurrence((String) cv.get(key));
        }
        key = ProjectDao.Properties.Reminders.columnName;
        if (cv.containsKey(key)) {
            this.setReminders((String) cv.get(key));
        }
        key = ProjectDao.Properties.MetaJSON.columnName;
        if (cv.containsKey(key)) {
            this.setMetaJSON((String) cv.get(key));
        }
        key = ProjectDao.Properties.UserRolesJSON.columnName;
        if (cv.containsKey(key)) {
            this.setUserRolesJSON((String) cv.get(key));
        }
        key = ProjectDao.Properties.WorkflowJSON.columnName;
        if (cv.containsKey(key)) {
            this.setWorkflowJSON((String) cv.get(key));
        }
        key = ProjectDao.Properties.AssignedTasksJSON.columnName;
        if (cv.containsKey(key)) {
            this.setAssignedTasksJSON((String) cv.get(key));
        }
        key = ProjectDao.Properties.TemplateId.columnName;
        if (cv.containsKey(key)) {
            this.setTemplateId((String) cv.get(key));
        }
    }

    @Override
    public Uri getUri() {
        return uri();
    }

    public static Uri uri() {
        FokoDataManager dataManager = FokoDataManager.getInstance();
        Uri.Builder b = new Uri.Builder();
        // Scheme and authority come from FokoDataManager on each call, and the only path segment
        // is the table name, so every row is reached through this one URI.
        b.scheme(dataManager.getContentProviderURIScheme());
        b.authority(dataManager.getContentProviderAuthority());
        b.appendPath(ProjectDao.TABLENAME);
        return b.build();
    }

    public static Project getProjectWithId(String id, ContentResolver cr) {
        // A null id yields null without querying.
        if (id == null) {
            return null;
        }
        // Only the first matching row is read. The finally block closes the cursor on every path,
        // including a throw from the read.
        Cursor c = getCursorForQuery(uri(), new QueryBuilder().eq(ProjectDao.Properties.Id, id), cr);
        try {
            if (c.moveToNext()) {
                return ProjectDao.staticReadEntity(c, 0);
            } else {
                return null;
            }
        } finally {
            c.close();
        }
    }

    /**
     * Replaces this project's id with the last path segment of the URI returned by the insert.
     */
    public void insert(ContentResolver cr) {
        Uri resultUri = cr.insert(uri(), toContentValues());
        // The project takes whatever last path segment the provider's result URI carries as its
        // id.
        setId(resultUri.getLastPathSegment());
    }

    public void update(ContentResolver cr) {
        String selection = "WHERE ID = ?";
        // The current id is the only selection argument, so it must be set before calling.
        String[] args = {getId()};
        cr.update(uri(), toContentValues(), selection, args);
    }

    /**
     * Looks up by id, then inserts or updates in a second resolver call.
     */
    public void insertOrUpdate(ContentResolver cr) {
        // Whether the row exists is decided by a full read of it; the insert or update that
        // follows is a separate call.
        if (getProjectWithId(getId(), cr) == null) {
            insert(cr);
        } else {
            update(cr);
        }
    }

}
