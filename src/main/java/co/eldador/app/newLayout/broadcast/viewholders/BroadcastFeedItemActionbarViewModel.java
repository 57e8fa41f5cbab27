/*
 * Supplies the actionbar row's viewer-count text from the BroadcastMessage held by the
 * BroadcastCardViewModel base class.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.content.Context;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.broadcast.model.BroadcastMessage;

public class BroadcastFeedItemActionbarViewModel extends BroadcastCardViewModel
        implements BroadcastFeedItemActionbarViewModelProtocol {
    public BroadcastFeedItemActionbarViewModel(BroadcastMessage broadcastMessage, FokoTypes.ViewSource postSource) {
        super(broadcastMessage, postSource);
    }

    @Override
    public String getBroadcastViewerCount(Context context) {
        // No string resource can be read without a context, so the row gets an empty count.
        if (context == null) {
            return "";
        }
        // Fills the broadcast_feed_viewer_count resource with the viewer count first and then the
        // audience count.
        return context.getString(R.string.broadcast_feed_viewer_count, getBroadcastMessage().getViewerCount(),
                                 getBroadcastMessage().getAudienceCount());
    }
}
