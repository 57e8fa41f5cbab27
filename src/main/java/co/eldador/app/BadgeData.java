package co.eldador.app;

import co.eldador.app.dao.Channel;
import co.eldador.app.events.BadgesUpdatedEvent;
import co.eldador.app.events.TasksBadgesUpdatedEvent;
import co.eldador.app.fokoud.models.Badges;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.user.UserNetworkController;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The session's unread-activity badges: channels and DMs with new activity, channels with
 * priority activity, unread broadcasts and the task counts. requestBadgeData refreshes the asked
 * groups from the server, then posts BadgesUpdatedEvent (channels, DMs) and
 * TasksBadgesUpdatedEvent (tasks).
 */
public class BadgeData {

	private List<String> mChannelsWithNewActivity = new ArrayList<>();
	private List<String> mChannelsWithPriorityActivity = new ArrayList<>();
	private List<String> mDmsWithNewActivity = new ArrayList<>();
	private int mUnreadBroadcastCount = 0;

	/**
	 * Does nothing when no community is selected.
	 */
	public static void requestBadgeData(final boolean includeChannels, final boolean includeDms, final boolean includeTasks) {
		if (FokoSession.getInstance().getCurrentCommunityId() == null) {
			return;
		}
		UserNetworkController.getBadgeData(includeChannels, includeDms, includeTasks, new NetworkCompletion<Badges>() {
			@Override
			protected void handleSuccess(Badges badges) {
				FokoSession.getInstance().getBadgeData().update(badges, includeChannels, includeDms, includeTasks);
			}

			@Override
			protected void handleError(Throwable error) {
				Logger.e("Badge request failed", error);
			}
		});
	}

	private synchronized void update(Badges badges, boolean includeChannels, boolean includeDms, boolean includeTasks) {
		if (badges == null) {
			return;
		}
		if (includeChannels) {
			final Badges.Channels channels = badges.getChannels();
			mChannelsWithNewActivity = copy(channels == null ? null : channels.getHasNewActivity());
			mChannelsWithPriorityActivity = copy(channels == null ? null : channels.getHasPriorityActivity());
			mUnreadBroadcastCount = channels == null ? 0 : channels.getUnreadBroadcastCount();
		}
		if (includeDms) {
			final Badges.Dms dms = badges.getDms();
			mDmsWithNewActivity = copy(dms == null ? null : dms.getHasNewActivity());
		}
		if (includeChannels || includeDms) {
			EventBus.getDefault().post(new BadgesUpdatedEvent());
		}
		if (includeTasks && badges.getTasks() != null) {
			// Left: the user's own tasks still to complete; right: the tasks waiting for the
			// user's review. A zero count hides its badge.
			final Badges.Tasks tasks = badges.getTasks();
			EventBus.getDefault().post(new TasksBadgesUpdatedEvent(
					null, formatTaskCount(tasks.getTotalNotCompletedTasks()),
					null, formatTaskCount(tasks.getTotalInReviewManagingTasks())));
		}
	}

	public synchronized boolean getChannelsHasNewActivity() {
		return !mChannelsWithNewActivity.isEmpty();
	}

	public synchronized boolean getChannelHasPriorityActivity() {
		return !mChannelsWithPriorityActivity.isEmpty();
	}

	public synchronized int getUnreadBroadcastCount() {
		return mUnreadBroadcastCount;
	}

	/**
	 * The channels with priority activity plus the unread broadcasts; channels with only new
	 * activity are not counted (the tab shows a dot for them).
	 */
	public synchronized String getChannelActivityCount() {
		return formatCount(mChannelsWithPriorityActivity.size() + mUnreadBroadcastCount);
	}

	public synchronized boolean getDmsHasNewActivity() {
		return !mDmsWithNewActivity.isEmpty();
	}

	public synchronized String getDmsActivityCount() {
		return formatCount(mDmsWithNewActivity.size());
	}

	/**
	 * Called when the channel's checkpoint moves: it no longer has unread activity.
	 */
	public synchronized void resetChannelBadges(Channel channel) {
		if (channel.isDMChannel()) {
			mDmsWithNewActivity.remove(channel.getId());
		} else {
			mChannelsWithNewActivity.remove(channel.getId());
			mChannelsWithPriorityActivity.remove(channel.getId());
		}
	}

	public synchronized void resetBroadcastBadgeCount() {
		mUnreadBroadcastCount = 0;
	}

	private static List<String> copy(List<String> ids) {
		return ids == null ? new ArrayList<>() : new ArrayList<>(ids);
	}

	/**
	 * Counts above FokoConstants.BADGE_COUNT_LIMIT show as "99+".
	 */
	private static String formatCount(int count) {
		return count > FokoConstants.BADGE_COUNT_LIMIT ? FokoConstants.BADGE_COUNT_LIMIT + "+" : String.valueOf(count);
	}

	private static String formatTaskCount(Integer count) {
		return count == null || count == 0 ? null : formatCount(count);
	}
}
