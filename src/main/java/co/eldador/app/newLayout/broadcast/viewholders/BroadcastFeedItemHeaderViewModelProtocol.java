/*
 * Lists what the header view holder reads to fill its five text views and the urgency background;
 * the holder casts its row data to this interface.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.content.Context;

import co.eldador.app.network.broadcast.model.BroadcastMessage;

interface BroadcastFeedItemHeaderViewModelProtocol {
    String getBroadcastDepartmentName();

    BroadcastMessage getBroadcastMessage();

    String getBroadcastDate();

    String getBroadcastUrgency();

    int getBroadcastExpiresBackground();

    String getBroadcastExpiresDate(Context context);

    String getBroadcastTitle();
}
