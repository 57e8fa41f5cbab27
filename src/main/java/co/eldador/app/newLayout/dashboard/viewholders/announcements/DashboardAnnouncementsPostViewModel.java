package co.eldador.app.newLayout.dashboard.viewholders.announcements;

import android.text.SpannableString;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.User;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Hashtag;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.fokoud.models.Poll;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.LinkifyUtils;

import java.util.List;

/**
 * Wraps one Post for a dashboard announcement card. Each getter reads mPost when called, so later
 * changes to the post appear on the next bind.
 */
public class DashboardAnnouncementsPostViewModel implements DashboardAnnouncementsPostViewModelProtocol {

    public Post mPost;

    public DashboardAnnouncementsPostViewModel(Post post){
        mPost = post;
    }

    @Override
    public Post getPost() {
        return mPost;
    }

    @Override
    public User getOwner() {
        return mPost.getOwner();
    }

    @Override
    public String getPostCreatedDate() {
        return DateUtils.getTimePosted(mPost.getReadyAtOrCreatedAt());
    }

    @Override
    public SpannableString getPostDescription() {
        List<Hashtag> hashtagList = FokoudModelConverter.toFokoudHashtags(mPost.getHashtagsJSON());
        List<Mention> mentionList = FokoudModelConverter.toFokoudMentions(mPost.getMentionsJSON());

        return LinkifyUtils.getLinkifyPostText(
                mPost.getContent(),
                mentionList,
                hashtagList,
                false);
    }

    @Override
    public boolean isPollPost() {
        return (mPost.getPoll() != null);
    }

    /**
     * A task-completed post never counts as a document post, even when documents are attached.
     */
    @Override
    public boolean isDocumentPost() {
        return (
                (mPost.getDocuments() != null) &&
                !mPost.isTaskCompletedPost() &&
                (mPost.getDocuments().size() > 0)
        );
    }

    /**
     * An image post needs at least one media item. An album post needs at least one container
     * item.
     */
    @Override
    public boolean isImagePost() {
        return (
                (mPost.isImagePost() && mPost.getMedia(FokoApplication.getCR()) != null && mPost.getMedia(FokoApplication.getCR()).size() > 0) ||
                (mPost.isAlbumPost() && mPost.getContainerItems().size() > 0)
        );
    }

    /**
     * Returns the first document only. Call it only after isDocumentPost returns true.
     */
    @Override
    public Document getDocument() {
        return mPost.getDocuments().get(0);
    }

    @Override
    public Poll getPoll() {
        return mPost.getPoll();
    }

    /**
     * Description line limit, shorter when the card also shows an attachment: poll 4, documents
     * 11, image or album 5, text only 16. The checks run in that order, so a poll post that also
     * has documents gets 4.
     */
    @Override
    public int getMaxLines() {
        if(mPost.getPoll() != null){
            return FokoConstants.MAX_LINES_4;
        } else if((mPost.getDocuments().size() > 0)){
            return FokoConstants.MAX_LINES_11;
        } else if(mPost.isImagePost() || mPost.isAlbumPost()){
            return FokoConstants.MAX_LINES_5;
        } else {
            return FokoConstants.MAX_LINES_16;
        }
    }

    @Override
    public boolean showRedBar() {
        // Unviewed posts show the red bar.
        return !mPost.getIsViewed();
    }
}
