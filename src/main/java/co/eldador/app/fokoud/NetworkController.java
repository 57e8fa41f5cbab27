/*
 * Starts REST calls on background threads and merges their results into the local content-provider
 * store and the session. Each public method builds a new AsyncExecutor and creates a Retrofit
 * service through RestAPIFactory. It then blocks on that call off the main thread. Results reach
 * callers by an EventBus post, a RunnableEx callback or a NetworkCompletion. The community sync
 * first deletes stored communities the server no longer lists, then inserts or updates each listed
 * one and its user join row.
 */
package co.eldador.app.fokoud;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.UserCommunity;
import co.eldador.app.events.DashboardAnnouncementsDidLoadEvent;
import co.eldador.app.fokoud.models.Channel;
import co.eldador.app.fokoud.models.Community;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.dashboard.DashboardService;
import co.eldador.app.network.dashboard.response.DashboardAnnouncementsResponse;
import co.eldador.app.network.user.UserService;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.List;

public class NetworkController {
	
	/**
	 * True only when the system reports an active network that is connected or still connecting;
	 * with no active network the result is false.
	 */
	public static boolean hasActiveConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) FokoApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

	/**
	 * The channel is stored before the load event is posted, so subscribers that react by reading
	 * the store find the new announcements. If the request or the write throws, AsyncExecutor
	 * posts a failure event on the default EventBus and no load event is sent.
	 */
	public static void getDashboardAnnouncements() {
		AsyncExecutor.builder().build().execute(() -> {
			final DashboardAnnouncementsResponse response = RestAPIFactory.create(DashboardService.class).getAnnouncements(FokoSession.getInstance().getCurrentCommunityId());
			final co.eldador.app.dao.Channel channel = FokoudModelConverter.toDAOChannel(response.getAnnouncementChannel());
			channel.insertOrUpdate(FokoApplication.getCR());
			EventBus.getDefault().post(new DashboardAnnouncementsDidLoadEvent(response));
		});
	}

	/**
	 * The callback runs on the background thread and only after the sync has finished; if the
	 * request or the sync throws, it is never called.
	 */
	public static void getUserCommunities(final AsyncExecutor.RunnableEx callback) {
		AsyncExecutor.builder().build().execute(() -> {
			final UserService userService = RestAPIFactory.create(UserService.class);
			final List<Community> communities = userService.getCommunities();
			syncCommunities(communities, FokoApplication.getContext());
			callback.run();
		});
	}

	public static void sendAppActivated() {
		AsyncExecutor.builder().build().execute(() -> {
			final InstallationsService installationsService = RestAPIFactory.create(InstallationsService.class);
			installationsService.appActivated();
		});
	}

	/**
	 * Example: stored A and B, server returns B and C. A and its join row are deleted, then B is
	 * updated and C inserted. A null list deletes every stored community of the user. An empty
	 * list has the same effect through the loop, since nothing can match.
	 */
	private static void syncCommunities(List<Community> communities, Context context) {
		final String USER_ID = FokoSession.getInstance().getCurrentUserId();

		final List<co.eldador.app.dao.Community> localCommunities = co.eldador.app.dao.Community.communitiesOfUser(USER_ID, context.getContentResolver());

		if (communities == null) {
			for (co.eldador.app.dao.Community localCommunity : localCommunities) {
				localCommunity.delete(context.getContentResolver());
				UserCommunity.delete(USER_ID, localCommunity.getId(), context.getContentResolver());
			}
			return;
		}

		for (co.eldador.app.dao.Community localCommunity : localCommunities) {
			boolean didFind = false;
			for (Community community : communities) {
				if (localCommunity.getId().equals(community.getId())) {
					didFind = true;
					break;
				}
			}

			if (!didFind) {
				localCommunity.delete(context.getContentResolver());
				UserCommunity.delete(USER_ID, localCommunity.getId(), context.getContentResolver());
			}
		}

		for (Community community : communities) {
			syncCommunity(community, context);
		}
	}

	/**
	 * The stored row is replaced by one converted from the server model whether or not it existed.
	 * The join row is written only when it is missing or its admin flag differs. When the session
	 * has no current community, the first community synced becomes current.
	 */
	private static void syncCommunity(Community community, Context context) {
		Logger.i("TIME_PROFILE", "syncCommunity:" + community.getId());
		co.eldador.app.dao.Community daoCommunity = co.eldador.app.dao.Community.getCommunityWithId(community.getId(), context.getContentResolver());
		if (daoCommunity == null) {
			daoCommunity = FokoudModelConverter.toDAOCommunity(community);
			daoCommunity.insert(context.getContentResolver());
		} else {
			daoCommunity = FokoudModelConverter.toDAOCommunity(community);
			daoCommunity.update(context.getContentResolver());
		}

		final String currentUserId = FokoSession.getInstance().getCurrentUserId();
		UserCommunity userJoin = UserCommunity.getByUserIdCommunityId(currentUserId, community.getId(), context.getContentResolver());
		if (userJoin == null) {
			userJoin = new UserCommunity(null, currentUserId, community.getId(), community.hasAdminRole());
			userJoin.insert(context.getContentResolver());
		} else if (userJoin.getIsAdmin() != community.hasAdminRole()) {
			userJoin.setIsAdmin(community.hasAdminRole());
			userJoin.update(context.getContentResolver());
		}

		final boolean hadNoCommunity = FokoSession.getInstance().getCurrentCommunityId() == null;
		if (hadNoCommunity)
			FokoSession.getInstance().setCurrentCommunityId(daoCommunity.getId());
	}

	/**
	 * Exceptions from the request and from onSuccess both reach onError, and both callbacks run on
	 * the background thread.
	 */
	public static void getChannel(String channelId, NetworkCompletion<Channel> completion) {
		AsyncExecutor.builder().build().execute(() -> {
			ChannelService channelService = RestAPIFactory.create(ChannelService.class);

			try {
				Channel channel = channelService.get(channelId);
				completion.onSuccess(channel);
			} catch (Exception e) {
				completion.onError(e);
			}
		});
	}
}
