/*
 * Declares the one place-label lookup that a location card's data object must offer.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.content.Context;

interface PostLocationViewModelProtocol {
    String getPlaceText(Context context);
}
