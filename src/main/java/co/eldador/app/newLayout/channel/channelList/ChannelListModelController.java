/*
 * Holds the channel state for the list screen and fills it on background threads. Each load or
 * search sets the search flag and query, replaces mChannelList with an empty list, and runs an
 * AsyncExecutor task. That task fetches channels, sorts them by activity and name, and splits them
 * into active and quiet lists. It then posts a rebuild of the item data set to the main looper and
 * posts a completion event on the bus. Task failures arrive as ChannelLoadExceptionEvent, and the
 * data set reads these package-private fields directly when it rebuilds.
 */
package co.eldador.app.newLayout.channel.channelList;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.events.channel.ChannelLoadCompleteEvent;
import co.eldador.app.events.channel.ChannelSearchCompleteEvent;
import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.network.broadcast.BroadcastService;
import co.eldador.app.network.broadcast.model.BroadcastBadgeResponse;
import co.eldador.app.network.user.UserService;
import co.eldador.app.newLayout.channel.channelList.viewholders.ChannelListHeaderViewModel;

import android.os.Handler;
import android.os.Looper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public class ChannelListModelController {

  //List of loaded channels or search results
  List<Channel> mChannelList = new ArrayList<>();
  /**
   * Assigned only by load tasks, and only when the community is migrated and broadcast is enabled.
   * Otherwise it keeps its last value, which starts as null.
   */
  BroadcastBadgeResponse mBroadcastBadgeResponse;

  //List of channels with activity or without quiet set.
  List<Channel> mActiveChannels;

  //List of channels with quiet set and no activity.
  List<Channel> mQuietChannels;


  /**
   * Built with this controller so that the data set can read the lists and flags above when it
   * rebuilds.
   */
  ChannelListItemDataSet mItemDataSet = new ChannelListItemDataSet(this);

  //VARIABLES TO HANDLE SEARCH
  private boolean mIsSearching;
  /**
   * An empty string after any load, and the search text while searching.
   */
  private String mQueryString;


  ChannelListModelController() {
  }

  void loadFollowingChannels(boolean allowCached) {
    mIsSearching = false;
    mQueryString = "";

    // Emptied at once; the task later replaces the list reference instead of filling it.
    mChannelList = new ArrayList<>();
    // With true, the task calls UserService over the network and writes each returned channel
    // through the content resolver. With false, it reads Channel.channelsOfCurrentUser for the
    // current community and writes nothing.
    if (allowCached) {
      AsyncExecutor.builder().failureEventType(ChannelListItemFragment.ChannelLoadExceptionEvent.class).build().execute(
          () -> {
            if (FokoSession.getInstance().isCommunityMigrated() && FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getBroadcastEnabled()) {
              // The broadcast service comes from createServices, while the user and community
              // services come from create.
              BroadcastService broadcastService = RestAPIFactory.createServices(BroadcastService.class);
              mBroadcastBadgeResponse = broadcastService.getBroadcastBadges(FokoSession.getInstance().getCurrentCommunity().getServicesId(), FokoSession.getInstance().getServicesCurrentUserId());
            }

            UserService userService = RestAPIFactory.create(UserService.class);

            mChannelList = FokoudModelConverter.toDAOChannels(userService.getChannels(FokoSession.getInstance().getCurrentCommunityId()));

            for (int i = 0; i < mChannelList.size(); i++) {
              Channel channel = mChannelList.get(i);
              // Each fetched channel is marked as followed and inserted or updated one at a time.
              channel.setIsFollowing(true);
              channel.insertOrUpdate(FokoApplication.getCR());
            }

            //Add data to list menu
            generateDataSetItems();

            EventBus.getDefault().post(new ChannelLoadCompleteEvent(mChannelList));

          });
    } else {
      AsyncExecutor.builder().failureEventType(ChannelListItemFragment.ChannelLoadExceptionEvent.class).build().execute(
          () -> {
            if (FokoSession.getInstance().isCommunityMigrated() && FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getBroadcastEnabled()) {

              BroadcastService broadcastService = RestAPIFactory.createServices(BroadcastService.class);
              mBroadcastBadgeResponse = broadcastService.getBroadcastBadges(FokoSession.getInstance().getCurrentCommunity().getServicesId(), FokoSession.getInstance().getServicesCurrentUserId());
            }

            // No channel is saved on this path, because the list is read from what is already
            // stored.
            mChannelList = Channel.channelsOfCurrentUser(FokoApplication.getContext(), FokoSession.getInstance().getCurrentCommunityId());

            //Add data to list menu
            generateDataSetItems();
              EventBus.getDefault().post(new ChannelLoadCompleteEvent(mChannelList));
          });
    }
  }

  void searchChannels(String queryString) {
    mIsSearching = true;
    mQueryString = queryString;

    // Until the task assigns its result, the field is an empty list, so anything reading it sees
    // no channels.
    mChannelList = new ArrayList<>();
    AsyncExecutor.builder().failureEventType(ChannelListItemFragment.ChannelLoadExceptionEvent.class).build().execute(
        () -> {
          CommunityService communityService = RestAPIFactory.create(CommunityService.class);

          // The results replace mChannelList and are saved in a single bulk call, not one channel
          // at a time as in the fetching load.
          mChannelList = FokoudModelConverter.toDAOChannels(communityService.searchChannels(FokoSession.getInstance().getCurrentCommunityId(), mQueryString, true, 40, 0));
          Channel.bulkInsertOrUpdate(mChannelList, FokoApplication.getContext().getContentResolver());

          //Add data to list menu
          generateDataSetItems();

          EventBus.getDefault().post(new ChannelSearchCompleteEvent(mChannelList, mQueryString));
        });
  }

  private void generateDataSetItems() {
    // The order matters here. separateChannels walks the sorted list, so both the active and quiet
    // lists keep the sort order. The rebuild is posted to the main looper so the rows change on
    // the thread that reads them.
    sortChannels();
    separateChannels();
    new Handler(Looper.getMainLooper()).post(() -> mItemDataSet.generateItems());
  }


  /**
   * Sort the channels into groups: Priority activity, New Activity, Default
   * sort the groups by name and add the groups to the list
   */
  private void sortChannels() {
    // Example: A has new activity, B and D have priority activity and C has neither. Priority
    // sorted by name gives B, D, then A, then C, so the result is B, D, A, C.
    List<Channel> sortedChannels = new ArrayList<>();
    List<Channel> priority = new ArrayList<>();
    List<Channel> activity = new ArrayList<>();
    List<Channel> none = new ArrayList<>();

    // divide into groups
    for (Channel c : mChannelList) {
      // Priority is checked first, so a channel with both flags lands only in the priority group.
      if (c.getHasPriorityActivity()) priority.add(c);
      else if (c.getHasNewActivity()) activity.add(c);
      else
        none.add(c);
    }

    Channel.sortChannelsByName(priority);
    Channel.sortChannelsByName(activity);
    Channel.sortChannelsByName(none);

    // rejoin into a single list
    sortedChannels.addAll(priority);
    sortedChannels.addAll(activity);
    sortedChannels.addAll(none);

    mChannelList = sortedChannels;
  }

  /**
   * Separate the channels into two groups:
   * Channels with activity or without quiet toggled on
   * Channels with quiet toggled on and no activity
   */
  private void separateChannels (){
    // Both lists are replaced with new ones, not cleared. A channel with any activity is active
    // even if it is quiet, and only quiet channels with no activity go to mQuietChannels.
    if (mChannelList != null) {
      mActiveChannels = new ArrayList<>();
      mQuietChannels = new ArrayList<>();
      for (Channel c : mChannelList) {
        if (c.getHasNewActivity() || c.getHasPriorityActivity()) {
          mActiveChannels.add(c);
        } else if (c.isQuiet()) {
          mQuietChannels.add(c);
        } else {
          mActiveChannels.add(c);
        }
      }
    }
  }

  boolean isSearching() {
    return mIsSearching;
  }

  public String getQueryString() {
    // Never returns null, so the header view model and the crash log always get a string.
    return mQueryString == null ? "" : mQueryString;
  }

  ChannelListHeaderViewModel getChannelListHeaderViewModel() {
    // Returns a new view model on each call, carrying the query, which is empty outside search.
    return new ChannelListHeaderViewModel(getQueryString());
  }
}
