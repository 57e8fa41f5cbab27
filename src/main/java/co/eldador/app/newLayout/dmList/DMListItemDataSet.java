/*
 * Builds the flat row list for the direct message RecyclerView from the model controller's current
 * channel list, query and footer rule. Each call rebuilds the list in a fixed order: one header,
 * then, if there are channels, a divider before the first channel and after every channel, then an
 * optional footer. For example, two channels give header, divider, channel, divider, channel,
 * divider, plus a footer when showFooter is true.
 */
package co.eldador.app.newLayout.dmList;

import co.eldador.app.dao.Channel;
import co.eldador.app.newLayout.dmList.viewholders.DMListHeaderViewModel;
import co.eldador.app.newLayout.dmList.viewholders.DMListItemViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.List;

public class DMListItemDataSet extends RecyclerViewItemDataSet<DMListItemDataSet.Types> {
    private final DMListModelController mModelController;

    public enum Types {
        DMHeader,
        DMChannel,
        Divider,
        DMFooter
    }

    DMListItemDataSet(DMListModelController modelController) {
        mModelController = modelController;
    }

    /**
     * Reads the controller's list at call time, so the controller must have replaced and sorted
     * mChannelList before calling this.
     */
    void generateItems() {
        List<Channel> channelList = mModelController.mChannelList;

        // Rows are rebuilt from scratch on every call, never patched.
        mRecyclerViewItems.clear();

        // The header always comes first and carries the current query string, which is empty after
        // a plain load.
        mRecyclerViewItems.add(new RecyclerViewItem<>(new DMListHeaderViewModel(mModelController.getQueryString()), Types.DMHeader));

        if (channelList != null && channelList.size() > 0) {
            addDivider();

            for (Channel channel : channelList) {
                mRecyclerViewItems.add(new RecyclerViewItem<>(new DMListItemViewModel(channel), Types.DMChannel));
                addDivider();
            }
        }

        // The footer is added even when the channel list is empty, as long as showFooter allows
        // it.
        if (mModelController.showFooter()) {
            mRecyclerViewItems.add(new RecyclerViewItem<>(Types.DMFooter));
        }
    }

    private void addDivider() {
        // Divider and footer rows carry only a type and no view model.
        RecyclerViewItem recyclerViewItem = new RecyclerViewItem<>(Types.Divider);

        mRecyclerViewItems.add(recyclerViewItem);
    }
}
