/*
 * Applies the edits in a ShareViewModel to an existing post. The constructor copies the new text,
 * mentions, documents, place and poll onto the stored post. It then compares the model with the
 * post's album container items and sorts them into deleted, updated and image-replaced sets, plus
 * new items, which it queues for upload at once. go(), run through Task's connectivity check, then
 * works through the server calls in a fixed order: the main image, a former single image moved
 * into the album, deletions, item updates, replaced images, and last the parent post, which is
 * then synced back. It returns the edited post, so the notifier receives it.
 */
package co.eldador.app.tasks;

import co.eldador.app.FokoApplication;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Notifier;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.FileService;
import co.eldador.app.fokoud.PostService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.ui.viewmodels.PostDescription;
import co.eldador.app.ui.viewmodels.ShareViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit.mime.TypedFile;

public class UpdatePostTask extends Task {
    private final List<Post> mDeletedPosts = new ArrayList<>();
    private final List<Post> mNewPosts = new ArrayList<>();
    private final List<Post> mUpdatedPosts = new ArrayList<>();
    private final HashMap<Post, String> mUpdatedImagePosts = new HashMap<>();
    private final Post mPost;
    private Post mImagetoContainerItemPost;
    private String mImagePath;

    // The model contains the edited file paths and any changes in captions or location
    public UpdatePostTask(ShareViewModel model, List<String> allPaths, Notifier notifier) {
        super(notifier, FokoApplication.getContext());

        // These field changes stay local until go() converts mPost for the final update call.
        mPost = model.getPost(FokoApplication.getContext());
        mPost.setContent(model.getMainDescription().getPostText());
        mPost.setDocumentsJSON(FokoudModelConverter.toDAODocuments(model.getDocuments()));
        mPost.setMentionsJSON(FokoudModelConverter.toDAOMentions(model.getMainDescription().getPostMentions()));
        mPost.setPlaceId(model.getPostPlaceId(false));
        if (model.getMainDescription().getPoll() != null) {
            mPost.setPollJSON(FokoudModelConverter.toDAOPollJson(model.getMainDescription().getPoll()));
            mPost.setPollChoicesJSON(FokoudModelConverter.toDAOPollChoiceJson(mPost.getPollChoices()));
        } else {
            // Both poll fields are cleared when the model has no poll, so the update removes any
            // poll the post had.
            mPost.setPollJSON(null);
            mPost.setPollChoicesJSON(null);
        }

        // A null mImagePath means the image is unchanged; an empty one clears the files
        if (model.isImagePost()) {
            // For album posts mImagePath stays null; their images are handled per container item
            // below.
            if (!mPost.isAlbumPost()) {
                mImagePath = model.getItemDescriptions().get(0).getImagePath();
                // Example: if the first item's image path equals the stored image's original URL,
                // the image is unchanged and null skips the upload in go().
                if ((mPost.getLatestImageFile() != null) && (mPost.getLatestImageFile().getOriginalUrl().equals(mImagePath))) {
                    mImagePath = null;
                }
            }
        } else {
            // A non-image model gets an empty path, which makes go() send an empty file id list.
            mImagePath = "";
        }

        // Now, check each album container item to see if we've either removed it, or updated it:
        List<Post> posts = co.eldador.app.dao.Post.getContainerItemPosts(mPost.getId(), FokoApplication.getCR());

        for (Post item : posts) {
            // Items that are not image posts or have no latest file are never deleted or updated
            // here.
            if (item.isImagePost() && (item.getLatestImageFile() != null)) {
                // check if the file has changed:
                int previousImageIndex = Arrays.asList(model.getPreviousImagePaths()).indexOf(item.getLatestImageFile().getOriginalUrl());
                // Example: previous paths [a, b] and an item whose URL is b give index 1, so the
                // item is paired with the image path of item description 1.
                if (previousImageIndex >= 0) {
                    // The image file has changed
                    // Update the post to point to the new URL:
                    mUpdatedImagePosts.put(item, model.getItemDescriptions().get(previousImageIndex).getImagePath());
                } else {
                    int imageIndex = Arrays.asList(model.getImagePaths()).indexOf(item.getLatestImageFile().getOriginalUrl());
                    if (imageIndex == -1) {
                        // A URL found in neither the previous nor the current paths means the
                        // image was removed, so the item is deleted on the server in go().
                        mDeletedPosts.add(item);
                    } else {
                        PostDescription description = model.getItemDescriptions().get(imageIndex);
                        // Update other fields if they have changed:
                        boolean shouldUpdate = false;
                        // Nulls become "" only for the comparison, so null and empty count as
                        // equal, while setContent stores the description's raw value.
                        String departureContent = item.getContent() == null ? "" : item.getContent();
                        String arrivalContent = description.getPostText() == null ? "" : description.getPostText();
                        if (!departureContent.equals(arrivalContent)) {
                            item.setContent(description.getPostText());
                            shouldUpdate = true;
                        }
                        String departurePlaceId = item.getPlaceId() == null ? "" : item.getPlaceId();
                        String arrivalPlaceId = description.getPlace() == null ? "" : description.getPlace().getId();
                        if (!departurePlaceId.equals(arrivalPlaceId)) {
                            item.setPlaceId(description.getPlace() == null ? null : description.getPlace().getId());
                            shouldUpdate = true;
                        }
                        // The index is rewritten only when the stored item count equals the image
                        // count. Example: with three items and three paths, an item at container
                        // index 0 whose URL is now at image index 2 gets index 2.
                        if (imageIndex != item.getPostMeta().getContainerIndex() && posts.size() == Arrays.asList(model.getImagePaths()).size()) {
                            item.setContainerItemIndex(imageIndex);
                            shouldUpdate = true;
                        }
                        if (shouldUpdate) {
                            mUpdatedPosts.add(item);
                        }
                    }
                }
            }
        }

        // Handle posts that are added:
        if (model.isAlbumPost()) {
            // Previous paths are read at the same index as image paths, so that array needs at
            // least as many entries.
            for (int i = 0; i < model.getImagePaths().length; i++) {
                String imagePath = model.getImagePaths()[i];
                String previousImagePath = model.getPreviousImagePaths()[i];
                // A path that appears in allPaths neither as itself nor as its previous value is
                // new and becomes a container item at position i.
                if (!allPaths.contains(imagePath) && !allPaths.contains(previousImagePath)) {
                    mNewPosts.add(co.eldador.app.dao.Post.createContainerItem(
                            FokoApplication.getContext(),
                            mPost.getId(),
                            mPost.getCommunityId(),
                            model.getItemDescriptions().get(i),
                            mPost.getId(),
                            mPost.getPostChannelId(),
                            i));
                } else if (mPost.isImagePost()) {
                    // The image of a former single image post becomes a container item:
                    mImagetoContainerItemPost = co.eldador.app.dao.Post.createContainerItem(
                            FokoApplication.getContext(),
                            mPost.getId(),
                            mPost.getCommunityId(),
                            model.getItemDescriptions().get(i),
                            mPost.getId(),
                            mPost.getPostChannelId(),
                            i,
                            false);
                }
            }
        }

        // Set the type of the edited post:
        if (model.isAlbumPost()) {
            // The type is set only after the loop above, so that loop's isImagePost check sees the
            // stored type.
            mPost.setType("container");
        } else if (model.isImagePost() && !mPost.isAlbumPost()) {
            // If no branch matches, the stored type is kept.
            mPost.setType("image");
        } else if (model.isTextPost()) {
            mPost.setType("text");
        }

        for (Post np : mNewPosts) {
            // New items are queued here, before go() and outside its connectivity check.
            np.queueForUploadingAndRun(false);
        }
    }

