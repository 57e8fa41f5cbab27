/*
 * Supplies description data for one post: the raw content, a linkified SpannableString built from
 * the content plus the post's stored hashtag and mention JSON, and whether the card is on the
 * post-details screen. mPost and mPostSource come from PostCardViewModel.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.text.SpannableString;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Hashtag;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.utilities.LinkifyUtils;

import java.util.List;

public class PostDescriptionViewModel extends PostCardViewModel implements PostDescriptionViewModelProtocol {
    public PostDescriptionViewModel(Post post, FokoTypes.ViewSource viewSource) {
        super(post, viewSource);
    }

    @Override
    public String getPostContent() {
        return mPost.getContent();
    }

    @Override
    public SpannableString getPostDescription() {
        // Hashtags and mentions are parsed again on every call; nothing is cached.
        List<Hashtag> postHashtags = FokoudModelConverter.toFokoudHashtags(mPost.getHashtagsJSON());
        List<Mention> postMentions = FokoudModelConverter.toFokoudMentions(mPost.getMentionsJSON());
        // The detail flag is passed to LinkifyUtils together with content, mentions and hashtags.
        return LinkifyUtils.getLinkifyPostText(this.getPostContent(), postMentions, postHashtags, this.isPostDetail());
    }

    @Override
    public boolean isPostDetail() {
        // True only when the view source is POST_DETAILS.
        return mPostSource == FokoTypes.ViewSource.POST_DETAILS;
    }

}
