/*
 * Lists what the actionbar view holder reads from its row data; the holder casts the data to this
 * type.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.content.Context;

import co.eldador.app.network.broadcast.model.BroadcastMessage;

interface BroadcastFeedItemActionbarViewModelProtocol {
    String getBroadcastViewerCount(Context context);

    BroadcastMessage getBroadcastMessage();
}
