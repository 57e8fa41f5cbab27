/*
 * Presents one post for display. It copies the post's id, owner id, type, meta fields, and latest
 * image URLs and sizes into plain fields so they can be parceled. The Post object itself is not
 * parceled: after unparceling, getPost reloads it by id from the content resolver, and
 * getParentPost caches the parent the same way. Each init, whether from a constructor, refreshPost
 * or changePost, also works out whether the post is editable. It then stamps the post's opened-at
 * time in UTC and writes the post back to storage.
 */
package co.eldador.app.ui.viewmodels;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import co.eldador.app.FokoSession;
import co.eldador.app.dao.Entity;
import co.eldador.app.dao.File;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.User;
import co.eldador.app.fokoud.models.PostMeta;
import co.eldador.app.utilities.DateUtils;

import java.util.Date;

public class PostViewModel extends BaseViewModel implements Parcelable {

    public static final String VIEW_MODEL_KEY = "postViewModel";

    public static final Parcelable.Creator<PostViewModel> CREATOR = new Parcelable.Creator<PostViewModel>() {
        @Override public PostViewModel createFromParcel(final Parcel in) {
            return new PostViewModel(in);
        }

        @Override public PostViewModel[] newArray(final int size) {
            return new PostViewModel[size];
        }
    };

    private String postId;
    /**
     * Neither post field is parceled. After unparceling both are null until getPost or
     * getParentPost fills them.
     */
    private Post mPost;
    private Post mParentPost;
    private boolean mIsEditable;
    private boolean isSoloView;
    private int postLargeImageWidth;
    private int postLargeImageHeight;
    private String postOwnerId;
    private String type;
    private String sessionId;
    private String metaStatus;
    private String url;

    private String postLargeImageUrl;
    private String postMediumImageUrl;
    private String postSmallImageUrl;

    private String archiveUrl;
    private String archiveStatus;

    /**
     * Read order must match writeToParcel exactly: two flags, eight strings, the large,
     * medium and small image URLs, then the large image width and height.
     */
    public PostViewModel(final Parcel in) {
        isSoloView = in.readByte() != 0;
        mIsEditable = in.readByte() != 0;
        postId = in.readString();
        postOwnerId = in.readString();
        type = in.readString();
        sessionId = in.readString();
        metaStatus = in.readString();
        archiveUrl = in.readString();
        archiveStatus = in.readString();
        url = in.readString();
        setPostLargeImageUrl(in.readString());
        setPostMediumImageUrl(in.readString());
        setPostSmallImageUrl(in.readString());
        setPostLargeImageWidth(in.readInt());
        setPostLargeImageHeight(in.readInt());
    }

    public PostViewModel(final String postId, final Context context) {
        // init reads post.getId() at once, so the id must resolve to a stored post or a
        // NullPointerException follows.
        init(Post.getPostWithId(postId, context.getContentResolver()), context);
    }

    public PostViewModel(final Post post, final Context context) {
        init(post, context);
    }

    private void init(final Post post, final Context context) {
        // Fields are assigned only when their source exists. On refresh, a missing owner, meta or
        // image leaves the earlier values in place; for example, a refreshed post with no PostMeta
        // keeps the old sessionId.
        postId = post.getId();

        final User postOwner = post.getOwner();
        if (postOwner != null) {
            postOwnerId = postOwner.getId();
        }

        setLargeImage(post, context);
        type = post.getType();
        final PostMeta postMeta = post.getPostMeta();
        if (postMeta != null) {
            sessionId = postMeta.getSessionId();
            metaStatus = postMeta.getStatus();
            url = postMeta.getUrl();
        }

        // Editable when the session's current user owns the post, or the user is admin of the
        // current community. A null postOwnerId makes the equals test false, leaving only the
        // admin check. getCurrentUserId must not return null.
        mIsEditable = FokoSession.getInstance()
                                 .getCurrentUserId()
                                 .equals(postOwnerId)
                || FokoSession.getInstance().isAdminOfCurrentCommunity();

        // Every construction, refreshPost and changePost writes the post back through the content
        // resolver with a new opened-at time.
        post.setOpenedAt(DateUtils.getDateInUTC(new Date()));
        post.update(context.getContentResolver());

        mPost = post;
    }

