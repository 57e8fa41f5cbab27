/*
 * Deep link to one channel of a community. launch builds a back stack from CommunityLink and ends
 * it with the channel's feed, while goDirect opens FeedActivity for the channel from the current
 * activity. syncData refreshes the channel and checks that the user may see it, and posts
 * completion only when that check passes. requiresSync asks for that sync when either the
 * community or the channel is missing locally.
 */
package co.eldador.app.deeplink;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.dao.Channel;
import co.eldador.app.events.deeplink.DeepLinkDataSyncCompleteEvent;
import co.eldador.app.events.deeplink.DeepLinkDataSyncErrorEvent;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.network.user.UserService;
import co.eldador.app.ui.activities.FeedActivity;
import co.eldador.app.utilities.Logger;

import retrofit.RetrofitError;

public class ChannelLink extends CommunityLink {

	private final String mChannelId;

	ChannelLink(String communityId, String channelId) {
		super(communityId);
		mChannelId = channelId;
	}

    @Override
    public void launch(Activity activity) {
        Logger.i("ChannelLink.go");
        // The parent stack comes from CommunityLink; the channel's feed Intent, DM feed or regular
        // feed, is added last.
        TaskStackBuilder taskStackBuilder = createTaskStackBuilder(activity);
        loadIntent(taskStackBuilder, activity);
        taskStackBuilder.startActivities();
    }

    @Override
    protected void loadIntent(TaskStackBuilder taskStackBuilder, Activity activity) {
        loadFeedIntent(taskStackBuilder, activity, mChannelId);
    }
	
	@Override
	public void goDirect(Activity activity) {
        Logger.i("ChannelLink.goDirect");
        Intent intent = new Intent(activity, FeedActivity.class);
        // Unlike loadFeedIntent, this path adds no communityId extra.
        intent.putExtra("channelId", getChannelId());
        intent.putExtra("likesItOnTop", true);
        activity.startActivity(intent);
    }

    public String getChannelId() {
        return mChannelId;
    }

    @Override
    public String getNotificationId(ContentResolver contentResolver) {
        // For example, channel id "h2" gives "channel:h2".
        return "channel:" + getChannelId();
    }
    
    @Override
	public String getNotificationTitle(ContentResolver contentResolver) {
		// Stays empty when the channel is not stored locally or has no name.
		String title = "";
		Channel channel = Channel.getChannelWithId(getChannelId(), contentResolver);
		if (channel != null && channel.getName() != null) {
			title = channel.getName();
		}
        return title;
    }

    @Override
    public void syncData(final Context context) {
        try {
            // A 401 ends the sync silently with no event. Any other RetrofitError is swallowed,
            // and the local check below still runs.
            Channel.syncChannel(getChannelId(), context.getContentResolver());
        } catch (RetrofitError error) {
            if (null != error.getResponse() && 401 == error.getResponse().getStatus()) {
                return;
            }
        }

        // isValidChannel posts the error event itself, so returning here sends nothing further.
        if (!isValidChannel(this.getChannelId(), context)) {
            return;
        }
        postEventToEventBus(new DeepLinkDataSyncCompleteEvent(this));
    }

    @Override
    protected boolean requiresSync() {
		// Sync when either the community or this channel is absent from the local store.
		return super.requiresSync() || Channel.getChannelWithId(this.getChannelId(), FokoApplication.getCR()) == null;
    }

    /**
     * A channel is valid when it is known locally and either public or, if private,
     * listed among this link's community's channels the user can access.
     */
    protected boolean isValidChannel(String channelId, Context context) {
        boolean channelValid = false;
        if (channelId != null && !channelId.isEmpty()) {
            Channel channel = Channel.getChannelWithId(channelId, context.getContentResolver());
            if (channel != null) {
                if (!channel.isPrivateChannel()) {
                    channelValid = true;
                } else {
                    // Private channels are checked against the server list for this link's
                    // community id.
                    for (co.eldador.app.fokoud.models.Channel retorfitChannel : RestAPIFactory.create(UserService.class).getChannels(getCommunityId())) {
                        // getChannels returns the list directly, so this check blocks the calling
                        // thread until the server answers.
                        if (retorfitChannel.getId().equals(channelId)) {
                            channelValid = true;
                            break;
                        }
                    }
                }
            }
        }

        // One error event covers every failing case: an empty id, an unknown channel, or a private
        // channel that is not in the list.
        if (!channelValid) {
            postEventToEventBus(new DeepLinkDataSyncErrorEvent(this, new IllegalAccessException(context.getString(R.string.channel_private_only_invited_can_view))));
        }
        return channelValid;
    }
}
