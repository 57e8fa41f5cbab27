/*
 * Represents one post row and everything the app does with it: fields mirror the POST columns,
 * with hashtags, mentions, meta, attachments, documents, poll data and container items held as
 * JSON strings that getters parse lazily into cached objects. ContentValuesConverter and
 * populateFromContentValues move fields to and from the content provider at uri(), and static
 * query helpers read rows back through cursors. Posts created on the device get a local id in
 * createPost, are inserted, have image files linked through PostFile rows and are queued for
 * upload. Server copies arrive through syncPosts or SinglePostSyncTask, which write users, files,
 * places, posts and container items in a fixed order. Actions such as liking, flagging, deleting
 * and marking run off the calling thread, call the shared PostService client, write the row back
 * and post an EventBus event.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoDataManager;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.NotificationService;
import co.eldador.app.UploadService;
import co.eldador.app.events.post.PostLikedEvent;
import co.eldador.app.events.post.PostMarkedAsReadEvent;
import co.eldador.app.events.post.PostSubscribedEvent;
import co.eldador.app.fokoud.PostService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Attachment;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Hashtag;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.fokoud.models.PollChoice;
import co.eldador.app.fokoud.models.PostMark;
import co.eldador.app.fokoud.models.PostMeta;
import co.eldador.app.helpers.SharedPreferencesHelper;
import co.eldador.app.newLayout.poll.events.PollMarkCompletedEvent;
import co.eldador.app.tasks.DeleteAlbumTask;
import co.eldador.app.tasks.Task;
import co.eldador.app.ui.viewmodels.PostDescription;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.DummyBody;
import co.eldador.app.utilities.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import de.greenrobot.dao.DaoException;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entity mapped to table POST.
 */
public class Post extends EntityWithServerId implements Cloneable, ContentValuesConvertible{

    /**
     * One REST client is created when the class loads and shared by the static sync code, the
     * nested tasks and the instance actions below, so every server call in this class goes through
     * the same PostService instance.
     */
    public static PostService rest = RestAPIFactory.create(PostService.class);
    public static final String URI_CHANGE_TOGGLE_LIKE = "toggleLike";
    public static final String URI_CHANGE_COMMENT_COUNT = "commentCount";
    public static final String URI_PRIVATE_PROJECT = "privateProject";

    /**
     * Query parameter name used by commentsUri and likesUri to tag which part of a post changed;
     * getIdSwapUri writes the same literal key directly.
     */
    private static final String URI_CHANGE="change";
    /**
     * Marks an id swap in getIdSwapUri: it is both the value of the change parameter and the name
     * of the parameter that carries the client id.
     */
    private static final String URI_CHANGE_ID="changeId";
    private static final String URI_CHANGE_COMMENTS="comments";
    private static final String URI_CHANGE_LIKES="likes";
    private static final String URI_CHANGE_BROAD_STATUS="livebroadcastStatusChange";
    /**
     * The two values stored in the feedPosition column; getPostsByChannelId filters feed posts by
     * one of them and isPinned compares against the pinned value.
     */
    public final static String POST_POSITION_PINNED="pinned";
    public final static String POST_POSITION_NORMAL="normal";

    /**
     * Values of the subscribed column, written by setSubscribedStringValue and checked by
     * isSubscribed; any other stored value makes isSubscribed return false.
     */
    private static final String POST_SUBSCRIBED_VALUE = "subscribed";
    private static final String POST_UNSUBSCRIBED_VALUE = "unsubscribed";

    public static final String TAG = "DAO.Post";


    /** Used for active entity operations. */
    private transient PostDao myDao;

    /**
     * Either a server id or a local id from createLocalId; SinglePostSyncTask uses isLocalId to
     * keep local rows that have not been uploaded yet.
     */
    private String id;
    /**
     * Content kind compared by isTypeEqualTo: "text", "image", "container" (album) and "project"
     * are the values this class tests or writes.
     */
    private String type;
    private String content;
    private String hashtagsJSON;
    private String mentionsJSON;
    private Integer commentCount;
    private Integer likeCount;
    private Integer viewerCount;
    /**
     * Joined string of user ids, split and rejoined with ListUtils by setLike and tested by
     * isLiked.
     */
    private String latestLikerIds;
    private java.util.Date createdAt;
    private java.util.Date updatedAt;
    private java.util.Date editedAt;
    private java.util.Date touchedAt;
    private String communityId;
    /**
     * JSON backing for mPostMeta; getPostMeta parses it once and setPostMeta rewrites it so the
     * next toContentValues stores the change.
     */
    private String metaJSON;
    private String ownerId;
    private java.util.Date openedAt;
    private java.util.Date commentsOpenedAt;
    /**
     * Role of the post, separate from type: createPost writes "feedItem" or "comment",
     * createContainerItem writes "containerItem", and the list queries filter on these values.
     */
    private String postType;
    /**
     * For container items this holds the container's id, and comment queries match on it;
     * deletePostsAndChildPostsByChannelId also deletes rows whose value equals a channel id.
     */
    private String parentPostId;
    private String ownerPostId;
    private Integer containerItemCount;
    private String containerItemsJSON;
    private String localImagePath;
    private String postChannelId;
    private String privateCause;
    private String channelType;
    private java.util.Date readyAt;
    private String projectId;
    private String taskId;
    private String placeId;
    private Integer nPlaces;
    /**
     * Set to true by createPost for posts made on the device; the list queries compare this column
     * with Integer 1 or 0.
     */
    private Boolean isLocalOnly;
    private String attachmentsJSON;
    private String documentsJSON;
    /**
     * Holds POST_POSITION_PINNED or POST_POSITION_NORMAL for feed posts.
     */
    private String feedPosition;
    private java.util.Date pokedAt;
    private String subscribed;
    private String textType;
    private Boolean isFeedPost;
    private Boolean isViewed;
    private String pollJSON;
    private String pollChoicesJSON;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached owner and the ownerId value it was loaded for; getOwner reloads when the two no
     * longer match.
     */
    private User owner;
    private String owner__resolvedKey;

    /**
     * Parsed form of metaJSON; it is not written by the converter, so it reaches the database only
     * through setPostMeta updating metaJSON.
     */
    private PostMeta mPostMeta;
    /**
     * Set by createPost from its postId argument and copied by refresh; it has no column in the
     * converter, so it lives only in memory.
     */
    private String originalPostId;

    public Post() {
    }

    public Post(String id) {
        this.id = id;
    }

    /**
     * Sets each persisted column; the in-memory caches (meta, media, attachments, documents, poll,
     * container items) stay null and are filled on first access.
     */
    public Post(String id, String type, String content, String hashtagsJSON, String mentionsJSON, Integer commentCount,
                Integer likeCount, Integer viewerCount, String latestLikerIds, java.util.Date createdAt,
                java.util.Date updatedAt, java.util.Date editedAt, java.util.Date touchedAt, String communityId,
                String metaJSON, String ownerId, java.util.Date openedAt, java.util.Date commentsOpenedAt,
                String postType, String parentPostId, String ownerPostId, Integer containerItemCount,
                String containerItemsJSON, String localImagePath, String postChannelId, String privateCause,
                String channelType, java.util.Date readyAt, String projectId, String taskId, String placeId,
                Integer nPlaces, Boolean isLocalOnly, String attachmentsJSON, String documentsJSON,
                String feedPosition, java.util.Date pokedAt, String subscribed, String textType, Boolean isFeedPost,
                Boolean isViewed, String pollJSON, String pollChoicesJSON) {
        this.id = id;
        this.type = type;
        this.content = content;
        this.hashtagsJSON = hashtagsJSON;
        this.mentionsJSON = mentionsJSON;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.viewerCount = viewerCount;
        this.latestLikerIds = latestLikerIds;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.editedAt = editedAt;
        this.touchedAt = touchedAt;
        this.communityId = communityId;
        this.metaJSON = metaJSON;
        this.ownerId = ownerId;
        this.openedAt = openedAt;
        this.commentsOpenedAt = commentsOpenedAt;
        this.postType = postType;
        this.parentPostId = parentPostId;
        this.ownerPostId = ownerPostId;
        this.containerItemCount = containerItemCount;
        this.containerItemsJSON = containerItemsJSON;
        this.localImagePath = localImagePath;
        this.postChannelId = postChannelId;
        this.privateCause = privateCause;
        this.channelType = channelType;
        this.readyAt = readyAt;
        this.projectId = projectId;
        this.taskId = taskId;
        this.placeId = placeId;
        this.nPlaces = nPlaces;
        this.isLocalOnly = isLocalOnly;
        this.attachmentsJSON = attachmentsJSON;
        this.documentsJSON = documentsJSON;
        this.feedPosition = feedPosition;
        this.pokedAt = pokedAt;
        this.subscribed = subscribed;
        this.textType = textType;
        this.isFeedPost = isFeedPost;
        this.isViewed = isViewed;
        this.pollJSON = pollJSON;
        this.pollChoicesJSON = pollChoicesJSON;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Keeping myDao in step with the session lets the greenDAO-style delete, update and
        // refresh below work; getOwner also calls this to attach a session lazily.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPostDao() : null;
    }

    /**
     * Records upload progress per file id, creating the map on the first call; the map is in
     * memory only and getUploadProgress returns null until something is recorded.
     */
    public void setUploadProgress(String id, int progress) {
        if(mFileUploadProgressMap == null) {
            mFileUploadProgressMap = new HashMap<>();
        }
        mFileUploadProgressMap.put(id,progress);
    }

    public Map<String, Integer> getUploadProgress() {
        return mFileUploadProgressMap;
    }

    public void setPollChangeAnswer(boolean state) {
        mPollChangeAnswer = state;
    }

    /**
     * The checks run in a fixed order: the change-answer flag wins, then a local selection, then
     * stored submitted choices, else SELECTION. For example, a post whose pollChoicesJSON parses
     * to one choice reports SUBMITTED, and after addSelectedPollChoice it reports SELECTED
     * instead.
     */
    public FokoTypes.PollState getPollState() {
        if(mPollChangeAnswer){
            return FokoTypes.PollState.CHANGE_ANSWER;
        }
        else if(getSelectedPollChoices() != null && !getSelectedPollChoices().isEmpty()){
            return FokoTypes.PollState.SELECTED;
        }
        else if (getPollChoices() != null && !getPollChoices().isEmpty()){
            return FokoTypes.PollState.SUBMITTED;
        }
        return FokoTypes.PollState.SELECTION;
    }

    // A submission is invalid when the submitted choice is not among the poll's choices
    public boolean isInvalidSubmission() {
        // Only the first stored choice is compared: a matching poll choice id returns false at
        // once, a loop with no match falls through to true, and no stored choices gives false.
        boolean isInvalid = false;
        if(getPollChoices() != null && !getPollChoices().isEmpty()) {
            for (PollChoice choice : getPoll().getChoices()) {
                if (choice.getId().equals(getPollChoices().get(0))) {
                    return isInvalid;
                }
            }
            return true;
        }
        return isInvalid;
    }

    /**
     * Fetches one post from the server and reconciles the local copy: the post row, its files, its
     * owner user, and its container items, pruning items the server no longer lists. The outcome
     * goes to the notifier, if any, as success with the converted post or as error with the
     * exception.
     */
    public static class SinglePostSyncTask extends Task {

        public static final String SYNC_VERSION = "v2";
        private final String postId;

        public SinglePostSyncTask(String postId, Notifier notifier, Context context) {
            super(notifier, context);
            this.postId = postId;
        }