    private void setLargeImage(final Post post, final Context context) {
        if (post == null) {
            return;
        }

        final File file = post.getLatestImageFile();
        if (file == null) {
            // With no image file only the large URL is cleared; width, height, medium and small
            // URLs keep their previous values.
            setPostLargeImageUrl(null);
        } else {
            setPostLargeImageUrl(file.getLargeUrl());
            setPostLargeImageWidth(file.getLargeWidth());
            setPostLargeImageHeight(file.getLargeHeight());
            setPostMediumImageUrl(file.getMediumUrl());
            setPostSmallImageUrl(file.getSmallUrl());
        }
    }

    public void toggleSoloView() {
        // Parceled as the first byte, so the solo-view state survives recreation from a parcel.
        isSoloView = !isSoloView;
    }

    public boolean getIsSoloView() {
        return isSoloView;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeByte((byte) (isSoloView ? 1 : 0));
        dest.writeByte((byte) (mIsEditable ? 1 : 0));
        dest.writeString(postId);
        dest.writeString(postOwnerId);
        dest.writeString(type);
        dest.writeString(sessionId);
        dest.writeString(metaStatus);
        dest.writeString(archiveUrl);
        dest.writeString(archiveStatus);
        dest.writeString(url);
        dest.writeString(getPostLargeImageUrl());
        dest.writeString(getPostMediumImageUrl());
        dest.writeString(getPostSmallImageUrl());
        dest.writeInt(getPostLargeImageWidth());
        dest.writeInt(getPostLargeImageHeight());
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    public boolean postMatchesDeleteUri(final Uri uri) {
        // Compares the uri against Post.uri() with a local id of 0L; this view model's postId is
        // not used.
        return Entity.uriMatchesDeleteWithLocalId(uri, Post.uri(), 0L);
    }

    //GETTERS E SETTERS

    public String getPostLargeImageUrl() {
        return postLargeImageUrl;
    }

    public void setPostLargeImageUrl(final String postLargeImageUrl) {
        this.postLargeImageUrl = postLargeImageUrl;
    }

    public int getPostLargeImageWidth() {
        return postLargeImageWidth;
    }

    public int getPostLargeImageHeight() {
        return postLargeImageHeight;
    }

    public void setPostLargeImageWidth(final int postLargeImageWidth) {
        this.postLargeImageWidth = postLargeImageWidth;
    }

    public void setPostLargeImageHeight(final int postLargeImageHeight) {
        this.postLargeImageHeight = postLargeImageHeight;
    }

    public String getPostMediumImageUrl() {
        return postMediumImageUrl;
    }

    public void setPostMediumImageUrl(final String postMediumImageUrl) {
        this.postMediumImageUrl = postMediumImageUrl;
    }

    public String getPostSmallImageUrl() {
        return postSmallImageUrl;
    }

    public void setPostSmallImageUrl(final String postSmallImageUrl) {
        this.postSmallImageUrl = postSmallImageUrl;
    }

    public String getPostId() {
        return postId;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public Post getParentPost(final Context context) {
        // Loaded once and cached. init does not clear it, so after refreshPost or changePost the
        // old parent stays. getPost must return a post, or reading the parent id throws.
        if (mParentPost == null) {
            final String parentPostID = getPost(context).getParentPostId();
            mParentPost = Post.getPostWithId(parentPostID, context.getContentResolver());
        }
        return mParentPost;
    }

    public Post getPost(final Context context) {
        // Lazy reload by postId, needed after unparceling because mPost is not parceled.
        if (mPost == null) {
            mPost = Post.getPostWithId(postId, context.getContentResolver());
        }
        return mPost;
    }

    public void refreshPost(final Context context) {
        if (context == null) {
            return;
        }
        // Uses the application context's resolver for the lookup. If the context is null or no
        // post is found, the state stays unchanged and nothing is written.
        final Post post = Post.getPostWithId(getPostId(),
                                             context.getApplicationContext()
                                                    .getContentResolver());
        if (post == null) {
            return;
        }

        init(post, context);
    }

    public void changePost(final Post post, final Context context) {
        if (context == null) {
            return;
        }
        // post is not null-checked here, and init throws on a null post.
        init(post, context);
    }

    public int getAlbumSize(final Context context) {
        final Post parentPost = getParentPost(context);
        if (parentPost == null) {
            // Returns 0 when there is no parent post; otherwise returns the parent's container
            // item count.
            return 0;
        }
        return parentPost.getContainerItemCount();
    }
}
