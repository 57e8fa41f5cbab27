/*
 * Holds a post's task result title and link for TaskResultTitleViewHolder. It turns null into an
 * empty string on read, so the holder never receives null from it.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;

public class TaskResultTitleViewModel extends PostCardViewModel implements TaskResultTitleViewModelProtocol {

    /**
     * Stored exactly as given, possibly null; only the getters substitute an empty string.
     */
    String mTitle;
    String mLink;

    public TaskResultTitleViewModel(Post post, String title, String link, FokoTypes.ViewSource postSource) {
        super(post, postSource);
        mTitle = title;
        mLink = link;
    }


    @Override
    public String getTitle() {
        return (mTitle == null) ? "" : mTitle;
    }

    @Override
    public String getLink() {
        return (mLink == null) ? "" : mLink;
    }

}
