/*
 * What PostImagesContainerViewHolder reads: the per-image view models, built with a context, and
 * the view source that decides corner rounding.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.content.Context;

import co.eldador.app.FokoTypes;

import java.util.List;

interface PostImagesContainerViewModelProtocol {
    List<PostImageViewModel> getPostImages(Context context);
    FokoTypes.ViewSource getPostSource();
}
