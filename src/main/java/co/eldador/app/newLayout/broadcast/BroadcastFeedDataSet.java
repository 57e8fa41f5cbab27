/*
 * Rebuilds the channel-feed rows from the message list held by its BroadcastFeedModelController,
 * clearing the old rows first.
 */
package co.eldador.app.newLayout.broadcast;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.List;

public class BroadcastFeedDataSet extends BroadcastDataSet {

    private final BroadcastFeedModelController mModelController;

    public BroadcastFeedDataSet(BroadcastFeedModelController modelController) {
        mModelController = modelController;
    }

    @Override
    public void generateItems(String lastUnreadBroadcastId) {
        // Clear previous items
        mRecyclerViewItems.clear();

        // Add new items
        generateBroadcastMessages(lastUnreadBroadcastId);
    }

    /**
     * Reads the controller's list when called. A null list adds nothing, and an empty list adds a
     * single EmptyResponse row. Otherwise every message is added as CHANNEL_FEED, so each one
     * shows at most one attachment row. Called directly, this method appends without clearing.
     */
    public void generateBroadcastMessages(String lastUnreadBroadcastId) {
        List<BroadcastMessage> broadcastMessageList = mModelController.mBroadcastMessages;

        if (broadcastMessageList != null) {
            if (broadcastMessageList.size() == 0) {
                RecyclerViewItem recyclerViewItem = new RecyclerViewItem<>(broadcastMessageList, Types.EmptyResponse);
                mRecyclerViewItems.add(recyclerViewItem);
            } else {
                for (BroadcastMessage broadcastMessage : broadcastMessageList) {
                    addBroadcastMessage(broadcastMessage, lastUnreadBroadcastId, FokoTypes.ViewSource.CHANNEL_FEED);
                }
            }
        }
    }


}
