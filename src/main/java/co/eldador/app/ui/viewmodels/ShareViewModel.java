/*
 * Holds the draft of a post being shared or edited: the main text, an ordered list of per-image
 * descriptions, attached documents and a place id. The image list is the central state, since its
 * size decides whether the post counts as a photo, album or text post, and most mutators look up
 * entries by image path. setPost fills this state from an existing post for edit mode. The object
 * survives process and screen changes through Parcelable, whose read and write orders must stay
 * identical.
 */
package co.eldador.app.ui.viewmodels;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import co.eldador.app.FokoApplication;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Place;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.QueueUploadFile;
import co.eldador.app.events.file.FileUploadFailedEvent;
import co.eldador.app.events.file.FileUploadedEvent;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.fokoud.models.Poll;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareViewModel extends BaseViewModel {
    private String selectedCommunityId;
    private final String defaultTagpageId;
    private final String url;
    private final String ownerPostId;
    private final String parentPostId;
    private String channelId;
    /**
     * Starts at -1, which lies outside any valid index of the image list.
     */
    private int currentEditIndex;

    private Post mPost;
    private String mPostId;
    private String mPlaceId;
    protected PostDescription mMainDescription;
    private List<PostDescription> mImageDescriptions;
    private List<Document> mDocuments;

    public static final String SINGLE_IMAGE_POST = "Share Photo";
    public static final String MULTI_IMAGE_POST = "Share Album";
    public static final String TEXT_POST = "Share Text Post";
    public static final String BROADCAST_POST = "Share Live Broadcast";
    public static final String PROJECT_POST = "Project";

    /**
     * String.split treats this as a regex, but "~" has no special meaning, so it splits literally:
     * "a.jpg~~~b.jpg" gives ["a.jpg", "b.jpg"].
     */
    private static final String IMAGE_PATHS_SEPERATOR = "~~~";

    public ShareViewModel(String communityId, String defaultTagpageId, String shareUrl, String ownerPostId, String parentPostId, String initImagePath) {
        this.selectedCommunityId = communityId;
        this.defaultTagpageId = defaultTagpageId;
        this.url = shareUrl;
        this.ownerPostId = ownerPostId;
        this.parentPostId = parentPostId;
        this.currentEditIndex = -1;
        mMainDescription = new PostDescription();
        initImageDescriptions(initImagePath);
    }

    /**
     * Always leaves a non-null list, even for a null path, so later methods can iterate it. A
     * repeated path is not added twice, because setItemDescription only updates the text of an
     * existing entry.
     */
    private void initImageDescriptions(String initImagePath) {
        mImageDescriptions = new ArrayList<PostDescription>();
        if (initImagePath == null) return;
        if (initImagePath.contains(IMAGE_PATHS_SEPERATOR)) {
            String[] paths = initImagePath.split(IMAGE_PATHS_SEPERATOR);
            for (int ii = 0; ii < paths.length; ii++) {
                this.setItemDescription(paths[ii], new PostDescription());
            }
        } else {
            this.setItemDescription(initImagePath, new PostDescription());
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one order must be
     * mirrored in the other. channelId and mPost are not stored, so after a restore channelId is
     * null and getPost reloads the post from mPostId.
     */
    public ShareViewModel(Parcel parcel) {
        mPostId = parcel.readString();
        mMainDescription = new PostDescription(parcel);
        selectedCommunityId = parcel.readString();
        defaultTagpageId = parcel.readString();
        url = parcel.readString();
        ownerPostId = parcel.readString();
        parentPostId = parcel.readString();
        currentEditIndex = parcel.readInt();
        mImageDescriptions = parcel.createTypedArrayList(PostDescription.CREATOR);
        mDocuments = parcel.createTypedArrayList(Document.CREATOR);
        mPlaceId = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPostId);
        this.mMainDescription.writeToParcel(dest, flags);
        dest.writeString(selectedCommunityId);
        dest.writeString(defaultTagpageId);
        dest.writeString(url);
        dest.writeString(ownerPostId);
        dest.writeString(parentPostId);
        dest.writeInt(currentEditIndex);
        dest.writeTypedList(mImageDescriptions);
        dest.writeTypedList(mDocuments);
        dest.writeString(mPlaceId);
    }

    public static final Parcelable.Creator<ShareViewModel> CREATOR = new Parcelable.Creator<ShareViewModel>() {
        @Override
        public ShareViewModel createFromParcel(Parcel source) {
            return new ShareViewModel(source);
        }

        @Override
        public ShareViewModel[] newArray(int size) {
            return new ShareViewModel[size];
        }
    };


    public String[] getImagePaths() {
        List<String> imgPaths = new ArrayList<String>();
        for (PostDescription desc : mImageDescriptions) {
            imgPaths.add(desc.getImagePath());
        }
        return imgPaths.toArray(new String[imgPaths.size()]);
    }

    public String[] getPreviousImagePaths() {
        List<String> previousImgPaths = new ArrayList<String>();
        for (PostDescription desc : mImageDescriptions) {
            previousImgPaths.add(desc.getPreviousImagePath());
        }
        return previousImgPaths.toArray(new String[previousImgPaths.size()]);
    }

    public String getCommunityId() {
        return selectedCommunityId;
    }

    /**
     * Matching is by exact path string. On a match only the text is copied and newItemDesc is
     * discarded; otherwise newItemDesc itself is stored, with its path overwritten.
     */
    public void setItemDescription(String imagePath, PostDescription newItemDesc) {
        boolean itemFound = false;
        for (int ii = 0; ii < mImageDescriptions.size(); ii++) {
            PostDescription itemDesc = mImageDescriptions.get(ii);
            if (itemDesc.getImagePath().equals(imagePath)) {
                itemDesc.setPostText(newItemDesc.getPostText());
                itemFound = true;
                break;
            }
        }
        if (!itemFound) {
            newItemDesc.setImagePath(imagePath);
            mImageDescriptions.add(newItemDesc);
        }
    }


    public List<PostDescription> getItemDescriptions() {
        return mImageDescriptions;
    }

    /**
     * These three checks split on list size: one entry is a photo, more than one an album, and
     * zero or a null list a text post.
     */
    public boolean isImagePost() {
        return getItemDescriptions() != null && getItemDescriptions().size() == 1;
    }

    public boolean isAlbumPost() {
        return getItemDescriptions() != null && getItemDescriptions().size() > 1;
    }

    public boolean isTextPost() {
        return getItemDescriptions() == null || getItemDescriptions().size() == 0;
    }

    public String getPostType() {
        if (isImagePost()) return SINGLE_IMAGE_POST;
        if (isAlbumPost()) return MULTI_IMAGE_POST;
        if (isTextPost()) return TEXT_POST;
        return null;
    }

    public void setCommunityId(String communityId) {
        this.selectedCommunityId = communityId;
    }

    public String getOwnerPostId() {
        return ownerPostId;
    }

    public String getParentPostId() {
        return parentPostId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPostPlaceId(String placeId) {
        this.mPlaceId = placeId;
    }

    public Place getPostPlace(Context context) {
        if (mPlaceId != null)
            return Place.getPlaceWithId(mPlaceId, context.getContentResolver());
        return null;
    }

    /**
     * A stored post-level place id is returned as is. When it is null and allowNull is false, the
     * first image that has a place supplies the id instead. For example, with images [no place,
     * place P] the result is P's id.
     */
    public String getPostPlaceId(boolean allowNull) {
        if (mPlaceId == null && !allowNull) {
            if (this.mImageDescriptions != null && this.mImageDescriptions.size() > 0) {
                for (PostDescription description : mImageDescriptions) {
                    if (description.getPlace() != null)
                        return description.getPlace().getId();
                }
            }
            return null;
        }
        return mPlaceId;
    }

    public PostDescription getMainDescription() {
        return mMainDescription;
    }

    /**
     * Rebuilds the list in the order of paths, reusing existing descriptions so their text and
     * place are kept. Paths not seen before get blank descriptions, and existing entries whose
     * paths are absent are dropped.
     */
    public void replacePostDescriptions(List<String> paths) {
        List<PostDescription> pds = new ArrayList<PostDescription>();
        for (String val : paths) {
            PostDescription desc = getPostDescriptionFromPath(val);
            if (desc == null) {
                desc = new PostDescription();
                desc.setImagePath(val);
                pds.add(desc);
            } else {
                pds.add(desc);
            }
        }
        this.mImageDescriptions = pds;
    }

    private PostDescription getPostDescriptionFromPath(String val) {
        for (PostDescription desc : mImageDescriptions) {
            if (desc.getImagePath().equals(val)) {
                return desc;
            }
        }
        return null;
    }

    public void setMainDescription(String text, List<Mention> mentions, Poll poll) {
        if (mMainDescription == null)
            mMainDescription = new PostDescription();
        mMainDescription.setPostText(text);
        mMainDescription.setPoll(poll);
        mMainDescription.setMentions(mentions);
        // The main description takes the first image's path, so its image follows whatever is
        // first in the list at call time.
        if (this.mImageDescriptions != null && this.mImageDescriptions.size() > 0) {
            mMainDescription.setImagePath(mImageDescriptions.get(0).getImagePath());
        }
    }

    public void setMainDescriptionImage(String image) {
        mMainDescription.setImagePath(image);
    }

    public void setCurrentEditIndex(int index) {
        this.currentEditIndex = index;
    }

    public int getCurrentEditIndex() {
        return currentEditIndex;
    }

    /**
     * Returns null for a null input, otherwise the split paths, including ones already present.
     */
    public String[] addImageItems(String imagePath) {
        if (imagePath == null) return null;
        String[] paths = imagePath.split(IMAGE_PATHS_SEPERATOR);
        for (int ii = 0; ii < paths.length; ii++) {
            this.addImageItem(paths[ii]);
        }
        return paths;
    }

    /**
     * An existing path is moved to the end of the list instead of being duplicated, which changes
     * the image order. The loop breaks right after that removal and re-add, which avoids a
     * ConcurrentModificationException from the iterator. Returns true only when a new entry was
     * created.
     */
    public boolean addImageItem(String imagePath, String placeId, String text) {
        int index = 0;
        boolean itemExists = false;
        for (PostDescription description : mImageDescriptions) {
            if (description.getImagePath().equals(imagePath)) {
                itemExists = true;
                PostDescription item = mImageDescriptions.remove(index);
                mImageDescriptions.add(item);
                break;
            }
            index++;
        }
        if (!itemExists) {
            PostDescription description = new PostDescription();
            description.setImagePath(imagePath);
            if (placeId != null) {
                // The place is looked up through the application's content resolver; a placeId
                // with no matching row gives whatever getPlaceWithId returns for it.
                description.setPlace(Place.getPlaceWithId(placeId, FokoApplication.getCR()));
            }
            if (text != null) {
                description.setPostText(text);
            }
            mImageDescriptions.add(description);
        }
        return !itemExists;
    }

    public boolean addImageItem(String imagePath) {
        return addImageItem(imagePath, null, null);
    }

    public void removeImageItem(String imagePath) {
        for (PostDescription description : mImageDescriptions) {
            if (description.getImagePath().equals(imagePath)) {
                // Breaking straight after the removal stops the iterator before it can detect the
                // change to the list.
                mImageDescriptions.remove(description);
                break;
            }
        }
    }

    /**
     * An out-of-range index or a null list is silently ignored, as in the two replaceImagePlace
     * overloads and updateItemDescription.
     */
    public void replaceImageItem(int index, String newImagePath) {
        if (mImageDescriptions != null && index >= 0 && index < mImageDescriptions.size()) {
            PostDescription description = mImageDescriptions.get(index);
            description.updateImagePath(newImagePath);
        }
    }

    public void replaceImagePlace(int index, Place place) {
        if (mImageDescriptions != null && index >= 0 && index < mImageDescriptions.size()) {
            PostDescription description = mImageDescriptions.get(index);
            description.setPlace(place);
        }
    }

    public void replaceImagePlace(String path, Place place) {
        PostDescription description = getPostDescriptionFromPath(path);
        if (description != null) {
            description.setPlace(place);
        }
    }

    public void updateItemDescription(int itemIndex, String text, List<Mention> mentions) {
        if (getItemDescriptions() != null && itemIndex < getItemDescriptions().size() && itemIndex >= 0) {
            PostDescription pd = getItemDescriptions().get(itemIndex);
            pd.setPostText(text);
            pd.setMentions(mentions);
        }
    }

    /**
     * Loads an existing post for editing. A null post clears only the post id and cached post,
     * leaving the other fields as they were. For an album, each container item that is an image
     * with a file becomes one entry, carrying that item's place and text. Because addImageItem
     * dedups, calling setPost twice moves existing paths to the end rather than doubling them.
     */
    public void setPost(Post post) {
        mPost = post;
        if (post == null) {
            mPostId = null;
        } else {
            mPostId = post.getId();
            mPlaceId = post.getPlaceId();
            setMainDescription(post.getContent(),
                    FokoudModelConverter.toFokoudMentions(post.getMentionsJSON()),
                    post.getPoll());
            mDocuments = post.getDocuments();
            if (post.isImagePost()) {
                if (post.getLatestImageFile() != null)
                    addImageItem(post.getLatestImageFile().getOriginalUrl(), post.getPlaceId(), null);
            } else if (post.isAlbumPost()) {
                List<Post> posts = Post.getContainerItemPosts(post.getId(), FokoApplication.getCR());
                for (Post item : posts) {
                    if (item.isImagePost() && item.getLatestImageFile() != null) {
                        addImageItem(item.getLatestImageFile().getOriginalUrl(), item.getPlaceId(), item.getContent());
                    }
                }
            }
        }
    }

    /**
     * Loads lazily from the content resolver when only the id is known, for example after
     * restoring from a parcel, and caches the result.
     */
    public Post getPost(Context context) {
        if (mPost == null && mPostId != null) {
            mPost = Post.getPostWithId(mPostId, context.getContentResolver());
        }
        return mPost;
    }

    /**
     * index must be in range, or get throws. Returns null when no container item's latest image
     * matches the path, as for newly added images.
     */
    public Post getContainerItem(int index) {
        PostDescription description = getItemDescriptions().get(index);
        String path = description.getImagePath();
        List<Post> containerItems = Post.getContainerItemPosts(mPostId, FokoApplication.getCR());
        for (Post post : containerItems) {
            // Matches work because setPost stores each item's original URL as its image path.
            if (post.getLatestImageFile() != null && post.getLatestImageFile().getOriginalUrl().equals(path)) {
                return post;
            }
        }
        return null;
    }

    /**
     * Edit mode depends only on the post id, so a post cleared with setPost(null) leaves edit
     * mode.
     */
    public boolean isEditMode() {
        return mPostId != null;
    }

    /**
     * Creates the list on first access, so callers can add to it directly.
     */
    public List<Document> getDocuments() {
        if (mDocuments == null) mDocuments = new ArrayList<Document>();
        return mDocuments;
    }

    /**
     * Once a queued upload finishes, each document still holding the local file id gets the server
     * id instead. Every match is updated, while setDocumentError stops at the first.
     */
    public void updateDocument(FileUploadedEvent event) {
        if (mDocuments == null) return;
        for (Document document : mDocuments) {
            if (document.getFileId() != null && document.getFileId().equals(event.getQueuedFile().getLocalFileId())) {
                document.setFileId(event.getQueuedFile().getServerFileId());
            }
        }
    }

    public void removeDocument(Document document) {
        mDocuments.remove(document);
    }

    /**
     * Polls each document's upload queue entry and copies the server id once one exists, so
     * documents can catch up on uploads that finished without an event reaching this object.
     */
    public void refreshDocuments(ContentResolver cr) {
        if (mDocuments == null) return;
        for (Document document : mDocuments) {
            QueueUploadFile queueUploadFile = document.getQueuedUploadFile(cr);
            if (queueUploadFile != null && queueUploadFile.getServerFileId() != null) {
                document.setFileId(queueUploadFile.getServerFileId());
            }
        }
    }

    public void setDocumentError(FileUploadFailedEvent event) {
        if (mDocuments == null) return;
        for (Document document : mDocuments) {
            if (document.getFileId() != null && document.getFileId().equals(event.getQueuedFile().getLocalFileId())) {
                document.setErrorCode(event.getErrorCode());
                break;
            }
        }
    }

    /**
     * i and j are 1-based positions: swapItems(1, 2) swaps list indexes 0 and 1.
     */
    public void swapItems(int i, int j) {
        Collections.swap(mImageDescriptions, --i, --j);
    }
}
