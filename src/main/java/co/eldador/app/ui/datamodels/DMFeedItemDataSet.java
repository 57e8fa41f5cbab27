/*
 * Turns direct-message posts into feed rows and marks who has read them. addAllPosts appends each
 * post's rows from generatePostFeedItems. It may add a read line at the channel checkpoint and a
 * date divider when the calendar day changes, and shouldShowOwnerInfo decides whether a sender row
 * repeats. updateReadReceipts removes all receipt rows, finds which other users' checkpoints fall
 * after each post's creation time, inserts receipt rows ahead of those posts and sets the sent
 * indicator on at most one row. A channel must be set before posts are added.
 */
package co.eldador.app.ui.datamodels;

import android.content.Context;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.dao.File;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.ReadCheckpoint;
import co.eldador.app.dao.User;
import co.eldador.app.fokoud.models.Document;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class DMFeedItemDataSet extends FeedItemDataSet {
    @Override
    public void addAllPosts(Context context, List<Post> posts, boolean atFront) {
        // Without a channel there is no checkpoint for the read line, so this fails at once with
        // IllegalStateException.
        if (mChannel == null) {
            throw new IllegalStateException("Must have Channel set.");
        }

        Post prevPost = null;
        Date lastReadPostDate = mChannel.getCheckpoint();

        for (int i = 0; i < posts.size(); i++) {
            Post post = posts.get(i);
            // Reassigned each pass, so after the loop prevPost holds the value for the last post.
            prevPost = getPreviousPost(posts, i);
            mRecyclerViewItems.addAll(generatePostFeedItems(context, post, prevPost));

            // Local-only posts get their own rows but no read line or date divider.
            if (!post.getIsLocalOnly()) {
                // At most one read line is placed: after the first post past the checkpoint whose
                // previous post is at or before it. E.g. with checkpoint 10:00, previous 09:55 and
                // post 10:05, the line follows the 10:05 post's rows.
                if (!mReadLinePresent
                    && lastReadPostDate != null
                    && prevPost != null
                    && (prevPost.getPokedAt().before(lastReadPostDate) ||
                        prevPost.getPokedAt().equals(lastReadPostDate))
                    && post.getPokedAt().after(lastReadPostDate)) {
                        mReadLinePresent = true;
                        mRecyclerViewItems.add(new ChannelDataModel(mChannel, Types.ReadLine));
                    }

                if (prevPost != null) {
                    Calendar prevPostCal = Calendar.getInstance();
                    prevPostCal.setTime(prevPost.getPokedAt());
                    Calendar postCal = Calendar.getInstance();
                    postCal.setTime(post.getPokedAt());

                    // The calendar day is compared, in the default time zone. The divider row
                    // follows the post's own rows.
                    if (prevPostCal.get(Calendar.YEAR) != postCal.get(Calendar.YEAR)
                            || prevPostCal.get(Calendar.DAY_OF_YEAR) != postCal.get(Calendar.DAY_OF_YEAR)) {
                        mRecyclerViewItems.add(new DateDataModel(post.getPokedAt(),
                                Types.DateDivider));
                    }
                }
            }

            // Local-only posts are counted too.
            mPostCount++;
        }

        // If no boundary was found in the loop, a read line is still appended at the end when the
        // last previous post is after the checkpoint.
        if (!mReadLinePresent && lastReadPostDate != null && prevPost != null &&
            prevPost.getPokedAt().after(lastReadPostDate)) {
            mRecyclerViewItems.add(new ChannelDataModel(mChannel, Types.ReadLine));
        }
    }

    @Override
    public void updateReadReceipts() {
        // Old receipt rows are cleared first so repeated calls do not stack them.
        removeAllItemsByType(Types.ReadReceipts);
        List<ReadCheckpoint> checkpoints = ReadCheckpoint.getReadCheckpointWithChannelId(mChannel.getId(),
                FokoApplication.getCR());
        List<co.eldador.app.fokoud.models.User> readerUsers = new ArrayList<>();

        // Checkpoints without a time and the current user's own checkpoint are skipped; each
        // remaining user carries their read time.
        for (ReadCheckpoint checkpoint : checkpoints) {
            if (checkpoint.getReadCheckpoint() == null) {
                continue;
            }

            User localUser = User.getUserWithId(checkpoint.getUserId(), FokoApplication.getCR());
            if (localUser != null && !localUser.getId().equals(FokoSession.getInstance()
                    .getCurrentUserId())) {
                co.eldador.app.fokoud.models.User user = FokoudModelConverter.toFokoudUser(localUser);
                user.setReadCheckpointAt(checkpoint.getReadCheckpoint());
                readerUsers.add(user);
            }
        }

        // Position of the first Description row, taken before any receipt row is inserted.
        int sentIndicatorPosition = getPositionForType(Types.Description);
        for (int i = 0; i < mRecyclerViewItems.size(); i++) {
            RecyclerViewItem<Types> item = mRecyclerViewItems.get(i);
            if (!(item instanceof PostDataModel)) {
                continue;
            }

            PostDataModel<Types> model = (PostDataModel<Types>) item;
            // Each post row starts with its indicator hidden; only the branch below can turn it
            // back on.
            model.setSentIndicatorVisible(false);

            Post post = getPostFromRecyclerViewItems(i);

            List<co.eldador.app.fokoud.models.User> postReaderUsers = new ArrayList<>();
            List<co.eldador.app.fokoud.models.User> rmUsersByOwner = new ArrayList<>();
            // A reader who owns the post is dropped without a receipt; any other reader counts
            // when their checkpoint is after the post's creation time.
            for (co.eldador.app.fokoud.models.User readerUser : readerUsers) {
                if (readerUser.getId().equals(post.getOwnerId())) {
                    rmUsersByOwner.add(readerUser);
                } else {
                    if (readerUser.getReadCheckpointAt().after(post.getCreatedAt())) {
                        postReaderUsers.add(readerUser);
                    }
                }
            }

            // Matched readers are removed, so each user gets a receipt only on the first matching
            // post row met in list order.
            readerUsers.removeAll(rmUsersByOwner);
            readerUsers.removeAll(postReaderUsers);

            if (postReaderUsers.size() > 0) {
                // The receipt row goes at i and pushes the post row to i+1, which the loop visits
                // next; that post's readers are already gone, so it gets no second receipt.
                mRecyclerViewItems.add(i, new ReadReceiptDataModel(post.getId(),
                        postReaderUsers, Types.ReadReceipts));
                // A receipt for the description row's own post hides its sent indicator.
                if (i < sentIndicatorPosition) {
                    sentIndicatorPosition = post == getPostFromRecyclerViewItems(sentIndicatorPosition + 1) ? -1 : sentIndicatorPosition + 1;
                }
            } else {
                // The sent indicator is shown only on the row at the position found before the
                // loop, kept in step with receipt rows inserted ahead of it, only for the current
                // user's own post, and only when no receipt row was added.
                if (i == sentIndicatorPosition && post.isOwner()) {
                    model.setSentIndicatorVisible(true);
                }
            }
        }
    }

    @Override
    protected List<RecyclerViewItem<Types>> generatePostFeedItems(Context context,
                                                                  Post post, Post prevPost) {
        List<RecyclerViewItem<Types>> items = new ArrayList<>();

        // Each attached document gets its own row, with padding dividers before the first and
        // after each one.
        if (post.getDocuments() != null && post.getDocuments().size() > 0) {
            items.add(new PostDataModel(post, Types.DividerScreenPadding));

            for (Document document : post.getDocuments()) {
                items.add(new DocumentDataModel(post, document, Types.Document));
                items.add(new PostDataModel(post, Types.DividerScreenPadding));
            }
        }

        // A local-only post whose upload failed shows only its document rows and an upload-failed
        // row.
        if (post.getIsLocalOnly() && post.uploadFailed()) {
            items.add(new PostDataModel(post, Types.UploadFailedDm));

            return items;
        }

        List<File> media = null;
        if (context != null) {
            media = post.getMedia(context.getContentResolver());
        }

        // With no context, media is not looked up and an image post still gets an image row; with
        // a context it needs at least one media file.
        if (post.isImagePost() && ((media != null && media.size() > 0) || (context == null))) {
            items.add(new PostDataModel(post, Types.ImageMedia));
        } else if (post.isAlbumPost()) {
            items.add(new PostDataModel(post, Types.AlbumMedia));
        }

        boolean hasDescription = post.getContent() != null && !post.getContent().isEmpty();
        boolean hasLikes = post.getLikeCount() != null && post.getLikeCount() > 0;

        // A description row appears for non-project posts that have text or at least one like.
        if (hasDescription || hasLikes) {
            if (!post.isProjectPost()) {
                items.add(new PostDataModel(post, Types.Description));
            }
        }

        // Local-only posts get no sender row.
        if (!post.getIsLocalOnly() && shouldShowOwnerInfo(post, prevPost)) {
            items.add(new PostDataModel(post, Types.OwnerInfo));
        }

        return items;
    }

    private boolean shouldShowOwnerInfo(Post post, Post prevPost) {
        // With no previous post the sender is always shown.
        if (prevPost == null) {
            return true;
        }

        String prevOwnerId = prevPost.getOwnerId();
        String ownerId = post.getOwnerId();

        // A missing owner id on either post hides the sender row.
        if ((prevOwnerId == null) || (ownerId == null)) {
            return false;
        }

        // Always show a new sender.
        if (!prevOwnerId.equals(ownerId)) {
            return true;
        }

        // Same sender as previous message. Display sender info only if more than 15 minutes
        // passed since the previous message
        Date prevPostTime = prevPost.getReadyAtOrCreatedAt();
        Date postTime = post.getReadyAtOrCreatedAt();

        // Missing times fall back to showing the sender.
        if (prevPostTime == null || postTime == null) {
            return true;
        }

        DateTime previousPostTime = new DateTime(prevPostTime.getTime());
        DateTime currentPostTime = new DateTime(postTime.getTime());

        // More than 15 minutes must pass: previous at 10:00 and current at 10:15 gives no sender
        // row, and 10:16 gives one.
        DateTime minuteBuffer = previousPostTime.plusMinutes(15);
        return minuteBuffer.isBefore(currentPostTime);
    }
}
