/*
 * Package-private contract through which PostDescriptionViewHolder reads content, linkified text
 * and the detail flag.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.text.SpannableString;

interface PostDescriptionViewModelProtocol {
    String getPostContent();
    SpannableString getPostDescription();
    boolean isPostDetail();
}
