/*
 * Deep link to a community, and the base class of the channel, folder and member links. launch
 * builds a task stack from FeedActivity's declared parent stack, adds one feed Intent, and starts
 * it. Subclasses supply their own Intent by overriding loadIntent. goDirect only logs here.
 */
package co.eldador.app.deeplink;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import co.eldador.app.FokoApplication;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.Community;
import co.eldador.app.ui.activities.DirectMessageFeedActivity;
import co.eldador.app.ui.activities.FeedActivity;
import co.eldador.app.utilities.Logger;

public class CommunityLink extends DeepLink {

	private final String mCommunityId;

	CommunityLink(String communityId) {
		mCommunityId = communityId;
	}

    @Override
    public void launch(Activity activity) {
        Logger.i("CommunityLink.go");
        TaskStackBuilder taskStackBuilder = createTaskStackBuilder(activity);
        loadIntent(taskStackBuilder, activity);
        taskStackBuilder.startActivities();
    }

    protected TaskStackBuilder createTaskStackBuilder(Activity activity) {
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(activity);
        // addParentStack reads FeedActivity's parent from the manifest, so ancestors appear in the
        // stack only if that parent is declared.
        taskStackBuilder.addParentStack(FeedActivity.class);
        return taskStackBuilder;
    }

    protected void loadIntent(TaskStackBuilder taskStackBuilder, Activity activity) {
        loadFeedIntent(taskStackBuilder, activity, null);
    }

    protected void loadFeedIntent(TaskStackBuilder taskStackBuilder, Activity activity, String channelId) {
        // The local channel record decides the screen: a stored DM channel gets
        // DirectMessageFeedActivity, and anything else gets FeedActivity.
        Channel channel = Channel.getChannelWithId(channelId, FokoApplication.getCR());
        Intent intent = null;
        if (channel != null && channel.isDMChannel()) {
            intent = new Intent(activity, DirectMessageFeedActivity.class);
        } else {
            intent = new Intent(activity, FeedActivity.class);
        }
        intent.putExtra("communityId", this.getCommunityId());
        // A community-only link passes null, so the channel extra is left out.
        if (channelId != null) {
            intent.putExtra("channelId", channelId);
        }
        taskStackBuilder.addNextIntent(intent);
    }
    
	@Override
	public void goDirect(Activity activity) {
        Logger.i("CommunityLink.goDirect");
	}

    public String getCommunityId() {
        return mCommunityId;
    }

    @Override
    public String getNotificationId(ContentResolver contentResolver) {
        return "community:" + getCommunityId();
    }
    
    @Override
	public String getNotificationTitle(ContentResolver contentResolver) {
		return "";
    }

    @Override
    protected boolean requiresSync() {
		// Sync only when the community is absent from the local store.
		return Community.getCommunityWithId(this.getCommunityId(), FokoApplication.getCR()) == null;
    }
}
