/*
 * The package-private contract that BroadcastAttachmentViewHolder reads its data through; items
 * bound to that holder must implement it.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.broadcast.model.BroadcastMessage;

import java.util.List;

interface BroadcastAttachmentViewModelProtocol {
    BroadcastMessage getBroadcastMessage();

    FokoTypes.ViewSource getViewSource();

    String getBroadcastAttachmentId();

    List<String> getBroadcastAttachmentIds();

    int getBroadcastAttachmentsCount();

    boolean isRetryAllowedOnError();
}
