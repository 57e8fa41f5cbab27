/*
 * Opens a member's profile through LaunchProfileViewCommand in goDirect. launch keeps
 * CommunityLink's task stack into the community feed, so the user id is used only on the direct
 * path and in the notification id.
 */
package co.eldador.app.deeplink;

import android.app.Activity;
import android.content.ContentResolver;

import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchProfileViewCommand;
import co.eldador.app.utilities.Logger;

public class MemberLink extends CommunityLink {
	
	private final String mUserId;
	
    public MemberLink(String communityId, String id) {
        super(communityId);
        mUserId = id;
    }

    @Override
    public void goDirect(Activity activity) {
        Logger.i("MemberLink.goDirect");
		Invoker.storeAndExecute(new LaunchProfileViewCommand(activity, this.getUserId()));
	}

    @Override
    public void launch(Activity activity) {
        super.launch(activity);
    }

    public String getUserId() {
        return mUserId;
    }

    @Override
    public String getNotificationId(ContentResolver cr) {
        // For example, user id "u7" gives "user:u7".
        return "user:" + getUserId();
    }
}