        /**
         * Every exception from the fetch or the writes is routed to notifyError rather than
         * thrown, and go returns null in every case, so callers without a notifier see no failure.
         */
        @Override
        public Object go() {
            Post result = null;
            try {
                co.eldador.app.fokoud.models.Post response = rest.get(postId);
                Post post = FokoudModelConverter.toDAOPost(response);
                // The stored copy is read before any write so its counts and liker ids can be
                // compared with the server's afterwards.
                Post existingPost = getPostWithId(postId, resolver);

                if (existingPost == null) {
                    // A new post is inserted, its files replaced by the server's media, and its
                    // channel synced. Stored as insert-or-replace, as a feed refresh may store the same
                    // post between this sync's check (or delete) and its insert.
                    bulkInsert(Collections.singletonList(post), resolver);
                    existingPost = post;
                    post.associateFiles(context,response.getMedia());
                    Channel.syncChannel(response.getChannelId(),context.getContentResolver());
                } else {
                    // Without a place the row is deleted and inserted anew, so columns the server
                    // now leaves null are cleared, since update writes only non-null fields; the
                    // delete also drops the post's file links, which associateFiles rebuilds
                    // below.
                    if (post.getPlaceId() == null) {
                        post.localDelete(resolver);
                        bulkInsert(Collections.singletonList(post), resolver);
                    } else {
                        post.update(resolver);
                    }
                    // Replaces the locally linked files with the server's media list for this post
                    // id.
                    existingPost.associateFiles(context, response.getMedia());

                    // existingPost still holds the values read before the write, so these
                    // comparisons see old versus new.
                    notifyCommentCountChange(existingPost, post);
                    notifyLikesChange(existingPost, post);
                }
                result = post;
                // When the owner is not stored locally, the community member is synced so the post
                // can show its author.
                if(User.getUserWithId(post.getOwnerId(),resolver) == null) {
                    Community.syncMember(post.getCommunityId(), post.getOwnerId(), context);
                }
                // existingPost is set in both branches above, so pruning runs for each synced
                // post.
                if(existingPost != null) {
                    // Local container items missing from the server's list are deleted, except
                    // those with a local id, which are still waiting to upload. Example: stored
                    // items A and B with server ids plus L with a local id, server lists only A,
                    // so B is deleted and A and L stay.
                    List<String> containerItemIds = new ArrayList<>();
                    if(response.getContainerItems() != null) {
                        for (co.eldador.app.fokoud.models.Post serverContainerItem : response.getContainerItems()) {
                            containerItemIds.add(serverContainerItem.getId());
                        }
                    }

                    List<Post> existingContainerItems = getContainerItemPosts(existingPost.getId(),resolver);
                    for(Post containerItem : existingContainerItems) {
                        if(!containerItem.isLocalId() && !containerItemIds.contains(containerItem.getId())) {
                            containerItem.localDelete(resolver);
                        }
                    }
                }
                // Container items the server does list are written after the pruning, so a kept
                // item gets the server's latest values.
                syncContainerItems(context, response);

                if (notifier != null) {
                    notifier.notifySuccess(result);
                }
            } catch (Exception ex) {
                if (notifier != null) {
                    notifier.notifyError(ex);
                }
            }
            return null;
        }

        /**
         * Sends a change on the post's comments URI only when the comment counts differ; with no
         * old copy nothing is sent.
         */
        private void notifyCommentCountChange(Post oldPostObj, Post newPostObj) {
            if(oldPostObj == null) {
                return;
            }
            if (oldPostObj.getCommentCount().intValue() != newPostObj.getCommentCount().intValue()) {
                resolver.notifyChange(Post.commentsUri(postId), null, false);
            }
        }

        /**
         * A change on the likes URI is sent when the counts differ, or when they are equal but the
         * latest liker ids differ. Example: both counts 3, liker ids for a, b, c versus a, b, d
         * gives one notification; both id strings null gives none; exactly one null gives one.
         */
        private void notifyLikesChange(Post oldPostObj, Post newPostObj) {
            if(oldPostObj == null) {
                return;
            }
            if (oldPostObj.getLikeCount().intValue() != newPostObj.getLikeCount().intValue()) {
                resolver.notifyChange(Post.likesUri(postId), null, false);
            } else {
                String oldIds = oldPostObj.getLatestLikerIds();
                String newIds = newPostObj.getLatestLikerIds();
                if (oldIds == null && newIds == null) {
                    return;
                }
                if (oldIds == null || newIds == null) {
                    resolver.notifyChange(Post.likesUri(postId), null, false);
                } else if (!oldIds.equals(newIds)) {
                    resolver.notifyChange(Post.likesUri(postId), null, false);
                }
            }
        }
    }

    /**
     * Retrieve post and containing data from server and sync with local database
     */
    public static void syncPost(final String postId, Context context) {
         // Runs the whole sync, network call included, on the calling thread; with no notifier,
         // any failure is swallowed by the task.
         new SinglePostSyncTask(postId, null, context).go();
    }

    /**
     * Deletes each File row currently linked to this post, then inserts or updates the server's
     * files and links them to this post's id, so the post ends with exactly the server's media set
     * as its linked files.
     */
    private void associateFiles(Context context, List<co.eldador.app.fokoud.models.File> serverFiles) {
        for (File file : getFiles(context.getContentResolver())) {
            file.delete(context.getContentResolver());
        }
        List<File> dbFiles = FokoudModelConverter.toDAOFiles(serverFiles);
        File.bulkInsertOrUpdate(dbFiles, context.getContentResolver());
        associateFilesToPost(context, getId(), dbFiles);
    }

    /**
     * Deletes a post through deleteOnServer on whatever thread runs the task and returns the post
     * as its result.
     */
    static class DeleteTask extends Task {

        public DeleteTask(Post post, Notifier notifier, Context context) {
            this(post, notifier, context, true);
        }

        public DeleteTask(Post post, Notifier notifier, Context context, boolean isTop) {
            super(notifier, context);
            this.post = post;
        }

        private final Post post;

        @Override
        public Object go() {
            post.deleteOnServer(context);
            return post;
        }
    }

    /**
     * The post is converted when the task is built, so edits made to the entity after construction
     * are not sent. go sends the snapshot and stores the server's returned copy with update.
     */
    static class UpdateTask extends Task {
        private final co.eldador.app.fokoud.models.Post fokoudPost;

        public UpdateTask(Post post, Notifier notifier, Context context) {
            super(notifier, context);
            this.fokoudPost = FokoudModelConverter.toFokoudPost(post);
        }

        @Override
        public Object go() {
            co.eldador.app.fokoud.models.Post post = rest.update(fokoudPost.getId(), fokoudPost);
            FokoudModelConverter.toDAOPost(post).update(resolver);
            return null;
        }
    }

    /**
     * Sends a flag for the post id with an empty body; nothing local changes.
     */
    static class FlagTask extends Task {
        public FlagTask(String postId, Notifier notifier, Context context) {
            super(notifier, context);
            this.postId = postId;
        }

        private final String postId;

        @Override
        public Object go() {
            rest.flag(postId, new DummyBody());
            return null;
        }
    }

