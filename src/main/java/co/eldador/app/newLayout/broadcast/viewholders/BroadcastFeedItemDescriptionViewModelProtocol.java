/*
 * Lists what the description view holder reads from its row data; the holder casts the data to
 * this interface.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.text.Spanned;

import co.eldador.app.network.broadcast.model.BroadcastMessage;

interface BroadcastFeedItemDescriptionViewModelProtocol {
    Spanned getBroadcastDescription();

    BroadcastMessage getBroadcastMessage();

    boolean isBroadcastDetail();
}
