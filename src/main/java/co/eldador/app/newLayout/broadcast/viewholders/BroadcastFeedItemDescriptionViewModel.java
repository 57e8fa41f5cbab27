/*
 * Gives the description row its HTML description as styled text, and tells whether the row is on
 * the broadcast detail screen. Both use the message and source held by the base class.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.text.Spanned;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.utilities.HtmlUtil;

public class BroadcastFeedItemDescriptionViewModel extends BroadcastCardViewModel
        implements BroadcastFeedItemDescriptionViewModelProtocol {
    public BroadcastFeedItemDescriptionViewModel(BroadcastMessage broadcastMessage, FokoTypes.ViewSource postSource) {
        super(broadcastMessage, postSource);
    }

    @Override
    public Spanned getBroadcastDescription() {
        return HtmlUtil.getSpannedText(mBroadcastMessage.getDescription());
    }

    @Override
    public boolean isBroadcastDetail() {
        // Any source other than BROADCAST_MESSAGE_DETAIL makes the holder cap the text at five
        // lines.
        return mPostSource == FokoTypes.ViewSource.BROADCAST_MESSAGE_DETAIL;
    }
}
