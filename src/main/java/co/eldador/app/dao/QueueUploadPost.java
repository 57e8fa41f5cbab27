/*
 * Tracks the upload of each local post as a queue row stored through a content provider, and
 * drives that upload. queuePostForUpload inserts an incomplete row. processQueuedPosts reads the
 * incomplete rows oldest first and passes each to processQueuedPost. Posts with a project update a
 * task on the server, while other posts are created through CreatePostTask with a Notifier
 * callback. Success marks the row complete, records the server post id and posts events on the
 * default EventBus; failure goes through onUploadFailed. Rows with a parent id are album items,
 * and checkForUploadFailure reports on their parent only once the last item row is handled.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import co.eldador.app.FokoDataManager;
import co.eldador.app.events.post.PostCreationFailedEvent;
import co.eldador.app.events.post.PostServerCreatedEvent;
import co.eldador.app.events.post.PostUploadFailedEvent;
import co.eldador.app.events.post.PostUploadedEvent;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.tasks.CreatePostTask;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class QueueUploadPost extends EntityWithServerId implements Cloneable, ContentValuesConvertible {

    public static final String TAG = "DAO.QueueUploadPost";

    /**
     * Row key. queuePostForUpload sets a random UUID, then insert replaces it with the last path
     * segment of the URI the provider returns.
     */
    private String id;
    /** Local post id. */
    private String localPostId;
    /** Server post id. */
    private String serverPostId;
    /** Id of parent/container post. */
    private String parentPostId;
    /**
     * Written only by onUploadFailed; a failed row keeps isComplete false, so the next
     * processQueuedPosts run selects it again.
     */
    private String errorMessage;
    /**
     * Boxed flag. processQueuedPosts selects rows where the stored value is 0, and
     * getIncompleteQueueUploadPostWithParentPostId unboxes it in memory.
     */
    private Boolean isComplete;
    /**
     * Stored as a string through DateUtils.formatDate; processQueuedPosts orders its work by this
     * column, ascending.
     */
    private Date createdAt;
    private Date updatedAt;

    public QueueUploadPost() {}

    public QueueUploadPost(String id) {
        this.id = id;
    }

    /**
     * Sets every column at once; unlike the setters' callers, it applies no defaults.
     */
    public QueueUploadPost(String id, String localPostId, String serverPostId, String parentPostId, String errorMessage, Boolean isComplete, Date createdAt, Date updatedAt) {
        this.id = id;
        this.localPostId = localPostId;
        this.serverPostId = serverPostId;
        this.parentPostId = parentPostId;
        this.errorMessage = errorMessage;
        this.isComplete = isComplete;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String value) {
        this.id = value;
    }

    public String getLocalPostId() {
        return localPostId;
    }

    public void setLocalPostId(String value) {
        this.localPostId = value;
    }

    public String getServerPostId() {
        return serverPostId;
    }

    public void setServerPostId(String value) {
        this.serverPostId = value;
    }

    public String getParentPostId() {
        return parentPostId;
    }

    public void setParentPostId(String value) {
        this.parentPostId = value;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    public Boolean getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(Boolean value) {
        this.isComplete = value;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date value) {
        this.createdAt = value;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date value) {
        this.updatedAt = value;
    }

    @Override
    public ContentValues toContentValues() {
        // Null fields are left out of the map entirely rather than written as null columns.
        return new QueueUploadPost.ContentValuesConverter().convert(this);
    }

    /**
     * Only keys present in the map overwrite fields, so absent columns keep their current values.
     * The casts expect the types ContentValuesConverter writes: strings for ids and dates, and a
     * Boolean for the completion flag. Date strings are parsed back with DateUtils.parseDate, the
     * counterpart of the formatDate used when writing.
     */
    public void populateFromContentValues(final ContentValues from) {
        String columnName = QueueUploadPostDao.Properties.Id.columnName;
        if (from.containsKey(columnName)) setId((String) from.get(columnName));
        columnName = QueueUploadPostDao.Properties.LocalPostId.columnName;
        if (from.containsKey(columnName)) setLocalPostId((String) from.get(columnName));
        columnName = QueueUploadPostDao.Properties.ServerPostId.columnName;
        if (from.containsKey(columnName)) setServerPostId((String) from.get(columnName));
        columnName = QueueUploadPostDao.Properties.ParentPostId.columnName;
        if (from.containsKey(columnName)) setParentPostId((String) from.get(columnName));
        columnName = QueueUploadPostDao.Properties.ErrorMessage.columnName;
        if (from.containsKey(columnName)) setErrorMessage((String) from.get(columnName));
        columnName = QueueUploadPostDao.Properties.IsComplete.columnName;
        if (from.containsKey(columnName)) setIsComplete((Boolean) from.get(columnName));
        columnName = QueueUploadPostDao.Properties.CreatedAt.columnName;
        if (from.containsKey(columnName)) setCreatedAt(DateUtils.parseDate((String) from.get(columnName)));
        columnName = QueueUploadPostDao.Properties.UpdatedAt.columnName;
        if (from.containsKey(columnName)) setUpdatedAt(DateUtils.parseDate((String) from.get(columnName)));
    }

    public static Uri uri() {
        // Rebuilt on every call from the FokoDataManager singleton's scheme and authority; every
        // query, insert, update and delete in this class targets this one path.
        FokoDataManager dataManager = FokoDataManager.getInstance();
        return new Uri.Builder().scheme(dataManager.getContentProviderURIScheme())
                .authority(dataManager.getContentProviderAuthority())
                .appendPath("QUEUE_UPLOAD_POST").build();
    }

    @Override
    public Uri getUri() {
        return QueueUploadPost.uri();
    }

    public static QueueUploadPost getUsingUriWithId(Uri uri, ContentResolver resolver) {
        // Resolves the id carried by the URI, then loads that single row; the result is null when
        // no row matches.
        return QueueUploadPost.getQueueUploadPostWithId(QueueUploadPost.getIdFromUri(uri), resolver);
    }

    public void insert(ContentResolver resolver) {
        // The provider's returned URI supplies the stored id, so after this call getId reflects
        // the provider's key.
        Uri uri = resolver.insert(QueueUploadPost.uri(), this.toContentValues());
        this.setId(uri.getLastPathSegment());
    }

    public void update(ContentResolver resolver) {
        // The row is matched by this object's id, which must be non-null here.
        String where = "WHERE ID = ?";
        resolver.update(QueueUploadPost.uri(), this.toContentValues(), where, new String[]{ this.getId().toString() });
    }

    // Helper (static) methods

    public static QueueUploadPost getQueueUploadPostWithId(String value, ContentResolver resolver) {
        // A null id returns null without running a query; otherwise the result is the first row of
        // an equality query.
        if (value == null) { return null; }
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.eq(QueueUploadPostDao.Properties.Id, value);
        return getQueueUploadPostWithQuery(queryBuilder, resolver);
    }

    public static List<QueueUploadPost> getQueueUploadPostWithLocalPostId(String value, ContentResolver resolver) {
        // Like the server-id and parent-id lookups below, this returns every matching row, with an
        // empty list when none match.
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.eq(QueueUploadPostDao.Properties.LocalPostId, value);
        return getQueueUploadPostListWithQuery(queryBuilder, resolver);
    }

    public static List<QueueUploadPost> getQueueUploadPostWithServerPostId(String value, ContentResolver resolver) {
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.eq(QueueUploadPostDao.Properties.ServerPostId, value);
        return getQueueUploadPostListWithQuery(queryBuilder, resolver);
    }

    public static List<QueueUploadPost> getQueueUploadPostWithParentPostId(String value, ContentResolver resolver) {
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.eq(QueueUploadPostDao.Properties.ParentPostId, value);
        return getQueueUploadPostListWithQuery(queryBuilder, resolver);
    }

    private static QueueUploadPost getQueueUploadPostWithQuery(QueryBuilder queryBuilder, ContentResolver resolver) {
        // Reads only the first row the query yields and ignores the rest.
        return buildQueueUploadPostFromCursor(getCursorForQuery(QueueUploadPost.uri(), queryBuilder, resolver));
    }

    private static QueueUploadPost buildQueueUploadPostFromCursor(Cursor cursor) {
        // The finally block closes the cursor even if reading the entity throws; an empty cursor
        // gives null.
        try {
            return cursor.moveToNext() ? QueueUploadPostDao.staticReadEntity(cursor, 0) : null;
        } finally {
            cursor.close();
        }
    }

    protected static List<QueueUploadPost> getQueueUploadPostListWithQuery(QueryBuilder queryBuilder, ContentResolver resolver) {
        return buildQueueUploadPostListFromCursor(getCursorForQuery(QueueUploadPost.uri(), queryBuilder, resolver));
    }

    private static List<QueueUploadPost> buildQueueUploadPostListFromCursor(Cursor cursor) {
        return buildQueueUploadPostListFromCursor(cursor, -1);
    }

    /**
     * A negative maxResultSize means no limit. For example, with maxResultSize 2 and five rows,
     * the loop adds two rows and then stops when the size check fails.
     */
    private static List<QueueUploadPost> buildQueueUploadPostListFromCursor(Cursor cursor, int maxResultSize) {
        List<QueueUploadPost> results = new ArrayList<>();
        try {
            while (cursor.moveToNext() && (maxResultSize < 0 || (maxResultSize >= 0 && results.size() < maxResultSize))) {
                results.add(QueueUploadPostDao.staticReadEntity(cursor, 0));
            }
        } finally {
            cursor.close();
        }
        return results;
    }

    public static void bulkInsertOrUpdate(List<? extends EntityWithServerId> queueUploadPosts, ContentResolver contentResolver) {
        // Matches existing rows on the Id column and converts each entity with this class's
        // converter.
        ContentResolverUtils.bulkInsertOrUpdate(queueUploadPosts, QueueUploadPost.uri(), new QueueUploadPost.ContentValuesConverter(), QueueUploadPostDao.Properties.Id, contentResolver);
    }

    public void delete(ContentResolver resolver) {
        // Deletes by this object's id, using the static variant below.
        delete(this.getId(), resolver);
    }

    public static void delete(String queueUploadPostId, ContentResolver resolver) {
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.eq(QueueUploadPostDao.Properties.Id, queueUploadPostId);
        QueueUploadPost.deleteWithQuery(QueueUploadPost.uri(), queryBuilder, resolver);
    }

    /*
    * Returns all un-complete uploads with the given parent id.
    * */
    public static List<QueueUploadPost> getIncompleteQueueUploadPostWithParentPostId(String parentId, ContentResolver contentResolver) {
        // The completion filter runs in memory over all rows under the parent, not in the query.
        List<QueueUploadPost> incompletePosts = new ArrayList<>();
        List<QueueUploadPost> queuedUploadPosts = QueueUploadPost.getQueueUploadPostWithParentPostId(parentId, contentResolver);
        for (QueueUploadPost queueUploadPost : queuedUploadPosts) {
            if (!queueUploadPost.getIsComplete()) {
                incompletePosts.add(queueUploadPost);
            }
        }
        return incompletePosts;
    }

    /**
     * Deletes the queuePost and associated objects, such as files in the upload queue.
     */
    public static void dequeuePost(String postId, Context context) {
        // postId is matched against both the local and the server id columns, so either kind of
        // post id can be dequeued.
        List<QueueUploadPost> queuedPosts = new ArrayList<>();
        List<QueueUploadPost> queuedPostsWithLocalId = QueueUploadPost.getQueueUploadPostWithLocalPostId(postId, context.getContentResolver());
        queuedPosts.addAll(queuedPostsWithLocalId);
        List<QueueUploadPost> queuedPostsWithServerId = QueueUploadPost.getQueueUploadPostWithServerPostId(postId, context.getContentResolver());
        queuedPosts.addAll(queuedPostsWithServerId);

        // Each row's item rows, found through its local post id, are dequeued recursively before
        // the row itself is deleted; this relies on parent links forming no cycle.
        for (QueueUploadPost queuedPost : queuedPosts) {
            // Delete any container items
            for (QueueUploadPost queuedContainerItemPost : QueueUploadPost.getQueueUploadPostWithParentPostId(queuedPost.getLocalPostId(), context.getContentResolver())) {
                dequeuePost(queuedContainerItemPost.getLocalPostId(), context);
            }
            // Delete queuePost
            queuedPost.delete(context.getContentResolver());
        }

        // Delete any queued files
        List<File> localFiles = Post.getFiles(postId, context.getContentResolver());
        // Queue file rows are found by matching the post's file ids against both the local and
        // server file id columns. Each equals check repeats the lookup condition before a row is
        // deleted.
        for (File localFile : localFiles) {
            for (QueueUploadFile queueUploadFile : QueueUploadFile.getQueueUploadFileWithLocalFileId(localFile.getId(), context.getContentResolver())) {
                if (queueUploadFile.getLocalFileId().equals(localFile.getId())) {
                    queueUploadFile.delete(context.getContentResolver());
                }
            }
            for (QueueUploadFile queueUploadFile : QueueUploadFile.getQueueUploadFileWithServerFileId(localFile.getId(), context.getContentResolver())) {
                if (queueUploadFile.getServerFileId().equals(localFile.getId())) {
                    queueUploadFile.delete(context.getContentResolver());
                }
            }
        }
    }

    /*
    * Queues a local post for later upload.
    * @param post Local post to queue for later upload.
    * If forceUploadFail is true, then the post will fail upload
    * */
    public static QueueUploadPost queuePostForUpload(Post post, Context context, boolean forceUploadFail) {
        // If post is not a local post, return null
        if (!post.isLocalId()) { return null; }

        // Only posts with a local id get here. The new row starts incomplete explicitly, so the
        // IsComplete = 0 query in processQueuedPosts picks it up.
        QueueUploadPost queuePost = new QueueUploadPost();
        queuePost.setId(UUID.randomUUID().toString());
        queuePost.setLocalPostId(post.getId());
        queuePost.setParentPostId(post.getParentPostId());
        queuePost.setIsComplete(false);

        // createdAt and updatedAt share one UTC timestamp; createdAt sets the row's place in
        // processing order.
        Date createdAt = DateUtils.getDateInUTC(new Date());
        queuePost.setCreatedAt(createdAt);
        queuePost.setUpdatedAt(createdAt);

        // The row must be inserted before any failure handling, because onUploadFailed updates the
        // row by its id.
        queuePost.insert(context.getContentResolver());

        // The forced failure stores the message and flags the post, but it leaves the row
        // incomplete, so a later processQueuedPosts run still picks it up.
        if (forceUploadFail) {
            queuePost.onUploadFailed(context, "Test failure.", queuePost);
        }
        return queuePost;
    }

    public static void processQueuedPosts(Context context) {
        QueryBuilder queryBuilder = new QueryBuilder();
        // The completion flag is stored as 0 or 1, so 0 selects the unfinished rows; ascending
        // createdAt processes the oldest first.
        queryBuilder.eq(QueueUploadPostDao.Properties.IsComplete, 0);
        queryBuilder.orderAsc(QueueUploadPostDao.Properties.CreatedAt);

        List<QueueUploadPost> postsForUpload = QueueUploadPost.getQueueUploadPostListWithQuery(queryBuilder, context.getContentResolver());

        // isLast becomes true only on the final element. With three rows, the calls get false,
        // false and then true, which gates PostServerCreatedEvent to the last created post.
        int iCount = 0;
        boolean isLast = false;
        for (QueueUploadPost queueUploadPost : postsForUpload) {
            iCount++;
            if (iCount == postsForUpload.size()) {
                isLast = true;
            }
            QueueUploadPost.processQueuedPost(queueUploadPost, context, isLast);
        }
    }

    private static void processQueuedPost(final QueueUploadPost queuePost, final Context context, final boolean isLastPost) {
        try {
            // The row points at a local post; if that post is gone, the upload fails with the
            // missing id in the message.
            Post post = Post.getPostWithId(queuePost.getLocalPostId(), context.getContentResolver());
            if (post == null) {
                queuePost.onUploadFailed(context, "Local post is missing: " + queuePost.getLocalPostId(), queuePost);
                return;
            }

            List<File> localFiles = new ArrayList<>();
            // Posts with a project id take the task-update path; all others are created on the
            // server through CreatePostTask.
            if (post.getProjectId() != null) {
                if (post.isContainerItemPost()) {
                    /**
                     * Container item posts are not uploaded on their own: delete the local item
                     * and mark its queue entry complete.
                     */
                    post.localDelete(context.getContentResolver());
                    queuePost.setIsComplete(true);
                    queuePost.update(context.getContentResolver());
                    return;
                }
                // A missing project or task fails the row with the missing id in the message, and
                // nothing is sent to the server.
                Project project = Project.getProjectWithId(post.getProjectId(), context.getContentResolver());
                if (project == null) {
                    queuePost.onUploadFailed(context, "Project not found: " + post.getProjectId(), queuePost);
                    return;
                }
                Task task = project.getTaskWithId(post.getTaskId());
                if (task == null) {
                    queuePost.onUploadFailed(context, "Task not found: " + post.getTaskId(), queuePost);
                    return;
                }

                // Collect the server files of the container item posts
                List<Post> containerItemPosts = Post.getContainerItemPosts(post.getId(), context.getContentResolver());
                // The null queue row passed in getServerFilesForLocalPost means missing files here
                // trigger no failure; items without uploaded files simply add nothing.
                if (containerItemPosts != null) {
                    for (Post containerItemPost : containerItemPosts) {
                        List<File> files = QueueUploadPost.getServerFilesForLocalPost(containerItemPost, context);
                        if (files != null) {
                            localFiles.addAll(files);
                        }
                    }
                }

                // Point result steps at the matching server files
                List<Task.ResultStep> resultSteps = task.getResultSteps();
                // Each result step with a file whose path or URL equals a server file's original
                // URL gets that file's id. For example, a step pointing at a local image path gets
                // the server file whose originalUrl holds that same path.
                if (localFiles.size() > 0) {
                    for (File localFile : localFiles) {
                        for (Task.ResultStep resultStep : resultSteps) {
                            if (resultStep.hasFile() && resultStep.getFilePathOrFileUrl().equals(localFile.getOriginalUrl())) {
                                resultStep.setFileId(localFile.getId());
                            }
                        }
                    }
                }
                // A blocking REST call; any exception it throws lands in the catch below, which
                // fails the row.
                Task updateTask = RestAPIFactory.create(ProjectService.class).updateTask(task.getId(), task);

                // The server post id is recorded only when the returned task carries one; the row
                // is marked complete either way.
                if (updateTask != null && updateTask.getPostId() != null) {
                    queuePost.setServerPostId(updateTask.getPostId());
                }

                // The row is marked complete before the local post is removed, so the local copy
                // is deleted only after the queue records success.
                queuePost.setIsComplete(true);
                queuePost.update(context.getContentResolver());

                // Delete local post
                post.localDelete(context.getContentResolver());

                EventBus.getDefault().post(new PostUploadedEvent(queuePost));
            }
            else {
                // CreatePostTask reports through this callback. The closure uses the final
                // queuePost, context and isLastPost captured from this call.
                Notifier notifier = new Notifier() {
                    @Override
                    public void notifySuccess(Object object) {
                        // The success payload is taken to be the created Post.
                        final Post uploadedPost = (Post) object;

                        // Set post upload completed
                        queuePost.setIsComplete(true);

                        // The row gets the server id of the created post and is saved together
                        // with the completion flag in one update.
                        queuePost.setServerPostId(uploadedPost.getId());
                        queuePost.update(context.getContentResolver());

                        if (isLastPost) {
                            EventBus.getDefault().post(new PostServerCreatedEvent(uploadedPost));
                        }

                        // Album posts do not report their own upload completion here.
                        if (!uploadedPost.isAlbumPost()) {
                            EventBus.getDefault().post(new PostUploadedEvent(queuePost));
                        }

                        // Because this row was just marked complete, it does not count as failed
                        // when the album check runs.
                        if (uploadedPost.isContainerItemPost()) {
                            // Post is an album post item, check whether all items of the album post
                            // have been uploaded.
                            QueueUploadPost.checkForUploadFailure(queuePost, context);
                        }
                    }

                    @Override
                    public void notifyError(Object object) {
                        // On error the row is still incomplete, so for an album item it counts
                        // among the failed items when the last item is checked.
                        QueueUploadPost.checkForUploadFailure(queuePost, context);
                        EventBus.getDefault().post(new PostCreationFailedEvent());
                    }
                };

                // While any of this post's queued files are still incomplete, the post is not
                // created; the row stays incomplete and the failure path is reported instead.
                List<QueueUploadFile> queuedUploadFiles = QueueUploadFile.getIncompleteQueueUploadFileWithLocalPostId(post.getId(), context.getContentResolver());
                if (queuedUploadFiles.size() > 0) {
                    QueueUploadPost.checkForUploadFailure(queuePost, context);
                    return;
                }

                // Local files are mapped to their uploaded server files; files without a server id
                // are dropped, so the list can be shorter than the post's files.
                localFiles = Post.getFiles(post.getId(), context.getContentResolver());
                List<File> queuedFiles = QueueUploadPost.getQueueUploadPostListForFiles(localFiles, context);

                CreatePostTask createPostTask = new CreatePostTask(notifier, context, post, queuedFiles);
                createPostTask.go();
            }
        } catch (Exception ex) {
            Logger.e("Problem process post.", ex);
            queuePost.onUploadFailed(context, ex.getMessage(), queuePost);
        }
    }

    private static void checkForUploadFailure(QueueUploadPost queuePost, Context context) {
        // A row without a parent is a standalone post, so it fails at once with an empty message.
        if (queuePost.getParentPostId() == null) {
            // Not an album post, trigger failure
            queuePost.onUploadFailed(context, "", queuePost);
        } else {
            // Item is part of an album post
            QueueUploadPost originalPost = null;
            // The album's own queue row is the one whose local post id equals this item's parent
            // id; the first match is used.
            List<QueueUploadPost> originalPosts = QueueUploadPost.getQueueUploadPostWithLocalPostId(queuePost.getParentPostId(), context.getContentResolver());
            if (originalPosts.size() > 0) {
                originalPost = originalPosts.get(0);
            }
            // If is last album post item and album post has failed items, trigger failure
            List<QueueUploadPost> itemPosts = QueueUploadPost.getQueueUploadPostWithParentPostId(queuePost.getParentPostId(), context.getContentResolver());
            // The last item is the final row of the parent lookup, which sets no order. For items
            // A, B and C, nothing is reported while A or B is handled. When C is handled, the
            // parent fails if any item is still incomplete; otherwise a PostUploadedEvent is
            // posted for the parent.
            if (itemPosts.get(itemPosts.size() - 1).getId().equals(queuePost.getId())) {
                // Is last item
                List<QueueUploadPost> failedItemPosts = QueueUploadPost.getIncompleteQueueUploadPostWithParentPostId(queuePost.getParentPostId(), context.getContentResolver());
                if (failedItemPosts.size() > 0) {
                    originalPost.onUploadFailed(context, "", originalPost);
                }
                else {
                    // No failed, trigger completed event
                    EventBus.getDefault().post(new PostUploadedEvent(originalPost));
                }
            }
        }
    }

    private static List<File> getServerFilesForLocalPost(Post localPost, Context context) {
        // With no queue row, missing or partly uploaded files are not reported; only the list, or
        // null, is returned.
        return getServerFilesForLocalPost(null, localPost, context);
    }

    /**
     * Returns the list of server files associated with the given local post.
     * If a queuePost is given, its upload is failed when files are missing.
     */
    private static List<File> getServerFilesForLocalPost(QueueUploadPost queuePost, Post localPost, Context context) {
        // Returns null when the post has no local files, and otherwise the server files that were
        // found. For example, with three local files and two uploaded, two files are returned and
        // a given queue row is failed for the missing one.
        List<File> localFiles = Post.getFiles(localPost.getId(), context.getContentResolver());
        List<File> queuedFiles = null;
        if (localFiles == null || localFiles.size() == 0) {
            if (queuePost != null) {
                queuePost.onUploadFailed(context, "Local post is missing uploaded files: " + queuePost.getLocalPostId(), queuePost);
            }
        } else {
            queuedFiles = QueueUploadPost.getQueueUploadPostListForFiles(localFiles, context);
            if (queuedFiles == null || queuedFiles.size() == 0) {
                if (queuePost != null) {
                    queuePost.onUploadFailed(context, "Post files were not uploaded.", queuePost);
                }
            } else {
                if (queuedFiles.size() != localFiles.size() && queuePost != null) {
                    queuePost.onUploadFailed(context, "Some post files were not uploaded: " + queuePost.getLocalPostId(), queuePost);
                }
            }
        }
        return queuedFiles;
    }

    private void onUploadFailed(Context context, String errorMessage, QueueUploadPost queuePost) {
        // The message is stored before the post lookup, so the row records the failure even if no
        // post is found.
        this.setErrorMessage(errorMessage);
        this.update(context.getContentResolver());

        Post dummyPost;
        // The server post id is used when set, otherwise the local one; the post found is flagged
        // as failed and local-only, while isComplete is left unchanged.
        if (this.getServerPostId() != null) {
            dummyPost = Post.getPostWithId(this.getServerPostId(), context.getContentResolver());
        } else {
            dummyPost = Post.getPostWithId(this.getLocalPostId(), context.getContentResolver());
        }

        if (dummyPost != null) {
            dummyPost.setUploadFailed(true);
            dummyPost.setIsLocalOnly(true);
            dummyPost.update(context.getContentResolver());
        }
        // Listeners get the queue row and an Exception that wraps the message; every caller in
        // this class passes the same object as this.
        EventBus.getDefault().post(new PostUploadFailedEvent(queuePost,new Exception(errorMessage)));
    }

    private static List<File> getQueueUploadPostListForFiles(List<File> localFiles, Context context) {
        // Look up foreign file ids
        List<File> files = new ArrayList<>();

        // All queue file rows are loaded once with an empty query, then scanned for each local
        // file; the first row whose local file id matches supplies the server id.
        List<QueueUploadFile> queuedFiles = QueueUploadFile.getQueueUploadFileListWithQuery(new QueryBuilder(), context.getContentResolver());
        for (File localFile : localFiles) {
            // Look up server id for image stored on server
            String serverId = null;
            for (QueueUploadFile queuedFile : queuedFiles) {
                if (queuedFile.getLocalFileId().equals(localFile.getId())) {
                    serverId = queuedFile.getServerFileId();
                    break;
                }
            }
            // Output order follows the input files, and files without an uploaded counterpart are
            // skipped. For example, local files L1 and L2 with only L1 mapped to S1 give a list
            // holding just S1.
            if (serverId != null) {
                File file = File.getFileWithId(serverId, context.getContentResolver());
                files.add(file);
            }
        }
        return files;
    }

    /**
     * Writes only non-null fields. Dates go through DateUtils.formatDate as strings, which
     * populateFromContentValues parses back, and the Boolean flag is stored as is.
     */
    public static class ContentValuesConverter implements co.eldador.app.dao.ContentValuesConverter {

        @Override
        public ContentValues convert(ContentValuesConvertible convertible) {
            QueueUploadPost queueUploadPost = (QueueUploadPost) convertible;
            ContentValues contentValues = new ContentValues();

            if (queueUploadPost.getId() != null) {
                String columnName = QueueUploadPostDao.Properties.Id.columnName;
                contentValues.put(columnName, queueUploadPost.getId());
            }
            if (queueUploadPost.getLocalPostId() != null) {
                String columnName = QueueUploadPostDao.Properties.LocalPostId.columnName;
                contentValues.put(columnName, queueUploadPost.getLocalPostId());
            }
            if (queueUploadPost.getServerPostId() != null) {
                String columnName = QueueUploadPostDao.Properties.ServerPostId.columnName;
                contentValues.put(columnName, queueUploadPost.getServerPostId());
            }
            if (queueUploadPost.getParentPostId() != null) {
                String columnName = QueueUploadPostDao.Properties.ParentPostId.columnName;
                contentValues.put(columnName, queueUploadPost.getParentPostId());
            }
            if (queueUploadPost.getErrorMessage() != null) {
                String columnName = QueueUploadPostDao.Properties.ErrorMessage.columnName;
                contentValues.put(columnName, queueUploadPost.getErrorMessage());
            }
            if (queueUploadPost.getIsComplete() != null) {
                String columnName = QueueUploadPostDao.Properties.IsComplete.columnName;
                contentValues.put(columnName, queueUploadPost.getIsComplete());
            }
            if (queueUploadPost.getCreatedAt() != null) {
                String columnName = QueueUploadPostDao.Properties.CreatedAt.columnName;
                contentValues.put(columnName, DateUtils.formatDate(queueUploadPost.getCreatedAt()));
            }
            if (queueUploadPost.getUpdatedAt() != null) {
                String columnName = QueueUploadPostDao.Properties.UpdatedAt.columnName;
                contentValues.put(columnName, DateUtils.formatDate(queueUploadPost.getUpdatedAt()));
            }

            return contentValues;
        }
    }
}
