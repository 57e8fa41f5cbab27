/*
 * Pairs a post and its view source with a fixed count of extra items, which
 * TaskItemExtraCountViewHolder reads through TaskItemExtraCountViewModelProtocol to show a
 * pluralised label.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;

public class TaskItemExtraCountViewModel extends PostCardViewModel implements TaskItemExtraCountViewModelProtocol {


    int mExtraCount;

    public TaskItemExtraCountViewModel(Post post, int itemsCount, FokoTypes.ViewSource postSource) {
        super(post, postSource);
        mExtraCount = itemsCount;
    }


    @Override
    public int getExtraItemsCount() {
        return mExtraCount;
    }



}