    public Object go() {
        co.eldador.app.fokoud.models.Post updatedPost = FokoudModelConverter.toFokoudPost(mPost);
        // The stored media are attached first, so the post keeps its files unless the image branch
        // below changes them.
        updatedPost.setFiles(mPost.getMedia(FokoApplication.getContext().getContentResolver()));

        // Replace or clear the image of the post if it has changed:
        if (null != mImagePath) {
            if (mImagePath.isEmpty()) {
                // An empty path clears the post's files; any other path is uploaded as a multipart
                // JPEG and the returned file is attached.
                updatedPost.setFileIds(new ArrayList<String>());
            } else {
                // upload the file and get its id:
                co.eldador.app.fokoud.models.File file =
                    RestAPIFactory.create(FileService.class)
                        .uploadImage(FileService.UploadType.MULTIPART.getValue(),
                        FileService.Usage.POST.getValue(),
                        new TypedFile("image/jpeg", new File(mImagePath)));
                updatedPost.setFile(file);
            }
        }

        // One service instance is shared by every update below.
        PostService postService =
            RestAPIFactory.createSerializeNulls(PostService.class, Collections.emptyList());

        // Run other tasks if necessary
        if (mImagetoContainerItemPost != null) {
            CreatePostTask addImageTask =
                new CreatePostTask(null, context, mImagetoContainerItemPost, mPost.getFiles(FokoApplication.getCR()));
            // go() is called directly, so this CreatePostTask skips the connectivity check and,
            // having no notifier, reports nothing; it runs synchronously before the deletions.
            addImageTask.go();
        }

        // We do this synchronously
        for (Post post : mDeletedPosts) {
            // A RetrofitError at this or a later step stops the remaining calls and reaches
            // Task.run, with earlier server changes already made.
            post.deleteOnServer(context);
        }

        // Handle updating the caption, place or index
        for (Post post : mUpdatedPosts) {
            co.eldador.app.fokoud.models.Post updatedPostAlbum = FokoudModelConverter.toFokoudPost(post);
            updatedPostAlbum.setFiles(post.getMedia(FokoApplication.getContext().getContentResolver()));
            // Each changed item is sent with its own stored media so that its files are kept.
            postService.update(updatedPostAlbum.getId(), updatedPostAlbum);
        }

        // Upload the replaced images and update their posts:
        for (int i = 0; i < mUpdatedImagePosts.size(); i++) {
            // Both arrays come from the same unchanged map, so index i pairs each post with its
            // path; they are rebuilt on every pass.
            Post post = (Post) mUpdatedImagePosts.keySet().toArray()[i];
            String path = (String) mUpdatedImagePosts.values().toArray()[i];
            TypedFile tf = new TypedFile("image/jpeg", new File(path));
            co.eldador.app.fokoud.models.File file =
                    RestAPIFactory.create(FileService.class).uploadImage(FileService.UploadType.MULTIPART.getValue(), FileService.Usage.POST.getValue(), tf);
            // Map the dao Post to a fokoud Post:
            co.eldador.app.fokoud.models.Post fPost = FokoudModelConverter.toFokoudPost(post);
            // The converted post keeps its other fields; only its file is swapped for the upload
            // result.
            fPost.setFile(file);
            // Send the update call without a callback:
            postService.update(fPost.getId(), fPost);
        }

        // Now that everything has finished, finish updating the post:
        postService.update(mPost.getId(), updatedPost);
        // sync the post so that the top level post data updates:
        co.eldador.app.dao.Post.syncPost(mPost.getId(), context);

        // Everything updated, return mPost
        return mPost;
    }
}
