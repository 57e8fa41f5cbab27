/*
 * Makes a community the session's current one and then announces the choice on the default event
 * bus, with the community carried in an OnCommunitySelected event.
 */
package co.eldador.app.commands;

import android.content.Context;

import co.eldador.app.FokoSession;
import co.eldador.app.dao.Community;

import de.greenrobot.event.EventBus;

public class CommunitySelectCommand implements Command {

    Context mContext;
    Community mCommunity;

    public CommunitySelectCommand(Context context, Community community) {
        mContext = context;
        mCommunity = community;
    }

    @Override
    public void execute() {
        // The session is updated before posting, so handlers of OnCommunitySelected already read
        // the new current community id.
        FokoSession.getInstance().setCurrentCommunityId(mCommunity.getId());
        EventBus.getDefault().post(new OnCommunitySelected(mCommunity));
    }

    public class OnCommunitySelected {

        Community mCommunity;

        public OnCommunitySelected(Community community) {
            mCommunity = community;
        }

        public Community getCommunity() {
            return mCommunity;
        }

    }

}
