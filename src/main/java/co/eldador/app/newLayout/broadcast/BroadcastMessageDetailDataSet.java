/*
 * Builds the item list for a single-message detail view. generateItems empties the list and then
 * adds at most one entry, the controller's current broadcast message, tagged as coming from the
 * detail view.
 */
package co.eldador.app.newLayout.broadcast;

import co.eldador.app.FokoTypes;

public class BroadcastMessageDetailDataSet extends BroadcastDataSet {
    private final BroadcastMessageDetailModelController mModelController;

     BroadcastMessageDetailDataSet(BroadcastMessageDetailModelController modelController) {
        this.mModelController = modelController;
    }

    @Override
    public void generateItems(String lastUnreadBroadcastId) {
        mRecyclerViewItems.clear();

        // With no message loaded the list stays empty.
        if (mModelController.mBroadcastMessage != null) {
            addBroadcastMessage(mModelController.mBroadcastMessage, lastUnreadBroadcastId, FokoTypes.ViewSource.BROADCAST_MESSAGE_DETAIL);
        }
    }
}