    /**
     * A fresh single-thread executor is used per call and shut down right after submitting, so its
     * thread ends once the flag call finishes; no notifier is given, so the result is not
     * reported.
     */
    public void flag(Context context) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Post.FlagTask(getId(), null, context));
        executor.shutdown();
    }

    /**
     * Reloads this post's row and copies its values into this object; a missing row is only
     * logged. createdAt, editedAt, viewerCount, containerItemsJSON, taskId, subscribed, textType,
     * isFeedPost and isViewed keep their in-memory values. The caches are copied too, so parsed
     * meta, media and lists match the fresh copy rather than this object's old JSON.
     */
    public void refresh(Context context) {
        Post freshPost = getPostWithId(getId(), context.getContentResolver());
        if(freshPost == null) {
            Logger.i("Post no longer exists");
            return;
        }
        type = freshPost.type;
        content = freshPost.content;
        hashtagsJSON = freshPost.hashtagsJSON;
        mentionsJSON = freshPost.mentionsJSON;
        commentCount = freshPost.commentCount;
        likeCount = freshPost.likeCount;
        latestLikerIds = freshPost.latestLikerIds;
        updatedAt = freshPost.updatedAt;
        touchedAt = freshPost.touchedAt;
        communityId = freshPost.communityId;
        metaJSON = freshPost.metaJSON;
        ownerId = freshPost.ownerId;
        commentsOpenedAt = freshPost.commentsOpenedAt;
        openedAt = freshPost.openedAt;
        postType = freshPost.postType;
        parentPostId = freshPost.parentPostId;
        ownerPostId = freshPost.ownerPostId;
        containerItemCount = freshPost.containerItemCount;
        localImagePath = freshPost.localImagePath;
        postChannelId = freshPost.postChannelId;
        privateCause = freshPost.privateCause;
        channelType = freshPost.channelType;
        readyAt = freshPost.readyAt;
        projectId = freshPost.projectId;
        placeId = freshPost.placeId;
        nPlaces = freshPost.nPlaces;
        isLocalOnly = freshPost.isLocalOnly;
        attachmentsJSON = freshPost.attachmentsJSON;
        documentsJSON = freshPost.documentsJSON;
        feedPosition = freshPost.feedPosition;
        pokedAt = freshPost.pokedAt;
        mPostMeta = freshPost.mPostMeta;
        originalPostId = freshPost.originalPostId;
        pollJSON = freshPost.pollJSON;
        pollChoicesJSON = freshPost.pollChoicesJSON;
        media = freshPost.media;
        mAttachments = freshPost.mAttachments;
        mDocuments = freshPost.mDocuments;
        mPoll = freshPost.mPoll;
        mPollChoices = freshPost.mPollChoices;
        mPollSelectedChoices = freshPost.mPollSelectedChoices;
    }

    /**
     * Puts only non-null fields into the ContentValues. On update a null field therefore leaves
     * the stored column unchanged, and a later populateFromContentValues on these values leaves
     * such fields untouched.
     */
    public static class ContentValuesConverter implements co.eldador.app.dao.ContentValuesConverter{
        @Override
        public ContentValues convert(ContentValuesConvertible contentValuesConvertible) {
            Post post = (Post) contentValuesConvertible;
            ContentValues cv = new ContentValues();
            // Booleans and Integers go in as their boxed types, while each Date below is written
            // as a string through DateUtils.formatDate and read back with DateUtils.parseDate.
            if (post.getId() != null) {
                cv.put(PostDao.Properties.Id.columnName, post.getId());
            }
            if (post.getType() != null) {
                cv.put(PostDao.Properties.Type.columnName, post.getType());
            }
            if (post.getContent() != null) {
                cv.put(PostDao.Properties.Content.columnName, post.getContent());
            }
            if (post.getHashtagsJSON() != null) {
                cv.put(PostDao.Properties.HashtagsJSON.columnName, post.getHashtagsJSON());
            }
            if (post.getMentionsJSON() != null) {
                cv.put(PostDao.Properties.MentionsJSON.columnName, post.getMentionsJSON());
            }
            if (post.getCommentCount() != null) {
                cv.put(PostDao.Properties.CommentCount.columnName, post.getCommentCount());
            }
            if (post.getLikeCount() != null) {
                cv.put(PostDao.Properties.LikeCount.columnName, post.getLikeCount());
            }
            if (post.getViewerCount() != null) {
                cv.put(PostDao.Properties.ViewerCount.columnName, post.getViewerCount());
            }
            if (post.getLatestLikerIds() != null) {
                cv.put(PostDao.Properties.LatestLikerIds.columnName, post.getLatestLikerIds());
            }
            if (post.getCreatedAt() != null) {
                cv.put(PostDao.Properties.CreatedAt.columnName, DateUtils.formatDate(post.getCreatedAt()));
            }
            if (post.getUpdatedAt() != null) {
                cv.put(PostDao.Properties.UpdatedAt.columnName, DateUtils.formatDate(post.getUpdatedAt()));
            }
            if (post.getEditedAt() != null) {
                cv.put(PostDao.Properties.EditedAt.columnName, DateUtils.formatDate(post.getEditedAt()));
            }
            if (post.getTouchedAt() != null) {
                cv.put(PostDao.Properties.TouchedAt.columnName, DateUtils.formatDate(post.getTouchedAt()));
            }
            if (post.getCommunityId() != null) {
                cv.put(PostDao.Properties.CommunityId.columnName, post.getCommunityId());
            }
            if (post.getMetaJSON() != null) {
                cv.put(PostDao.Properties.MetaJSON.columnName, post.getMetaJSON());
            }
            if (post.getOwnerId() != null) {
                cv.put(PostDao.Properties.OwnerId.columnName, post.getOwnerId());
            }
            if (post.getOpenedAt() != null) {
                cv.put(PostDao.Properties.OpenedAt.columnName, DateUtils.formatDate(post.getOpenedAt()));
            }
            if (post.getCommentsOpenedAt() != null) {
                cv.put(PostDao.Properties.CommentsOpenedAt.columnName, DateUtils.formatDate(post.getCommentsOpenedAt()));
            }
            if (post.getPostType() != null) {
                cv.put(PostDao.Properties.PostType.columnName, post.getPostType());
            }
            if (post.getParentPostId() != null) {
                cv.put(PostDao.Properties.ParentPostId.columnName, post.getParentPostId());
            }
            if (post.getOwnerPostId() != null) {
                cv.put(PostDao.Properties.OwnerPostId.columnName, post.getOwnerPostId());
            }
            if (post.getContainerItemCount() != null) {
                cv.put(PostDao.Properties.ContainerItemCount.columnName, post.getContainerItemCount());
            }
            if (post.getContainerItemsJSON() != null) {
                cv.put(PostDao.Properties.ContainerItemsJSON.columnName, post.getContainerItemsJSON());
            }
            if (post.getLocalImagePath() != null) {
                cv.put(PostDao.Properties.LocalImagePath.columnName, post.getLocalImagePath());
            }
            if (post.getPostChannelId() != null) {
                cv.put(PostDao.Properties.PostChannelId.columnName, post.getPostChannelId());
            }
            if (post.getPrivateCause() != null) {
                cv.put(PostDao.Properties.PrivateCause.columnName, post.getPrivateCause());
            }
            if (post.getChannelType() != null) {
                cv.put(PostDao.Properties.ChannelType.columnName, post.getChannelType());
            }
            if (post.getReadyAt() != null) {
                cv.put(PostDao.Properties.ReadyAt.columnName, DateUtils.formatDate(post.getReadyAt()));
            }
            if (post.getProjectId() != null) {
                cv.put(PostDao.Properties.ProjectId.columnName, post.getProjectId());
            }
            if (post.getTaskId() != null) {
                cv.put(PostDao.Properties.TaskId.columnName, post.getTaskId());
            }
            if (post.getPlaceId() != null) {
                cv.put(PostDao.Properties.PlaceId.columnName, post.getPlaceId());
            }
            if (post.getNPlaces() != null) {
                cv.put(PostDao.Properties.NPlaces.columnName, post.getNPlaces());
            }
            if (post.getIsLocalOnly() != null) {
                cv.put(PostDao.Properties.IsLocalOnly.columnName, post.getIsLocalOnly());
            }
            if (post.getAttachmentsJSON() != null) {
                cv.put(PostDao.Properties.AttachmentsJSON.columnName, post.getAttachmentsJSON());
            }
            if (post.getDocumentsJSON() != null) {
                cv.put(PostDao.Properties.DocumentsJSON.columnName, post.getDocumentsJSON());
            }
            if (post.getFeedPosition() != null) {
                cv.put(PostDao.Properties.FeedPosition.columnName, post.getFeedPosition());
            }
            if (post.getPokedAt() != null) {
                cv.put(PostDao.Properties.PokedAt.columnName, DateUtils.formatDate(post.getPokedAt()));
            }
            if (post.getSubscribed() != null) {
                cv.put(PostDao.Properties.Subscribed.columnName, post.getSubscribed());
            }
            if (post.getTextType() != null) {
                cv.put(PostDao.Properties.TextType.columnName, post.getTextType());
            }
            if (post.getIsFeedPost() != null) {
                cv.put(PostDao.Properties.IsFeedPost.columnName, post.getIsFeedPost());
            }
            if (post.getIsViewed() != null) {
                cv.put(PostDao.Properties.IsViewed.columnName, post.getIsViewed());
            }
            if (post.getPollJSON() != null) {
                cv.put(PostDao.Properties.PollJSON.columnName, post.getPollJSON());
            }
            if (post.getPollChoicesJSON() != null) {
                cv.put(PostDao.Properties.PollChoicesJSON.columnName, post.getPollChoicesJSON());
            }
            return cv;
        }
    }

    /**
     * greenDAO active-entity operations that need __setDaoSession first; a detached entity throws
     * DaoException. The ContentResolver-based update and localDelete further down work without a
     * session.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    @Override
    public String getId() {
        return id;
    }
    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHashtagsJSON() {
        return hashtagsJSON;
    }

    public void setHashtagsJSON(String hashtagsJSON) {
        this.hashtagsJSON = hashtagsJSON;
    }

    public String getMentionsJSON() {
        return mentionsJSON;
    }

    public void setMentionsJSON(String mentionsJSON) {
        this.mentionsJSON = mentionsJSON;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getViewerCount() {
        return viewerCount;
    }

    public void setViewerCount(Integer viewerCount) {
        this.viewerCount = viewerCount;
    }

    public String getLatestLikerIds() {
        return latestLikerIds;
    }

    public void setLatestLikerIds(String latestLikerIds) {
        this.latestLikerIds = latestLikerIds;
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

    public java.util.Date getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(java.util.Date editedAt) {
        this.editedAt = editedAt;
    }

    public java.util.Date getTouchedAt() {
        return touchedAt;
    }

    public void setTouchedAt(java.util.Date touchedAt) {
        this.touchedAt = touchedAt;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getMetaJSON() {
        return metaJSON;
    }

    public void setMetaJSON(String metaJSON) {
        this.metaJSON = metaJSON;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public java.util.Date getOpenedAt() {
        return openedAt;
    }

    public void setOpenedAt(java.util.Date openedAt) {
        this.openedAt = openedAt;
    }

    public java.util.Date getCommentsOpenedAt() {
        return commentsOpenedAt;
    }

    public void setCommentsOpenedAt(java.util.Date commentsOpenedAt) {
        this.commentsOpenedAt = commentsOpenedAt;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getParentPostId() {
        return parentPostId;
    }

    public void setParentPostId(String parentPostId) {
        this.parentPostId = parentPostId;
    }

    public String getOwnerPostId() {
        return ownerPostId;
    }

    public void setOwnerPostId(String ownerPostId) {
        this.ownerPostId = ownerPostId;
    }

    public Integer getContainerItemCount() {
        return containerItemCount;
    }

    public void setContainerItemCount(Integer containerItemCount) {
        this.containerItemCount = containerItemCount;
    }

    public String getContainerItemsJSON() {
        return containerItemsJSON;
    }

    public void setContainerItemsJSON(String containerItemsJSON) {
        this.containerItemsJSON = containerItemsJSON;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getPostChannelId() {
        return postChannelId;
    }

    public void setPostChannelId(String postChannelId) {
        this.postChannelId = postChannelId;
    }

    public String getPrivateCause() {
        return privateCause;
    }

    public void setPrivateCause(String privateCause) {
        this.privateCause = privateCause;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public java.util.Date getReadyAt() {
        return readyAt;
    }

    public void setReadyAt(java.util.Date readyAt) {
        this.readyAt = readyAt;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public Integer getNPlaces() {
        return nPlaces;
    }

    public void setNPlaces(Integer nPlaces) {
        this.nPlaces = nPlaces;
    }

    public Boolean getIsLocalOnly() {
        return isLocalOnly;
    }

    public void setIsLocalOnly(Boolean isLocalOnly) {
        this.isLocalOnly = isLocalOnly;
    }

    public String getAttachmentsJSON() {
        return attachmentsJSON;
    }

    public void setAttachmentsJSON(String attachmentsJSON) {
        this.attachmentsJSON = attachmentsJSON;
    }

    public String getDocumentsJSON() {
        return documentsJSON;
    }

    public void setDocumentsJSON(String documentsJSON) {
        this.documentsJSON = documentsJSON;
    }

    public String getFeedPosition() {
        return feedPosition;
    }

    public void setFeedPosition(String feedPosition) {
        this.feedPosition = feedPosition;
    }

    public java.util.Date getPokedAt() {
        return pokedAt;
    }

    public void setPokedAt(java.util.Date pokedAt) {
        this.pokedAt = pokedAt;
    }

    public String getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(String subscribed) {
        this.subscribed = subscribed;
    }

    public String getTextType() {
        return textType;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    public Boolean getIsFeedPost() {
        return isFeedPost;
    }

    public void setIsFeedPost(Boolean isFeedPost) {
        this.isFeedPost = isFeedPost;
    }

    public Boolean getIsViewed() {
        return isViewed;
    }

    public void setIsViewed(Boolean isViewed) {
        this.isViewed = isViewed;
    }

    public String getPollJSON() {
        return pollJSON;
    }

    public void setPollJSON(String pollJSON) {
        this.pollJSON = pollJSON;
    }

    public String getPollChoicesJSON() {
        return pollChoicesJSON;
    }

    public void setPollChoicesJSON(String pollChoicesJSON) {
        this.pollChoicesJSON = pollChoicesJSON;
    }

    /** To-one relationship, resolved on first access. */
    public User getOwner() {
        // The owner is reloaded when no key has been resolved yet or ownerId is no longer the same
        // String object as the resolved key. Without a session one is taken from FokoDataManager;
        // if none is available either, the previously cached owner, possibly null, is returned.
        String __key = this.ownerId;
        if (owner__resolvedKey == null || owner__resolvedKey != __key) {
            if (daoSession == null) {
                FokoDataManager fokoDataManager = FokoDataManager.getInstance();
                if(fokoDataManager != null){
                    __setDaoSession(fokoDataManager.getSession());
                }
            }
            if(daoSession != null) {
                UserDao targetDao = daoSession.getUserDao();
                User ownerNew = targetDao.load(__key);
                // The load runs outside the lock, and only the two assignments are synchronized,
                // so owner and its key are always set together.
                synchronized (this) {
                    owner = ownerNew;
                    owner__resolvedKey = __key;
                }
            }
        }
        return owner;
    }

    /**
     * Keeps ownerId and the resolved key in step with the given user, so the next getOwner returns
     * it without a load; null clears both.
     */
    public void setOwner(User owner) {
        synchronized (this) {
            this.owner = owner;
            ownerId = owner == null ? null : owner.getId();
            owner__resolvedKey = ownerId;
        }
    }

    // Conversion to ContentValues
    @Override
    public ContentValues toContentValues() {
        // A new converter per call; the result carries only the non-null fields.
        return new ContentValuesConverter().convert(this);
    }

    /**
     * Only keys present in values overwrite fields; absent keys leave fields as they are. Example:
     * values holding just the like count column with 5 changes likeCount to 5 and nothing else.
     * Each cast expects the type the converter puts, and date columns are expected as strings.
     */
    public void populateFromContentValues(ContentValues values) {
        if (values.containsKey(PostDao.Properties.Id.columnName)) {
            setId((String) values.get(PostDao.Properties.Id.columnName));
        }
        if (values.containsKey(PostDao.Properties.Type.columnName)) {
            setType((String) values.get(PostDao.Properties.Type.columnName));
        }
        if (values.containsKey(PostDao.Properties.Content.columnName)) {
            setContent((String) values.get(PostDao.Properties.Content.columnName));
        }
        if (values.containsKey(PostDao.Properties.HashtagsJSON.columnName)) {
            setHashtagsJSON((String) values.get(PostDao.Properties.HashtagsJSON.columnName));
        }
        if (values.containsKey(PostDao.Properties.MentionsJSON.columnName)) {
            setMentionsJSON((String) values.get(PostDao.Properties.MentionsJSON.columnName));
        }
        if (values.containsKey(PostDao.Properties.CommentCount.columnName)) {
            setCommentCount((Integer) values.get(PostDao.Properties.CommentCount.columnName));
        }
        if (values.containsKey(PostDao.Properties.LikeCount.columnName)) {
            setLikeCount((Integer) values.get(PostDao.Properties.LikeCount.columnName));
        }
        if (values.containsKey(PostDao.Properties.ViewerCount.columnName)) {
            setViewerCount((Integer) values.get(PostDao.Properties.ViewerCount.columnName));
        }
        if (values.containsKey(PostDao.Properties.LatestLikerIds.columnName)) {
            setLatestLikerIds((String) values.get(PostDao.Properties.LatestLikerIds.columnName));
        }
        if (values.containsKey(PostDao.Properties.CreatedAt.columnName)) {
            setCreatedAt(DateUtils.parseDate((String) values.get(PostDao.Properties.CreatedAt.columnName)));
        }
        if (values.containsKey(PostDao.Properties.UpdatedAt.columnName)) {
            setUpdatedAt(DateUtils.parseDate((String) values.get(PostDao.Properties.UpdatedAt.columnName)));
        }
        if (values.containsKey(PostDao.Properties.EditedAt.columnName)) {
            setEditedAt(DateUtils.parseDate((String) values.get(PostDao.Properties.EditedAt.columnName)));
        }
        if (values.containsKey(PostDao.Properties.TouchedAt.columnName)) {
            setTouchedAt(DateUtils.parseDate((String) values.get(PostDao.Properties.TouchedAt.columnName)));
        }
        if (values.containsKey(PostDao.Properties.CommunityId.columnName)) {
            setCommunityId((String) values.get(PostDao.Properties.CommunityId.columnName));
        }
        if (values.containsKey(PostDao.Properties.MetaJSON.columnName)) {
            setMetaJSON((String) values.get(PostDao.Properties.MetaJSON.columnName));
        }
        if (values.containsKey(PostDao.Properties.OwnerId.columnName)) {
            setOwnerId((String) values.get(PostDao.Properties.OwnerId.columnName));
        }
        if (values.containsKey(PostDao.Properties.OpenedAt.columnName)) {
            setOpenedAt(DateUtils.parseDate((String) values.get(PostDao.Properties.OpenedAt.columnName)));
        }
        if (values.containsKey(PostDao.Properties.CommentsOpenedAt.columnName)) {
            setCommentsOpenedAt(DateUtils.parseDate((String) values.get(PostDao.Properties.CommentsOpenedAt.columnName)));
        }
        if (values.containsKey(PostDao.Properties.PostType.columnName)) {
            setPostType((String) values.get(PostDao.Properties.PostType.columnName));
        }
        if (values.containsKey(PostDao.Properties.ParentPostId.columnName)) {
            setParentPostId((String) values.get(PostDao.Properties.ParentPostId.columnName));
        }
        if (values.containsKey(PostDao.Properties.OwnerPostId.columnName)) {
            setOwnerPostId((String) values.get(PostDao.Properties.OwnerPostId.columnName));
        }
        if (values.containsKey(PostDao.Properties.ContainerItemCount.columnName)) {
            setContainerItemCount((Integer) values.get(PostDao.Properties.ContainerItemCount.columnName));
        }
        if (values.containsKey(PostDao.Properties.ContainerItemsJSON.columnName)) {
            setContainerItemsJSON((String) values.get(PostDao.Properties.ContainerItemsJSON.columnName));
        }
        if (values.containsKey(PostDao.Properties.LocalImagePath.columnName)) {
            setLocalImagePath((String) values.get(PostDao.Properties.LocalImagePath.columnName));
        }
        if (values.containsKey(PostDao.Properties.PostChannelId.columnName)) {
            setPostChannelId((String) values.get(PostDao.Properties.PostChannelId.columnName));
        }
        if (values.containsKey(PostDao.Properties.PrivateCause.columnName)) {
            setPrivateCause((String) values.get(PostDao.Properties.PrivateCause.columnName));
        }
        if (values.containsKey(PostDao.Properties.ChannelType.columnName)) {
            setChannelType((String) values.get(PostDao.Properties.ChannelType.columnName));
        }
        if (values.containsKey(PostDao.Properties.ReadyAt.columnName)) {
            setReadyAt(DateUtils.parseDate((String) values.get(PostDao.Properties.ReadyAt.columnName)));
        }
        if (values.containsKey(PostDao.Properties.ProjectId.columnName)) {
            setProjectId((String) values.get(PostDao.Properties.ProjectId.columnName));
        }
        if (values.containsKey(PostDao.Properties.TaskId.columnName)) {
            setTaskId((String) values.get(PostDao.Properties.TaskId.columnName));
        }
        if (values.containsKey(PostDao.Properties.PlaceId.columnName)) {
            setPlaceId((String) values.get(PostDao.Properties.PlaceId.columnName));
        }
        if (values.containsKey(PostDao.Properties.NPlaces.columnName)) {
            setNPlaces((Integer) values.get(PostDao.Properties.NPlaces.columnName));
        }
        if (values.containsKey(PostDao.Properties.IsLocalOnly.columnName)) {
            setIsLocalOnly((Boolean) values.get(PostDao.Properties.IsLocalOnly.columnName));
        }
        if (values.containsKey(PostDao.Properties.AttachmentsJSON.columnName)) {
            setAttachmentsJSON((String) values.get(PostDao.Properties.AttachmentsJSON.columnName));
        }
        if (values.containsKey(PostDao.Properties.DocumentsJSON.columnName)) {
            setDocumentsJSON((String) values.get(PostDao.Properties.DocumentsJSON.columnName));
        }
        if (values.containsKey(PostDao.Properties.FeedPosition.columnName)) {
            setFeedPosition((String) values.get(PostDao.Properties.FeedPosition.columnName));
        }
        if (values.containsKey(PostDao.Properties.PokedAt.columnName)) {
            setPokedAt(DateUtils.parseDate((String) values.get(PostDao.Properties.PokedAt.columnName)));
        }
        if (values.containsKey(PostDao.Properties.Subscribed.columnName)) {
            setSubscribed((String) values.get(PostDao.Properties.Subscribed.columnName));
        }
        if (values.containsKey(PostDao.Properties.TextType.columnName)) {
            setTextType((String) values.get(PostDao.Properties.TextType.columnName));
        }
        if (values.containsKey(PostDao.Properties.IsFeedPost.columnName)) {
            setIsFeedPost((Boolean) values.get(PostDao.Properties.IsFeedPost.columnName));
        }
        if (values.containsKey(PostDao.Properties.IsViewed.columnName)) {
            setIsViewed((Boolean) values.get(PostDao.Properties.IsViewed.columnName));
        }
        if (values.containsKey(PostDao.Properties.PollJSON.columnName)) {
            setPollJSON((String) values.get(PostDao.Properties.PollJSON.columnName));
        }
        if (values.containsKey(PostDao.Properties.PollChoicesJSON.columnName)) {
            setPollChoicesJSON((String) values.get(PostDao.Properties.PollChoicesJSON.columnName));
        }
    }

    /**
     * Uri used to prepare content resolving queries
     */
    public static Uri uri() {
        // Builds the table URI from FokoDataManager's scheme and authority plus the path POST; the
        // manager instance must exist, as it is dereferenced directly.
        FokoDataManager fdm = FokoDataManager.getInstance();
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(fdm.getContentProviderURIScheme());
        builder.authority(fdm.getContentProviderAuthority());
        builder.appendPath("POST");
        return builder.build();
    }

    @Override
    public Uri getUri() {
        return uri();
    }

    /**
     * The id is extracted from the item URI by getIdFromUri and then looked up; an id that
     * resolves to null returns null without a query.
     */
    public static Post getUsingUriWithId(Uri uri, ContentResolver cr) {
        String id = getIdFromUri(uri);
        return getPostWithId(id, cr);
    }

    /**
     * After inserting, the id is replaced by the last path segment of the Uri the provider
     * returns, so callers must read getId() after this call.
     */
    public void insert(ContentResolver cr) {
        Uri insertedUri = cr.insert(uri(), toContentValues());
        String id = insertedUri.getLastPathSegment();
        setId(id);
    }

    /**
     * Writes the non-null fields to the row with this id; getId() must not be null, as toString is
     * called on it.
     */
    public void update(ContentResolver cr) {
        String where = "WHERE ID = ?";
        String[] args = new String[]{getId().toString()};
        cr.update(uri(), toContentValues(), where, args);
    }

    /**
     * A null id returns null without querying; otherwise the first matching row, or null when none
     * exists.
     */
    public static Post getPostWithId(String id, ContentResolver cr) {
        if (id == null) {
            return null;
        }
        return getPostWithQuery(new QueryBuilder().eq(PostDao.Properties.Id, id), cr);
    }
    public static List<Post> getPostWithOwnerId(String ownerId, ContentResolver cr) {
        return getPostListWithQuery(new QueryBuilder().eq(PostDao.Properties.OwnerId, ownerId), cr);
    }

    public static List<Post> getPostWithManyId(String serializedIds, ContentResolver cr) {
        return getPostWithManyId(ListUtils.splitIntoStrings(serializedIds), cr);
    }

    /**
     * A null list becomes an empty list, so the IN condition is still built.
     */
    public static List<Post> getPostWithManyId(List<String> ids, ContentResolver cr) {
        if(ids == null) {
            ids = new ArrayList<>();
        }
        return getPostListWithQuery(new QueryBuilder().in(PostDao.Properties.Id, ids), cr);
    }

    private static Post getPostWithQuery(QueryBuilder queryBuilder, ContentResolver cr) {
        Cursor cursor = getCursorForQuery(uri(), queryBuilder, cr);
        return buildPostFromCursor(cursor);
    }

    /**
     * Reads only the first row; the cursor is closed in finally even if reading throws, so the
     * cursor must be non-null.
     */
    private static Post buildPostFromCursor(Cursor cursor) {
        Post post = null;
        try {
            if (cursor.moveToNext()) {
                post = PostDao.staticReadEntity(cursor, 0);
            }
        } finally {
            cursor.close();
        }
        return post;
    }

    protected static List<Post> getPostListWithQuery(QueryBuilder queryBuilder, ContentResolver cr) {
        Cursor cursor = getCursorForQuery(uri(), queryBuilder, cr);
        return buildPostListFromCursor(cursor);
    }

    private static List<Post> buildPostListFromCursor(Cursor cursor) {
        return buildPostListFromCursor(cursor, -1);
    }

    /**
     * A negative limit means no limit. moveToNext is tested before the size check, so with limit 2
     * over five rows two posts are read, and the third pass moves the cursor once more and stops.
     */
    private static List<Post> buildPostListFromCursor(Cursor cursor, int limit) {
        List<Post> posts = new ArrayList<Post>();
        try {
            while (cursor.moveToNext() && (limit < 0 || (limit >= 0 && posts.size() < limit))) {
                posts.add(PostDao.staticReadEntity(cursor, 0));
            }
        } finally {
            cursor.close();
        }
        return posts;
    }

    /**
     * Matches existing rows on the Id property to choose between insert and update.
     */
    public static void bulkInsertOrUpdate(List<? extends EntityWithServerId> list, ContentResolver cr) {
        ContentResolverUtils.bulkInsertOrUpdate(list, uri(), new ContentValuesConverter(), PostDao.Properties.Id, cr);
    }

    /**
     * Device-created top-level posts of a channel (no parent, no owner post), newest createdAt
     * first.
     */
    public static List<Post> getLocalChannelPosts(String channelId, ContentResolver cr) {
        return getPostListWithQuery(
                new QueryBuilder().eq(PostDao.Properties.PostChannelId, channelId)
                        .eq(PostDao.Properties.IsLocalOnly, Integer.valueOf(1))
                        .isNull(PostDao.Properties.ParentPostId)
                        .isNull(PostDao.Properties.OwnerPostId)
                        .orderDesc(PostDao.Properties.CreatedAt),
                cr);
    }

    /**
     * Device-created posts whose ownerPostId equals the given local id, newest first.
     */
    public static List<Post> getLocalPostPosts(String postLocalId, ContentResolver cr) {
        return getPostListWithQuery(
                new QueryBuilder().eq(PostDao.Properties.OwnerPostId, postLocalId)
                        .eq(PostDao.Properties.IsLocalOnly, Integer.valueOf(1))
                        .orderDesc(PostDao.Properties.CreatedAt),
                cr);
    }

    public static void bulkInsert(List<? extends EntityWithServerId> posts, ContentResolver cr) {
        ContentResolverUtils.bulkInsert(posts, uri(), new ContentValuesConverter(), cr);
    }

    /**
     * Builds this post's item URI with change set to changeId and the client id as a second
     * parameter, so observers can map the old client id to the current id.
     */
    public Uri getIdSwapUri(String clientId) {
        Uri.Builder builder = uriWithId(uri(), getId()).buildUpon();
        builder.appendQueryParameter("change", URI_CHANGE_ID);
        builder.appendQueryParameter(URI_CHANGE_ID, clientId);
        return builder.build();
    }

    /**
     * Replaces the local draft with the server's copy: the draft row and any row already stored
     * under the server id are deleted, so only the server copy is inserted under that id. For an
     * album, the draft's container items are re-parented to the server id and the container's
     * items JSON is rebuilt from them.
     */
    public static Post swapAfterServerCreate(Context ctx, Post localPost, co.eldador.app.fokoud.models.Post serverPost) {
        QueryBuilder queryBuilder = new QueryBuilder().eq(PostDao.Properties.Id, localPost.getId());
        ContentResolver cr = ctx.getContentResolver();
        deleteWithQuery(uri(), queryBuilder, cr);
        deleteWithQuery(uri(), new QueryBuilder().eq(PostDao.Properties.Id, serverPost.getId()), cr);
        Post result = FokoudModelConverter.toDAOPost(serverPost);
        result.insert(ctx.getContentResolver());

        if(result.isAlbumPost()) {
            List<Post> localContainerItemPosts = getContainerItemPosts(localPost.getId(), ctx.getContentResolver());
            for(Post childPost : localContainerItemPosts) {
                childPost.setParentPostId(result.getId());
                childPost.setOwnerPostId(result.getId());
                childPost.update(ctx.getContentResolver());
            }
            // The child objects were updated in the loop above, so the serialized JSON carries the
            // new parent and owner ids.
            result.setContainerItemsJSON(JSON.toJSONString(localContainerItemPosts, SerializerFeature.WriteDateUseDateFormat));
            result.update(ctx.getContentResolver());
        }
        return result;
    }

    /**
     * Builds a device-side post without inserting it. The post type follows whether ownerPostId
     * names a stored post: found gives "comment", otherwise "feedItem", which includes a null
     * ownerPostId since getPostWithId returns null for it. Created, updated, poked and ready times
     * share one UTC instant, and the mentions and hashtags are saved as recently used entries in
     * shared preferences.
     */
    public static Post createPost(Context ctx, String communityId, String postId, String postText,
                                  List<Mention> mentions, List<Hashtag> hashtags, String ownerPostId,
                                  String postChannelId, String placeId, Poll poll) {

        Post post = new Post();
        post.createLocalId();
        post.setIsLocalOnly(true);
        post.setOwnerId(FokoSession.getInstance().getCurrentUserId());
        post.setCommunityId(communityId);
        post.setOriginalPostId(postId);

        post.setContent(postText);
        post.setPostChannelId(postChannelId);
        post.setChannelType(getChannelTypeForChannel(postChannelId, ctx.getContentResolver()));
        post.setPlaceId(placeId);
        post.setLikeCount(0);
        post.setMentionsJSON(FokoudModelConverter.toDAOMentions(mentions));
        post.setHashtagsJSON(FokoudModelConverter.toDAOHashtags(hashtags));

        Date utcDate = DateUtils.getDateInUTC(new Date());
        post.setCreatedAt(utcDate);
        post.setUpdatedAt(utcDate);
        post.setPokedAt(utcDate);
        post.setReadyAt(utcDate);
        post.setIsViewed(false);

        SharedPreferencesHelper pf = new SharedPreferencesHelper(ctx);
        pf.saveMruUsers(mentions);
        pf.saveMruTagpages(hashtags);
        post.setOwnerPostId(ownerPostId);
        if (getPostWithId(ownerPostId, ctx.getContentResolver()) == null) {
            post.setPostType("feedItem");
        } else {
            post.setPostType("comment");
        }
        post.setPollJSON(FokoudModelConverter.toDAOPollJson(poll));

        return post;
    }

    /**
     * Returns the stored channel's type, or null when the channel is not stored locally.
     */
    private static String getChannelTypeForChannel(String channelId, ContentResolver cr) {
        Channel channel = Channel.getChannelWithId(channelId, cr);
        if(channel != null) {
            return channel.getType();
        }
        return null;
    }

    /**
     * Text post with no owner, parent, place or poll.
     */
    public static Post createLocalTextPost(Context ctx, String communityId, String text, List<Mention> mentions,
                                           List<Hashtag> hashtags, String channelId) {
        return createLocalTextPost(ctx, communityId, text, mentions, hashtags, null, null, channelId, null);
    }

    /**
     * Uses the description's text, mentions and poll; hashtags are passed as null.
     */
    public static Post createLocalTextPost(Context ctx, String communityId, PostDescription post,
                                           String postId, String ownerPostId, String postChannelId, String placeId) {
        return createLocalTextPost(ctx, communityId, post.getPostText(), post.getPostMentions(), null, postId, ownerPostId, postChannelId, placeId,post.getPoll());
    }

    /**
     * Note the argument mapping: postId is handed to createPost's ownerPostId slot, and
     * ownerPostId becomes parentPostId. This variant passes no poll; the next one takes a Poll.
     */
    public static Post createLocalTextPost(Context ctx, String communityId, String text, List<Mention> mentions,
                                           List<Hashtag> hashtags, String postId, String ownerPostId, String postChannelId, String placeId) {
        Post post = createPost(ctx, communityId, null, text, mentions, hashtags, postId, postChannelId, placeId, null);
        post.setType("text");
        post.setParentPostId(ownerPostId);

        post.insert(ctx.getContentResolver());
        return post;
    }

    public static Post createLocalTextPost(Context ctx, String communityId, String text, List<Mention> mentions,
                                           List<Hashtag> hashtags, String postId, String ownerPostId, String postChannelId, String placeId, Poll poll) {
        Post post = createPost(ctx, communityId, null, text, mentions, hashtags, postId, postChannelId, placeId, poll);
        post.setType("text");
        post.setParentPostId(ownerPostId);

        post.insert(ctx.getContentResolver());
        return post;
    }

    /**
     * The post is inserted first so its id exists for the image file; a file is created and linked
     * only when exactly one child is given, and the final update stores the row again after that.
     */
    public static Post createLocalImagePost(Context ctx, String communityId, PostDescription description, String ownerPostId, List<PostDescription> children, String channelId, String placeId) {

        Poll poll = null;
        if(description != null) {
            poll = description.getPoll();
        }

        Post post = createPost(ctx, communityId, null, description.getPostText(), description.getPostMentions(), null, ownerPostId, channelId, placeId,poll);
        post.setType("image");
        post.insert(ctx.getContentResolver());

        if(children != null && children.size() == 1) {
            String imagePath = children.get(0).getImagePath();
            File file = File.createLocalImage(imagePath,ctx,post.getId());
            associateFileToPost(ctx, post.getId(), file);
        }
        post.update(ctx.getContentResolver());
        return post;
    }


    /**
     * The item count is items.size() even when children without an image path are skipped, and
     * each created item keeps its position in the input as its index. Example: image, no image,
     * image gives count 3 and items with indexes 0 and 2.
     */
    public static Post createLocalAlbumPost(Context ctx, String communityId, PostDescription postDescription, String ownerPostId, List<PostDescription> items, String channelId, String placeId) {
        Poll poll = null;
        if(postDescription != null) {
            poll = postDescription.getPoll();
        }

        Post post = createPost(ctx, communityId, null, postDescription.getPostText(),
                postDescription.getPostMentions(), null, ownerPostId, channelId, placeId, poll);
        post.setType("container");
        post.setContainerItemCount(items.size());
        post.setPostChannelId(channelId);
        post.setChannelType(getChannelTypeForChannel(channelId, ctx.getContentResolver()));
        post.insert(ctx.getContentResolver());

        List<Post> containerItems = new ArrayList<>();
        for(int i = 0; i < items.size(); ) {
            PostDescription child = items.get(i);
            if(child.getImagePath() != null) {
                containerItems.add(createContainerItem(ctx, post.getId(), communityId, child, post.getId(), channelId,i));
            }
            i++;
        }
        // Stores a JSON snapshot of the created items on the container, written by the update that
        // follows.
        post.setContainerItemsJSON(JSON.toJSONString(containerItems,SerializerFeature.WriteDateUseDateFormat));

        post.update(ctx.getContentResolver());
        return post;

    }

    /**
     * Copies each item's image by default.
     */
    public static Post createContainerItem(Context ctx, String containerId, String communityId, PostDescription item, String ownerid, String channelId, int index) {
        return createContainerItem(ctx, containerId, communityId, item, ownerid, channelId, index, true);
    }
    /**
     * The index goes into metaJSON before the insert so the stored row carries it; the image is
     * copied into a local file only when copyImage is true. content, mentions and poll stay null
     * when item is null.
     */
    public static Post createContainerItem(Context ctx, String containerId, String communityId, PostDescription item, String ownerId, String channelId, int index, boolean copyImage) {
        String content = null;
        List<Mention> mentions = null;
        String placeId = null;
        Poll poll = null;
        if(item != null) {
            content = item.getPostText();
        }
        if(item != null) {
            mentions = item.getPostMentions();
        }
        if(item != null) {
            poll = item.getPoll();
        }
        // The place id comes from the item's place, or stays null when the item has none.
        Post post = createPost(ctx, communityId, null, content, mentions, null, ownerId, channelId, placeId = (item.getPlace() != null ? item.getPlace().getId() : null),poll);
        post.setType("image");
        post.setParentPostId(containerId);
        post.setPostType("containerItem");
        post.setContainerItemIndex(index);
        post.insert(ctx.getContentResolver());

        if(copyImage){
            String imagePath = item.getImagePath();
            File file = File.createLocalImage(imagePath,ctx,post.getId());
            associateFileToPost(ctx, post.getId(), file);
        }
        return post;
    }

    /**
     * Read-modify-write through getPostMeta and setPostMeta, so metaJSON reflects the new index
     * before the next insert or update.
     */
    public void setContainerItemIndex(int index) {
        PostMeta meta = getPostMeta();
        meta.setContainerIndex(index);
        setPostMeta(meta);
    }

    /**
     * Posts with null media are skipped; the others have their server files linked by post id.
     */
    public static void associateFilesToPosts(Context ctx, List<co.eldador.app.fokoud.models.Post> serverPosts) {
        for(co.eldador.app.fokoud.models.Post serverPost : serverPosts) {
            if(serverPost.getMedia() != null) {
                List<File> files = FokoudModelConverter.toDAOFiles(serverPost.getMedia());
                associateFilesToPost(ctx,serverPost.getId(),files);
            }
        }
    }

    /**
     * Duplicate files by id are filtered before linking, and each link is a new PostFile with a
     * null row id built by the factory from the two ids.
     */
    public static void associateFilesToPost(Context ctx, String postId, List<File> files) {
        ContentResolverUtils.RelEntityFactory factory = (id1, id2) -> new PostFile(null, id1, id2);
        PostFile.ContentValuesConverter converter = new PostFile.ContentValuesConverter();
        ContentResolverUtils.associateMToNs(
                postId, ListUtils.filterDuplicatesById(files), PostFileDao.Properties.PostId, PostFileDao.Properties.FileId, PostFile.uri(), factory, converter, ctx.getContentResolver());
    }

    private static void associateFileToPost(Context ctx, String postId, File file) {
        List<File> list = new ArrayList<>();
        list.add(file);
        associateFilesToPost(ctx, postId, list);
    }

    /**
     * Fire-and-forget: the update runs on its own single-thread executor that is shut down after
     * submission, with no notifier.
     */
    public void updateOnServer(Context context) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new UpdateTask(this, null, context));
        executor.shutdown();
    }

    /**
     * Runs in the background: the in-memory like state flips first, then the server call, then the
     * row update and the event. An exception from the server call leaves this object changed while
     * the stored row and the event are skipped.
     */
    public void toggleLike(Context ctx) {
        AsyncExecutor asyncExecutor = AsyncExecutor.create();
        asyncExecutor.execute(
            () -> {
                if(isLiked()) {
                    setLike(false);
                    rest.unlike(getId(), new DummyBody());
                } else {
                    setLike(true);
                    rest.like(getId(), new DummyBody());
                }
                update(ctx.getContentResolver());
                EventBus.getDefault().post(new PostLikedEvent(this));
            }
        );
    }


    /**
     * Null or empty liker ids mean not liked; otherwise the current user's id is searched for in
     * the joined string.
     */
    public boolean isLiked() {
        if(getLatestLikerIds() == null || getLatestLikerIds().isEmpty()) {
            return false;
        }
        String myId = FokoSession.getInstance().getCurrentUserId();
        return getLatestLikerIds().contains(myId);
    }

    /**
     * The count moves by one only when membership actually changes, so liking twice is a no-op the
     * second time. Example: likeCount 4 without the user becomes 5 with the id added; unliking
     * then returns it to 4.
     */
    private void setLike(boolean like) {
        String myId = FokoSession.getInstance().getCurrentUserId();
        List<String> likers = ListUtils.splitIntoStrings(getLatestLikerIds());
        if(likers == null) {
            likers = new ArrayList<>();
        }
        if(like) {
            if(!likers.contains(myId)) {
                likers.add(myId);
                setLikeCount(getLikeCount() + 1);
            }
        } else {
            if(likers.contains(myId)) {
                likers.remove(myId);
                setLikeCount(getLikeCount() - 1);
            }
        }
        setLatestLikerIds(ListUtils.joinIntoString(likers));
    }

    /**
     * Albums are deleted by DeleteAlbumTask, other posts by DeleteTask, each on its own executor
     * shut down after submission.
     */
    public void deleteFromServer(Notifier notifier, Context context) {
        Task task;
        if(isAlbumPost()) {
            task = new DeleteAlbumTask(this, notifier, context);
        } else {
            task = new DeleteTask(this, notifier, context);
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(task);
        executor.shutdown();
    }

    /**
     * The server delete runs first, so an exception there leaves the local row and notifications
     * untouched; local cleanup follows only after a successful call.
     */
    public void deleteOnServer(Context ctx) {
        ContentResolver cr = ctx.getContentResolver();
        rest.delete(getId());
        localDelete(cr);

        // Let observers know this post was deleted
        cr.notifyChange(deleteWithIdUri(),null,false);
        removeNotifications(getId());
    }

    /**
     * A post tied to a project reactivates that project before its row is removed.
     */
    public void localDelete(ContentResolver cr) {
        if(getProjectId() != null) {
            restoreProjectStatus(cr);
        }
        localDelete(getId(), cr);
    }

    private void restoreProjectStatus(ContentResolver cr) {
        Project project = Project.getProjectWithId(getProjectId(), cr);
        if(project == null) {
            return;
        }
        project.reactivate(cr);
    }

    public static void localDelete(String postId, ContentResolver cr) {
        localDelete(postId, cr, true);
    }

    /**
     * Deletes the row, then with deleteFiles unlinks each file of the post; only files whose id
     * passes isUUID have their File row deleted as well, the rest stay stored but unlinked.
     */
    public static void localDelete(String postId, ContentResolver cr, boolean deleteFiles) {
        QueryBuilder qb = new QueryBuilder();
        qb.eq(PostDao.Properties.Id, postId);
        deleteWithQuery(uri(), qb, cr);
        if(deleteFiles) {
            List<File> files = getFiles(postId, cr);
            for(File file : files) {
                PostFile.delete(postId, file.getId(), cr);
                if(isUUID(file.getId())) {
                    file.delete(cr);
                }
            }
        }
    }

    public List<File> getFiles(ContentResolver cr) {
        return getFiles(getId(), cr);
    }

    /**
     * A null postId gives an empty list without querying.
     */
    public static List<File> getFiles(String postId, ContentResolver cr) {
        List<File> result = new ArrayList<>();
        if(postId != null) {
            result = File.filesOfPost(postId, cr);
        }
        return result;
    }

    /**
     * Deletes only server posts of the channel (isLocalOnly 0), so device-created posts survive,
     * then deletes rows whose parentPostId equals the channel id. A null channel id does nothing.
     */
    public static void deletePostsAndChildPostsByChannelId(String channelId, ContentResolver cr) {
        if (channelId == null) {
            return;
        }
        QueryBuilder qb = new QueryBuilder();
        qb.eq(PostDao.Properties.PostChannelId, channelId).eq(PostDao.Properties.IsLocalOnly, Integer.valueOf(0));
        deleteWithQuery(uri(), qb, cr);

        qb = new QueryBuilder();
        qb.eq(PostDao.Properties.ParentPostId, channelId);
        deleteWithQuery(uri(), qb, cr);
    }

    /**
     * Returns top-level feed items of the channel flagged as feed posts, either pinned or normal,
     * newest pokedAt first, at most limit rows. The join loads each post with its owner user in
     * one query; a null channel id returns null.
     */
    public static List<Post> getPostsByChannelId(String channelId, boolean getPinnedPosts, int limit, ContentResolver cr) {
        if (channelId == null) {
            return null;
        }
        QueryBuilder qb = new QueryBuilder();
        qb.eq(PostDao.Properties.PostChannelId, channelId)
                .eq(PostDao.Properties.PostType, "feedItem")
                .eq(PostDao.Properties.IsFeedPost, Integer.valueOf(1))
                .eq(PostDao.Properties.FeedPosition, getPinnedPosts ? POST_POSITION_PINNED : POST_POSITION_NORMAL);
        // Posts are aliased E4 and their owners E2 in the joined query
        qb.isNull(PostDao.Properties.ParentPostId)
                .leftJoin("E4", PostDao.AllProperties, "E2", UserDao.AllProperties)
                .limit(limit).offset(0);
        qb.orderDesc(PostDao.Properties.PokedAt, "E4");
        // Joins POST to USER on the post's owner id column matching the user's id column.
        Uri postUriJoinUser = joinUri(
                uri(),
                "POST", "E4", PostDao.Properties.OwnerId.columnName,
                "USER", "E2", UserDao.Properties.Id.columnName
        );
        Cursor cursor = getCursorForQuery(postUriJoinUser, qb, cr);
        // Reads posts with their joined owners and closes the cursor.
        return FokoDataManager.getInstance().getSession().getPostDao().loadDeepAllAndCloseCursor(cursor);
    }


    /**
     * Item URI of the post with change set to comments; SinglePostSyncTask notifies it when the
     * comment count changes.
     */
    public static Uri commentsUri(String postId) {
        Uri.Builder builder = uriWithId(uri(), postId).buildUpon();
        builder.appendQueryParameter(URI_CHANGE, URI_CHANGE_COMMENTS);
        return builder.build();
    }

    /**
     * Item URI of the post with change set to likes; notified when like count or latest likers
     * change.
     */
    public static Uri likesUri(String postId) {
        Uri.Builder builder = uriWithId(uri(), postId).buildUpon();
        builder.appendQueryParameter(URI_CHANGE, URI_CHANGE_LIKES);
        return builder.build();
    }

    public static void removeNotifications(String postId) {
        NotificationService.clearPostNotifications(postId);
    }


    /**
     * Looks only at the first media file and returns null when that one is not an image, even if a
     * later one is; getFirstImageFile searches the whole list.
     */
    public File getPhoto(ContentResolver cr) {
        List<File> files = getMedia(cr);
        if(files != null && files.size() > 0) {
            File first = files.get(0);
            if(first.isTypeImage()) {
                return first;
            }
        }
        return null;
    }

    /**
     * Syncs a single server post without purging the channel and returns its converted copy.
     */
    public static Post syncPosts(Context ctx, co.eldador.app.fokoud.models.Post serverPost) {
        List<co.eldador.app.fokoud.models.Post> serverPosts = new ArrayList<>();
        serverPosts.add(serverPost);
        return syncPosts(ctx, serverPosts, false).get(0);
    }

    /**
     * Order matters here: users and files are stored before the posts, places before the posts
     * that reference them, and file links and container items after the posts exist. Existing rows
     * with attachments are blanked to an empty string first, because the converter skips null
     * fields and a server post with no attachments would otherwise keep the old ones.
     */
    public static List<Post> syncPosts(Context ctx, List<co.eldador.app.fokoud.models.Post> serverPosts, boolean replaceExisting) {
        // With replaceExisting, server posts of the current channel are purged first so posts the
        // server no longer returns disappear.
        if(replaceExisting) {
            deletePostsAndChildPostsByChannelId(FokoSession.getInstance().getCurrentChannelId(), ctx.getContentResolver());
        }
        List<Post> posts = FokoudModelConverter.toDAOPosts(serverPosts);
        List<File> files = FokoudModelConverter.toDAOFiles(ListUtils.filesFromPosts(serverPosts));
        User.insertOrUpdate(ListUtils.usersFromPosts(serverPosts), ctx);
        File.bulkInsertOrUpdate(files, ctx.getContentResolver());
        for(Post post : posts) {
            Post existingPost = getPostWithId(post.getId(), ctx.getContentResolver());
            if (existingPost != null && existingPost.getAttachmentsJSON() != null) {
                existingPost.setAttachmentsJSON("");
                existingPost.update(ctx.getContentResolver());
            }
        }
        syncPlaces(ctx, serverPosts);
        bulkInsertOrUpdate(posts, ctx.getContentResolver());
        associateFilesToPosts(ctx, serverPosts);
        syncContainerItems(ctx, serverPosts);
        return posts;
    }

    private static void syncContainerItems(Context ctx, co.eldador.app.fokoud.models.Post serverPost) {
        List<co.eldador.app.fokoud.models.Post> serverPosts = new ArrayList<>();
        serverPosts.add(serverPost);
        syncContainerItems(ctx, serverPosts);
    }

    /**
     * Gathers the container items of every given post and writes them with the same place, post,
     * file and link steps as syncPosts; with no items it returns before writing anything.
     */
    private static void syncContainerItems(Context ctx, List<co.eldador.app.fokoud.models.Post> serverPosts) {
        List<co.eldador.app.fokoud.models.Post> serverChildPosts = new ArrayList<>();
        for(co.eldador.app.fokoud.models.Post serverPost : serverPosts) {
            if(serverPost.getContainerItems() != null) {
                serverChildPosts.addAll(serverPost.getContainerItems());
            }
        }
        if(serverChildPosts.size() == 0) {
            return;
        }
        syncPlaces(ctx, serverChildPosts);
        List<Post> posts = FokoudModelConverter.toDAOPosts(serverChildPosts);
        bulkInsertOrUpdate(posts, ctx.getContentResolver());
        List<File> files = FokoudModelConverter.toDAOFiles(ListUtils.filesFromPosts(serverChildPosts));
        File.bulkInsertOrUpdate(files, ctx.getContentResolver());
        associateFilesToPosts(ctx,serverChildPosts);
    }

    /**
     * Each post with a place gets its own bulk write of one place, whose id is forced to the
     * post's placeId.
     */
    private static void syncPlaces(Context ctx, List<co.eldador.app.fokoud.models.Post> serverPosts) {
        for(co.eldador.app.fokoud.models.Post serverPost : serverPosts) {
            if(serverPost.getPlace() != null) {
                List<Place> places = new ArrayList<>();
                Place place = FokoudModelConverter.toDAOPlace(serverPost.getPlace());
                place.setId(serverPost.getPlaceId());
                places.add(place);
                Place.bulkInsertOrUpdate(places,ctx.getContentResolver());
            }
        }
    }

    public boolean isImagePost() {
        return isTypeEqualTo("image");
    }
    public boolean isAlbumPost() { return isTypeEqualTo("container"); }
    public boolean isTextPost() {
        return isTypeEqualTo("text");
    }
    public boolean isProjectPost() { return isTypeEqualTo("project");}

    /**
     * Null-safe: a null type never matches.
     */
    private boolean isTypeEqualTo(String type) {
        return getType() != null && getType().equals(type);
    }
    public boolean isFeedItemPostType() { return isPostTypeEqualTo("feedItem"); }

    public boolean isCommentPost() {
        return isPostTypeEqualTo("comment");
    }
    /**
     * A container item needs both the containerItem post type and a parent id.
     */
    public boolean isContainerItemPost() {
        return (getParentPostId() != null
                && isPostTypeEqualTo("containerItem"));
    }
    private boolean isPostTypeEqualTo(String type) {
        return getPostType() != null && getPostType().equals(type);
    }

    public boolean isDMPost() {
        return ((getChannelType() != null) && (getChannelType().equals("dm")));
    }

    /**
     * Any non-null task id counts, whatever the post type.
     */
    public boolean isTaskCompletedPost() {
        return getTaskId() != null;
    }

    /**
     * Parses metaJSON once and caches the result. Null JSON yields an empty PostMeta. Otherwise
     * the ISO-style pattern with milliseconds and a Z suffix is tried, and on JsonSyntaxException
     * the month-name pattern with a 24-hour clock; an exception from that second parse propagates
     * to the caller.
     */
    public PostMeta getPostMeta() {
        if(mPostMeta != null) {
            return mPostMeta;
        }
        if(metaJSON == null) {
            mPostMeta = new PostMeta();
        }
        if(mPostMeta == null) {
            try {
                GsonBuilder builder = new GsonBuilder();
                builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                mPostMeta = builder.create().fromJson(metaJSON, PostMeta.class);
            }
            catch(JsonSyntaxException regularFormatException){
                mPostMeta = convertWith24HourDateFormat(metaJSON);
            }
        }
        return mPostMeta;
    }

    private PostMeta convertWith24HourDateFormat(String metaJSON) {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("MMM dd, yyyy HH:mm:ss");
        return builder.create().fromJson(metaJSON, PostMeta.class);
    }

    /**
     * metaJSON is rewritten at once with fastjson date formatting, so the meta change reaches
     * storage on the next insert or update.
     */
    public void setPostMeta(PostMeta postMeta) {
        mPostMeta = postMeta;
        metaJSON = JSON.toJSONString(mPostMeta, SerializerFeature.WriteDateUseDateFormat);
    }

    public void setOriginalPostId(String id) {
        originalPostId = id;
    }
    public String getOriginalPostId() {return originalPostId; }

    /**
     * The query orders by createdAt, then getPostsWithQuery re-sorts by container index;
     * Collections.sort is stable, so items with equal indexes keep creation order.
     */
    public static List<Post> getContainerItemPosts(String parentId, ContentResolver cr) {
        return getPostsWithQuery(
                new QueryBuilder()
                        .eq(PostDao.Properties.ParentPostId, parentId)
                        .eq(PostDao.Properties.PostType, "containerItem")
                        .orderAsc(PostDao.Properties.CreatedAt),
                cr);
    }

    public static List<Post> getContainerItemImagePosts(String parentId, ContentResolver cr) {
        return getPostsWithQuery(
                new QueryBuilder()
                        .eq(PostDao.Properties.ParentPostId, parentId)
                        .eq(PostDao.Properties.PostType, "containerItem")
                        .eq(PostDao.Properties.Type, "image")
                        .orderAsc(PostDao.Properties.CreatedAt),
                cr);
    }

    /**
     * Posts with meta come before posts without; among posts with meta, lower container index
     * comes first. Example: indexes 2, 0, 1 come back as 0, 1, 2.
     */
    private static List<Post> getPostsWithQuery(QueryBuilder queryBuilder, ContentResolver cr) {
        List<Post> posts = getPostListWithQuery(queryBuilder, cr);
        Collections.sort(
                posts,
                (first, second) -> {
                    int result = 0;
                    PostMeta fMeta = first.getPostMeta();
                    PostMeta sMeta = second.getPostMeta();
                    if (fMeta == null && sMeta != null) {
                        result = 1;
                    } else if (fMeta != null && sMeta == null) {
                        result = -1;
                    } else if (fMeta != null) {
                        result = fMeta.getContainerIndex() - sMeta.getContainerIndex();
                    }
                    return result;
                }
        );
        return posts;
    }

    /**
     * Returns the first container item, in index order, whose meta step id equals stepId, or null
     * when none matches; the lookup uses the application context's resolver.
     */
    public static Post getContainerItemPostForProjectStep(String containerId, String stepId, ContentResolver cr) {
        List<Post> childPosts = getContainerItemPosts(containerId, FokoApplication.getContext().getContentResolver());
        for(Post post : childPosts) {
            PostMeta meta = post.getPostMeta();
            if(meta != null && meta.getStepId() != null && meta.getStepId().equals(stepId)) {
                return post;
            }
        }
        return null;
    }

    /**
     * Falls back to createdAt when readyAt is unset.
     */
    public Date getReadyAtOrCreatedAt() {
        if(readyAt == null) {
            return createdAt;
        }
        return readyAt;
    }

    /**
     * Scans the cached media for the first image, loading it through FokoDataManager's context on
     * first use.
     */
    public File getFirstImageFile() {
        List<File> files = getMedia(FokoDataManager.getInstance().getContext().getContentResolver());
        if(files != null && files.size() > 0) {
            for(File file : files) {
                if(file.isTypeImage()) {
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * Checks only the last media file; when it is not an image the result is null.
     */
    public File getLatestImageFile() {
        List<File> files = getMedia(FokoDataManager.getInstance().getContext().getContentResolver());
        if(files != null && files.size() > 0) {
            File file = files.get(files.size() - 1);
            if(file.isTypeImage()) {
                return file;
            }
        }
        return null;
    }

    public void dequeueForUploading(Context ctx) {
        QueueUploadPost.dequeuePost(getId(),ctx);
    }

    /**
     * The post's files are queued before the post itself, both with the same isTop flag.
     */
    private void queueForUploading(Context ctx, boolean isTop) {
        List<File> files = getFiles(getId(), ctx.getContentResolver());
        QueueUploadFile.queueFileForUpload(getId(), files, ctx, isTop);
        QueueUploadPost.queuePostForUpload(this, ctx, isTop);
    }

    /**
     * An album queues itself first, then each of its container items, and the upload service is
     * started once after all are queued.
     */
    public void queueForUploadingAndRun(boolean isTop) {
        Context context = FokoDataManager.getInstance().getContext();
        queueForUploading(context, isTop);
        if(isAlbumPost()) {
            List<Post> containerItems = getContainerItemPosts(getId(), context.getContentResolver());
            for(Post containerItem : containerItems) {
                containerItem.queueForUploading(context, isTop);
            }
        }
        UploadService.start();
    }

    /**
     * Matches comments by parentPostId, newest readyAt first, at most limit rows.
     */
    public static List<Post> getCommentWithOwnerPostId(String postId, ContentResolver cr, int limit) {
        return getPostListWithQuery(
                new QueryBuilder()
                    .eq(PostDao.Properties.ParentPostId, postId)
                    .eq(PostDao.Properties.PostType,"comment")
                    .orderDesc(PostDao.Properties.ReadyAt)
                    .limit(limit).offset(0), cr);
    }
    public static List<Post> getCommentPostWithParentPostId(String postId, ContentResolver cr) {
        return getPostListWithQuery(new QueryBuilder().eq(PostDao.Properties.ParentPostId, postId).eq(PostDao.Properties.PostType,"comment")
                .orderDesc(PostDao.Properties.ReadyAt),cr);
    }

    /**
     * The current user id must be set, as equals is called on it.
     */
    public boolean isOwner() {
        return FokoSession.getInstance().getCurrentUserId().equals(getOwnerId());
    }

    public boolean isFlaggable() {
        return !FokoSession.getInstance().getCurrentUserId().equals(getOwnerId());
    }

    /**
     * Owners and community admins may delete, except that container items are deletable only when
     * they carry a task id. Example: an admin on a plain container item gets false; the same admin
     * on a feed post gets true.
     */
    public boolean isDeletable() {
        return (
                (isOwner() || FokoSession.getInstance().isAdminOfCurrentCommunity()) &&
                        (!isContainerItemPost() || isTaskCompletedPost())
        );
    }

    /**
     * Owners and admins may edit any post that has no task id.
     */
    public boolean isEditable() {
        return (
                (isOwner() || FokoSession.getInstance().isAdminOfCurrentCommunity()) &&
                        (!isTaskCompletedPost())
        );
    }

    /**
     * In-memory state that the converter never writes: upload progress per file id, cached media
     * and parsed JSON lists, and the poll change-answer flag read by getPollState.
     */
    private Map<String, Integer> mFileUploadProgressMap;
    private List<File> media;
    private List<Attachment> mAttachments;
    private List<Document> mDocuments;
    private List<String> mPollChoices;
    private List<Post> mContainerItems;
    private Poll mPoll;
    private boolean mPollChangeAnswer;

    /**
     * Loaded once from the linked files and cached; only refresh replaces the cache.
     */
    public List<File> getMedia(ContentResolver cr) {
        if (media == null) {
            media = getFiles(cr);
        }
        return media;
    }


    /**
     * Parses attachmentsJSON on first use; a JSON error is logged and an empty list cached. The
     * returned list is the cache itself, so callers that modify it, as markAsRead does, change
     * this post's attachments.
     */
    public List<Attachment> getAttachments() {
        if (mAttachments != null) {
            return mAttachments;
        }
        if (attachmentsJSON != null) {
           try {
               List<Attachment> serverAttachments = FokoudModelConverter.toFokoudAttachments(attachmentsJSON);
               mAttachments = serverAttachments;
           } catch (JsonSyntaxException exception) {
               Logger.e("Invalid JSON:",exception);
           }
        }
        if (mAttachments == null) {
            mAttachments = new ArrayList<Attachment>();
        }
        return mAttachments;
    }

    public List<Document> getDocuments() {
        if (mDocuments != null) {
            return mDocuments;
        }
        if (documentsJSON != null) {
            try {
                List<Document> serverDocuments = FokoudModelConverter.toFokoudDocuments(documentsJSON);
                mDocuments = serverDocuments;
            } catch (JsonSyntaxException exception) {
                Logger.e("Invalid JSON:",exception);
            }
        }
        if (mDocuments == null) {
            mDocuments = new ArrayList<Document>();
        }
        return mDocuments;
    }

    public List<Post> getContainerItems() {
        if (mContainerItems != null) {
            return mContainerItems;
        }
        if (containerItemsJSON != null) {
            try {
                List<co.eldador.app.fokoud.models.Post> serverPosts = FokoudModelConverter.toFokoudPosts(containerItemsJSON);
                mContainerItems = FokoudModelConverter.toDAOPosts(serverPosts);
            } catch (JsonSyntaxException exception) {
                Logger.e("Invalid JSON:",exception);
            }
        }
        if (mContainerItems == null) {
            mContainerItems = new ArrayList<>();
        }
        return mContainerItems;
    }

    /**
     * Unlike the list getters, this can return null: with no poll JSON or a parse error nothing is
     * cached, and the next call parses again.
     */
    public Poll getPoll() {
        if (mPoll != null) {
            return mPoll;
        }
        if (pollJSON != null) {
            try {
                Poll serverPolls = FokoudModelConverter.toFokoudPolls(pollJSON);
                mPoll = serverPolls;
            } catch (JsonSyntaxException exception) {
                Logger.e("Invalid JSON:",exception);
            }
        }
        return mPoll;
    }

    /**
     * Returns null when there is no stored choice JSON or it fails to parse; getPollState and
     * isInvalidSubmission check for null before use.
     */
    public List<String> getPollChoices() {
            if(mPollChoices != null) {
                return mPollChoices;
            }
            if (pollChoicesJSON != null) {
                try {
                    List<String> serverPollChoices = FokoudModelConverter.toFokoudPollChoices(pollChoicesJSON);
                    mPollChoices = serverPollChoices;
                } catch (JsonSyntaxException exception) {
                    Logger.e("Invalid JSON:",exception);
                }
            }
        return mPollChoices;
    }

    private List<String> mPollSelectedChoices;
    public List<String> getSelectedPollChoices() {return mPollSelectedChoices;}
    /**
     * Replaces any earlier selection, so at most one selected choice is held at a time.
     */
    public void addSelectedPollChoice(String choice) {
        mPollSelectedChoices = new ArrayList<>();
        mPollSelectedChoices.add(choice);
    }

    /**
     * Linear search by id through the parsed documents; each document id must be non-null, as
     * equals is called on it.
     */
    public Document getDocument(String documentId) {
        for (Document document : getDocuments()) {
            if(document.getId().equals(documentId)) {
                return document;
            }
        }
        return null;
    }



    /**
     * Collects the attachments anchored as "suffix", in stored order; attachments without an
     * anchor type are skipped.
     */
    public ArrayList<Attachment> getAllAttachmentWithSuffix() {
        ArrayList<Attachment> suffixAttachment = new ArrayList<>();
        if (getAttachments() !=null && getAttachments().size() >0) {
            for (int i = 0; i < getAttachments().size() ; i++) {
                String anchorType = getAttachments().get(i).getAnchorType();
                if (anchorType != null && anchorType.equals("suffix")) {
                    suffixAttachment.add(getAttachments().get(i));
                }
            }
        }
        return suffixAttachment;
    }

    public Attachment getAttachmentSuffix () {
        return getFirstAttachment(true);
    }

    /**
     * Returns the first attachment anchored as "suffix" when isSuffix is true, otherwise the first
     * anchored as "header", or null when none matches.
     */
    public Attachment getFirstAttachment(boolean isSuffix) {
        String anchorType = "header";
        if (isSuffix) {
            anchorType = "suffix";
        }
        if (getAttachments() !=null && getAttachments().size() >0) {
            for (int i = 0; i < getAttachments().size() ; i++) {
                String attachmentAnchorType = getAttachments().get(i).getAnchorType();
                if (attachmentAnchorType !=null && attachmentAnchorType.equals(anchorType)) {
                    return getAttachments().get(i);
                }
            }
        }
        return null;
    }

    /**
     * The owner can comment without a channel lookup; others follow the channel's settings, and a
     * channel not stored locally allows commenting.
     */
    public boolean canComment(Context context) {
        boolean canComment = true;
        String myId = FokoSession.getInstance().getCurrentUserId();
        if (!myId.equals(getOwnerId())) {
            Channel channel = Channel.getChannelWithId(getPostChannelId(),context.getContentResolver());
            if (null != channel) {
                canComment = channel.getSettings().canComment();
            }
        }
        return canComment;
    }

    public boolean uploadFailed() {
      return getPostMeta().getUploadFailed();
    }

    /**
     * Read-modify-write through setPostMeta so metaJSON carries the flag on the next update.
     */
    public void setUploadFailed(boolean uploadFailed) {
        PostMeta meta = getPostMeta();
        meta.setUploadFailed(uploadFailed);
        setPostMeta(meta);
    }

    /**
     * In the background, rib-anchored attachments are removed from the cached list, the rest are
     * stored, the row is updated, then the server is told and an event posted. The walk runs
     * backwards so a removal never shifts an index still to be visited: rib, rib, other keeps
     * other at index 2, removes index 1, then index 0. A null JSON result is stored as an empty
     * string because the converter skips nulls. isViewed is set on the calling thread without
     * waiting.
     */
    public void markAsRead(Context context) {
        AsyncExecutor asyncExecutor = AsyncExecutor.create();
        asyncExecutor.execute(
                () -> {
                    List<Attachment> filteredAttachments = getAttachments();
                    for (int i = filteredAttachments.size() - 1; i >= 0; i--) {
                        if (filteredAttachments.get(i).isRibAnchorType()) {
                            filteredAttachments.remove(i);
                        }
                    }
                    mAttachments = filteredAttachments;
                    String filteredAttachmentsJSON = FokoudModelConverter.toDAOAttachments(filteredAttachments);
                    if(filteredAttachmentsJSON == null) {
                        filteredAttachmentsJSON = "";
                    }
                    setAttachmentsJSON(filteredAttachmentsJSON);
                    update(context.getContentResolver());

                    rest.mark(getId(), new PostMark("read"));
                    EventBus.getDefault().post(new PostMarkedAsReadEvent(this));
                }
        );
        setIsViewed(true);
    }

    public boolean isPinned() {
        return (getFeedPosition() != null && getFeedPosition().equals(Post.POST_POSITION_PINNED));
    }

    public boolean isSubscribed() {
        return (getSubscribed() != null && getSubscribed().equals(Post.POST_SUBSCRIBED_VALUE));
    }

    /**
     * Unread means pokedAt strictly after the channel's checkpoint; no resolver, no stored channel
     * or a missing date gives false.
     */
    public boolean isUnread() {
        if (null == FokoApplication.getCR()) return false;
        Channel channel = Channel.getChannelWithId(getPostChannelId(),FokoApplication.getCR());
        return (getPokedAt() != null && channel != null && channel.getCheckpoint() != null &&
                (getPokedAt().after(channel.getCheckpoint())));
    }

    /**
     * Requires the "json/task" text type and a task in the parsed meta.
     */
    public boolean isTaskPost() {
        return (getTextType() != null && getTextType().equals("json/task") && getPostMeta().getTask() != null);
    }

    /**
     * The server is marked first; the local value, row update and event follow only if that call
     * returns normally.
     */
    public void markSubscribe(Context context, boolean isSubscribe) {
        AsyncExecutor asyncExecutor = AsyncExecutor.create();
        asyncExecutor.execute(() -> {
                    rest.mark(getId(), new PostMark(isSubscribe ? "subscribe" : "unsubscribe"));
                    setSubscribedStringValue(isSubscribe);
                    update(context.getContentResolver());
                    EventBus.getDefault().post(new PostSubscribedEvent(this));
                }
        );
    }

    /**
     * After marking the choices on the server, the post is fully re-synced on the same background
     * thread before the event is posted; sync errors are swallowed there, so the event is still
     * sent.
     */
    public void markPoll(Context context, List<String> choiceArgs) {
        AsyncExecutor asyncExecutor = AsyncExecutor.create();
        asyncExecutor.execute(() -> {
            rest.mark(getId(), new PostMark("pollChoice",choiceArgs));
            syncPost(getId(),context);
            EventBus.getDefault().post(new PollMarkCompletedEvent(this));
        });
    }

    public void setSubscribedStringValue(boolean isSubscribe){
        setSubscribed((isSubscribe ? Post.POST_SUBSCRIBED_VALUE : Post.POST_UNSUBSCRIBED_VALUE));
    }

    /**
     * Reloads each container item by id from storage, keeping the order parsed from
     * containerItemsJSON; an item no longer stored becomes a null entry. Nothing happens when the
     * post has no items JSON.
     */
    public void refreshContainerItems(ContentResolver cr) {
        if(containerItemsJSON == null) {
            return;
        }
        List<Post> myItems = getContainerItems();
        List<Post> refreshedItems = new ArrayList<>();
        for(Post postItem : myItems){
            Post item = getPostWithId(postItem.getId(), cr);
            refreshedItems.add(item);
        }
        mContainerItems = refreshedItems;
    }
}
