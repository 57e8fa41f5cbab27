/*
 * Flattens broadcast messages into typed recycler rows, turning each message into a run of
 * consecutive rows. Subclasses fill the inherited list in generateItems, for example by calling
 * addBroadcastMessage once per message. Position lookups by row type, and mapping a row back to
 * its message, let callers locate the read line or the message behind a tapped row.
 */
package co.eldador.app.newLayout.broadcast;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.newLayout.broadcast.viewholders.BroadcastAttachmentViewModel;
import co.eldador.app.newLayout.broadcast.viewholders.BroadcastFeedItemActionbarViewModel;
import co.eldador.app.newLayout.broadcast.viewholders.BroadcastFeedItemDescriptionViewModel;
import co.eldador.app.newLayout.broadcast.viewholders.BroadcastFeedItemHeaderViewModel;
import co.eldador.app.newLayout.broadcast.viewholders.BroadcastImagesContainerViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

public abstract class BroadcastDataSet extends RecyclerViewItemDataSet<BroadcastDataSet.Types> {
    /**
     * Rows are appended in this order: Header; Images if there are image ids; Description if it is
     * non-empty; Attachments; Actionbar; DividerPost; then ReadLine when the ids match. Example: a
     * message with images, a description and three attachments gives 8 rows outside the channel
     * feed, but 6 in CHANNEL_FEED. A null message adds nothing.
     */
    public void addBroadcastMessage(BroadcastMessage broadcastMessage, String broadcastReadlineId,
                             FokoTypes.ViewSource viewSource) {
        if (broadcastMessage != null) {
            BroadcastRecyclerViewItem broadcastRecyclerItem;
            broadcastRecyclerItem = new BroadcastRecyclerViewItem(broadcastMessage,
                    new BroadcastFeedItemHeaderViewModel(broadcastMessage,
                            viewSource), Types.Header);
            mRecyclerViewItems.add(broadcastRecyclerItem);

            // Add images
            if (broadcastMessage.getImageIds() != null && broadcastMessage.getImageIds().size() > 0) {
                broadcastRecyclerItem = new BroadcastRecyclerViewItem(broadcastMessage,
                        new BroadcastImagesContainerViewModel(broadcastMessage, viewSource), Types.Images);
                mRecyclerViewItems.add(broadcastRecyclerItem);
            }

            // Add Description
            if (broadcastMessage.getDescription() != null && !broadcastMessage.getDescription().isEmpty()) {
                broadcastRecyclerItem = new BroadcastRecyclerViewItem(broadcastMessage,
                        new BroadcastFeedItemDescriptionViewModel(broadcastMessage, viewSource), Types.Description);
                mRecyclerViewItems.add(broadcastRecyclerItem);
            }

            // Add attachments
            if (broadcastMessage.getAttachmentIds() != null && broadcastMessage.getAttachmentIds().size() > 0) {

                // viewSource must not be null once attachments exist, because equals is called on
                // it. In the channel feed only the first attachment gets a row; any other source
                // gets one row per attachment id.
                if (viewSource.equals(FokoTypes.ViewSource.CHANNEL_FEED)) {
                    broadcastRecyclerItem = new BroadcastRecyclerViewItem(broadcastMessage,
                            new BroadcastAttachmentViewModel(broadcastMessage, broadcastMessage.getAttachmentIds().get(0), viewSource),
                            Types.Attachments);
                    mRecyclerViewItems.add(broadcastRecyclerItem);
                } else {
                    for (String attachmentId : broadcastMessage.getAttachmentIds()) {
                        broadcastRecyclerItem = new BroadcastRecyclerViewItem(broadcastMessage,
                                new BroadcastAttachmentViewModel(broadcastMessage, attachmentId, viewSource),
                                Types.Attachments);
                        mRecyclerViewItems.add(broadcastRecyclerItem);
                    }
                }
            }

            // Add Action Bar
            broadcastRecyclerItem = new BroadcastRecyclerViewItem(broadcastMessage,
                    new BroadcastFeedItemActionbarViewModel(broadcastMessage, viewSource), Types.Actionbar);
            mRecyclerViewItems.add(broadcastRecyclerItem);

            // Add divider post
            RecyclerViewItem<BroadcastDataSet.Types> item = new RecyclerViewItem<>(broadcastMessage, Types.DividerPost);
            mRecyclerViewItems.add(item);

            // Add feed separator if the broadcastMessage is the one to be read
            if (broadcastReadlineId != null
                    && !broadcastReadlineId.isEmpty()
                    && broadcastMessage.getBroadcastId().equals(
                    broadcastReadlineId)) {
                item = new RecyclerViewItem<>(broadcastMessage, Types.ReadLine);
                mRecyclerViewItems.add(item);
            }
        }
    }

    /**
     * Returns null for divider, read-line and empty-feed rows; a position outside the list makes
     * get throw.
     */
    public BroadcastMessage getBroadcastMessageFromRecyclerViewItems(int position) {
        RecyclerViewItem<Types> recyclerViewItem = mRecyclerViewItems.get(position);
        if (recyclerViewItem instanceof BroadcastRecyclerViewItem) {
            BroadcastRecyclerViewItem broadcastRecyclerItem = (BroadcastRecyclerViewItem) recyclerViewItem;
            return broadcastRecyclerItem.getBroadcastMessage();
        }
        return null;
    }

    /**
     * Returns -1 when no message matched the read-line id.
     */
    public int getReadLinePosition() {
        return getPositionForType(Types.ReadLine);
    }

    @Override
    public int getPositionForType(Types type, int occurrence) {
        int occurrencesRequired = occurrence;
        for (int i = 0; i < mRecyclerViewItems.size(); i++) {
            if (mRecyclerViewItems.get(i).getType() == type) {
                if (occurrencesRequired == 0) {
                    return i;
                } else {
                    occurrencesRequired--;
                }
            }
        }
        return -1;
    }

    @Override
    public int getPositionForType(Types type) {
        return getPositionForType(type, 0);
    }

    public abstract void generateItems(String lastUnreadBroadcastId);

    /**
     * The adapter's view-holder factory matches view types against these constants' ordinal
     * values, so any constant a data set emits needs a branch there.
     */
    public enum Types {
        EmptyResponse,
        Header,
        Description,
        Images,
        Attachments,
        Location,
        Actionbar,
        ReadLine,
        DividerPost
    }
}
