/*
 * Holds the direct message channel list and search query and owns the item data set that turns
 * them into rows. loadDmChannels either fetches from the server on a background executor, storing
 * channels and member user records locally, or reads stored channels synchronously. searchChannels
 * fetches on a background executor and applies the results on the main looper. Every successful
 * path sorts the channels, regenerates the rows and posts a completion event on EventBus for the
 * fragment to refresh; failures post DMListFragment.DMSearchExceptionEvent.
 */
package co.eldador.app.newLayout.dmList;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.User;
import co.eldador.app.events.channel.DMLoadCompleteEvent;
import co.eldador.app.events.channel.DMSearchCompleteEvent;
import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.network.user.UserService;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class DMListModelController {
    /**
     * Package-private so DMListItemDataSet can read it; loads, searches and sorting replace the
     * list object instead of filling it.
     */
    List<Channel> mChannelList;
    DMListItemDataSet mItemDataSet;
    /**
     * Kept as the active search text and passed to the header row; a plain load resets it to
     * empty.
     */
    private String mQueryString;

    DMListModelController() {
        mChannelList = new ArrayList<>();
        mQueryString = "";
        mItemDataSet = new DMListItemDataSet(this);
    }

    void loadDmChannels(boolean fromServer) {
        // Clears the list and query before loading, so the header of a plain load always shows an
        // empty query.
        mChannelList.clear();
        mQueryString = "";

        if (fromServer) {
            AsyncExecutor.builder()
                    .failureEventType(DMListFragment.DMSearchExceptionEvent.class)
                    .build()
                    .execute(() -> {
                        UserService userService = RestAPIFactory.create(UserService.class);
                        List<co.eldador.app.fokoud.models.Channel> dms = userService.getDms(FokoSession.getInstance().getCurrentCommunityId());

                        // In this branch the list is replaced, rows regenerated and the event
                        // posted on the executor's thread, not the main thread.
                        mChannelList = FokoudModelConverter.toDAOChannels(dms);
                        // Persisting here lets later local loads (fromServer false) see the same
                        // channels.
                        Channel.bulkInsertOrUpdate(mChannelList, FokoApplication.getContext().getContentResolver());

                        for (co.eldador.app.fokoud.models.Channel dm : dms) {
                            // Only direct messages that include user info update the stored user
                            // records.
                            if (dm.getDmUserInfos() != null) {
                                User.insertOrUpdate(dm.getDmUserInfos(), FokoApplication.getContext());
                            }
                        }

                        generateDataSetItems();
                        EventBus.getDefault().post(new DMLoadCompleteEvent(mChannelList));
                    });
        } else {
            // Reads stored channels synchronously on the caller's thread.
            mChannelList = Channel.getDirectMessagesWithCommunityId(FokoSession.getInstance().getCurrentCommunityId(), FokoApplication.getCR());
            generateDataSetItems();
            EventBus.getDefault().post(new DMLoadCompleteEvent(mChannelList));
        }
    }

    void searchChannels(String query) {
        mQueryString = query;
        // The old results are cleared at once; the new list replaces them only after the server
        // responds.
        mChannelList.clear();

        AsyncExecutor.builder()
                .failureEventType(DMListFragment.DMSearchExceptionEvent.class)
                .build()
                .execute(() -> {
                    CommunityService communityService = RestAPIFactory.create(CommunityService.class);
                    List<co.eldador.app.fokoud.models.Channel> channels = communityService.searchDmsWithQuery(FokoSession.getInstance().getCurrentCommunityId(), query).getDms();

                    List<Channel> results = FokoudModelConverter.toDAOChannels(channels);

                    // The list is replaced, rows rebuilt and the event posted on the main looper,
                    // so these steps run on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        mChannelList = results;
                        generateDataSetItems();
                        EventBus.getDefault().post(new DMSearchCompleteEvent(mChannelList, query));
                    });
                });

    }

    private void generateDataSetItems() {
        // Sorting must come first because generateItems emits rows in the list's order.
        sortDMs();
        mItemDataSet.generateItems();
    }

    public String getQueryString() {
        if (mQueryString == null) {
            return "";
        }

        return mQueryString;
    }

    /**
     * Puts channels with new or priority activity first, each group ordered by
     * Channel.sortChannelsByDate; for example, a quiet recent channel A and an active older
     * channel B come out as B then A.
     */
    private void sortDMs() {
        List<Channel> sortedChannelList = new ArrayList<>();
        List<Channel> activityChannelList = new ArrayList<>();
        List<Channel> noActivityChannelList = new ArrayList<>();

        for (Channel channel : mChannelList) {
            if ((channel.getHasNewActivity() || channel.getHasPriorityActivity())) {
                activityChannelList.add(channel);
            } else {
                noActivityChannelList.add(channel);
            }
        }

        Channel.sortChannelsByDate(activityChannelList);
        Channel.sortChannelsByDate(noActivityChannelList);

        sortedChannelList.addAll(activityChannelList);
        sortedChannelList.addAll(noActivityChannelList);
        // A new list replaces the field; the list it held before is not reordered.
        mChannelList = sortedChannelList;
    }

    boolean showFooter() {
        // The footer shows when the count is at or below DM_LIST_FOOTER_MINIMUM_THRESHOLD, so an
        // empty list always shows it.
        return mChannelList.size() <= FokoConstants.DM_LIST_FOOTER_MINIMUM_THRESHOLD;
    }
}
