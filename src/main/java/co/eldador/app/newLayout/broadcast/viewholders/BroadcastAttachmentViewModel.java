/*
 * Supplies an attachment card with its message, its own attachment id and its view source, and
 * counts retries for failed document loads. Each call to isRetryAllowedOnError uses one try.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.network.broadcast.model.BroadcastMessage;

import java.util.List;

public class BroadcastAttachmentViewModel extends BroadcastCardViewModel implements BroadcastAttachmentViewModelProtocol {

    private final String mBroadcastAttachmentId;
    /**
     * Starts at zero and only increases, so the allowance is never restored for this view model.
     */
    private int mRetryCount;

    public BroadcastAttachmentViewModel(BroadcastMessage broadcastMessage, String broadcastAttachmentId,
        FokoTypes.ViewSource viewSource) {
        super(broadcastMessage, viewSource);
        mBroadcastAttachmentId = broadcastAttachmentId;
    }

    @Override
    public List<String> getBroadcastAttachmentIds() {
        return mBroadcastMessage.getAttachmentIds();
    }

    @Override
    public BroadcastMessage getBroadcastMessage() {
        return mBroadcastMessage;
    }

    @Override
    public FokoTypes.ViewSource getViewSource() {
        return mPostSource;
    }

    @Override
    public String getBroadcastAttachmentId() {
        return mBroadcastAttachmentId;
    }

    @Override
    public int getBroadcastAttachmentsCount() {
        return mBroadcastMessage.getAttachmentIds().size();
    }

    @Override
    public boolean isRetryAllowedOnError() {
        // Pre-increment: with limit N, calls 1 to N return true and call N+1 onward returns false.
        return ++mRetryCount <= FokoConstants.BROADCAST_DOCS_RETRY_COUNT_LIMIT;
    }
}
