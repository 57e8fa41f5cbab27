/*
 * Turns the controller's current channel lists into the ordered flat list of typed rows that the
 * adapter displays. generateItems checks the controller's search flag and picks one of two
 * layouts. In search mode it shows results under a header; otherwise it shows a header, an
 * optional broadcast row, the active channels, and then an optional quiet section with its own
 * header. A divider row follows every row, except a search header with no results. Null rows are
 * stripped and reported to the crash logger, and the data set reads the controller's
 * package-private fields directly.
 */
package co.eldador.app.newLayout.channel.channelList;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.dao.Channel;
import co.eldador.app.network.broadcast.model.BroadcastBadgeResponse;
import co.eldador.app.newLayout.channel.channelList.viewholders.ChannelListBroadcastItemViewModel;
import co.eldador.app.newLayout.channel.channelList.viewholders.ChannelListItemViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;
import co.eldador.app.utilities.CrashLogger;

import java.util.Collections;
import java.util.List;

public class ChannelListItemDataSet extends RecyclerViewItemDataSet<ChannelListItemDataSet.Types> {

  /**
   * The controller creates this data set with itself as the argument, so the two refer to each
   * other for their whole lifetime.
   */
  private final ChannelListModelController mModelController;

  ChannelListItemDataSet(final ChannelListModelController modelController) {
    mModelController = modelController;
  }

  /**
   * Rebuilt from scratch on every call, so rows never pile up across loads. The controller's
   * background task posts it to the main thread, where the adapter reads the rows.
   */
  void generateItems() {
    mRecyclerViewItems.clear();
    if (mModelController.isSearching()) {
      setSearchChannelData();
    } else {
      setChannelData();
    }

    //Do some checks to see if any values are null.
    if (mRecyclerViewItems.contains(null)) {
      mRecyclerViewItems.removeAll(Collections.singleton(null));
      CrashLogger.logException(new IllegalStateException("Found null values in data set. Searching:" +
              mModelController.isSearching()),
          "Query string:" + mModelController.getQueryString() + ", broadcast response: " + mModelController.mBroadcastBadgeResponse);
    }
  }

  private void setSearchChannelData() {
    // In search mode mChannelList holds the sorted search results, not the followed channels.
    List<Channel> channels = mModelController.mChannelList;
    //Add a search header
    mRecyclerViewItems.add(new RecyclerViewItem(mModelController.getChannelListHeaderViewModel(), Types.ChannelHeader));
    // With no results the list holds only the header, with no divider under it.
    if (channels != null && channels.size() > 0) {
      addDivider();
      for (Channel channel: channels) {
        // The extra true argument is passed only for search rows; rows in setChannelData use the
        // one-argument constructor.
        mRecyclerViewItems.add(new RecyclerViewItem(new ChannelListItemViewModel(channel, true), Types.Channels));
        addDivider();
      }
    }
  }

  /**
   * The header and the divider under it are always added. As an example, two active channels and
   * one quiet channel give header, divider, channel, divider, channel, divider, quiet header,
   * divider, channel, divider: 10 rows, or 12 when the broadcast row and its divider are added.
   */
  private void setChannelData() {
    //Add the channel header
    mRecyclerViewItems.add(new RecyclerViewItem(mModelController.getChannelListHeaderViewModel(), Types.ChannelHeader));

    //Divider
    addDivider();

    //Broadcast channel
    addBroadcastChannel(mModelController.mBroadcastBadgeResponse);

    //Add channels with activity
    if (mModelController.mActiveChannels != null && mModelController.mActiveChannels.size() > 0) {

      for (Channel channel: mModelController.mActiveChannels) {
        mRecyclerViewItems.add(new RecyclerViewItem(new ChannelListItemViewModel(channel), Types.Channels));
        addDivider();
      }
    }

    if (mModelController.mQuietChannels != null && mModelController.mQuietChannels.size() > 0) {
      // The quiet header carries no view model, only its type.
      mRecyclerViewItems.add(new RecyclerViewItem(Types.QuietChannelHeader));
      addDivider();
      //Quiet channels
      for (Channel channel: mModelController.mQuietChannels) {
        mRecyclerViewItems.add(new RecyclerViewItem(new ChannelListItemViewModel(channel), Types.QuietChannels));
        addDivider();
      }
    }
  }

  /**
   * The adapter's factory matches view types by these ordinals, so their order fixes which number
   * means which row.
   */
  public enum Types {
    ChannelHeader,
    BroadcastChannel,
    Channels,
    QuietChannelHeader,
    QuietChannels,
    Divider
  }

  private void addDivider()
  {
    mRecyclerViewItems.add(new RecyclerViewItem(Types.Divider));
  }

  /**
   * The row depends only on the broadcast feature flag. The controller fetches a badge response
   * only when the community is also migrated, so badgeResponse may be null or left over from an
   * earlier load.
   */
  private void addBroadcastChannel(BroadcastBadgeResponse badgeResponse) {
    if (FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getBroadcastEnabled()) {
      String broadcastChannelName = FokoSession.getInstance()
          .getCurrentCommunity()
          .getSettings().getBroadcastChannelName(FokoApplication.getContext());

      mRecyclerViewItems.add(new RecyclerViewItem(new ChannelListBroadcastItemViewModel(broadcastChannelName, badgeResponse), Types.BroadcastChannel));
      addDivider();
    }
  }
}
