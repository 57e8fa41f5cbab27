/*
 * Loads one user's profile in up to two network steps and fills the shared item data set from the
 * result. loadData fetches the user, then stores it, any new communities and any new memberships
 * in the local content provider. If the user has a services id, it then fetches the services user;
 * otherwise it generates the items at once. Every path posts ProfileLoadedEvent except a failure
 * of the first fetch, which posts ProfileLoadErrorEvent. The fragment handles both events.
 */
package co.eldador.app.newLayout.profile;

import android.app.Activity;
import android.content.Context;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.dao.Community;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.User;
import co.eldador.app.dao.UserCommunity;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.user.UserConverter;
import co.eldador.app.network.user.UserNetworkController;
import co.eldador.app.network.user.response.UserRolePlaces;
import co.eldador.app.newLayout.profile.event.ProfileLoadErrorEvent;
import co.eldador.app.newLayout.profile.event.ProfileLoadedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProfileModelController {
    private final String mUserId;
    /**
     * Public so the fragment can give this same instance to the adapter. Later loads regenerate
     * its items in place instead of replacing it.
     */
    public ProfileItemDataSet mItemDataSet;
    private User mUser;
    private final Context mContext;
    /**
     * Null at first. It is set only by a successful services fetch or the setter, and otherwise
     * keeps its previous value across reloads.
     */
    private UserRolePlaces[] mUserRolePlaces;

    ProfileModelController(String userId,Context context) {
        mUserId = userId;
        // The data set keeps this controller and reads from it only when generating, which happens
        // after a load has set the user.
        this.mItemDataSet = new ProfileItemDataSet(this);
        mContext = context;
    }
    /**
     * Returns at once. The outcome is reported only through the bus events posted from the network
     * callbacks.
     */
    public void loadData(){
        loadFokoudUser();
    }

    /**
     * First load fokoudUser and store it and its communities in the local db;
     * if the user has a servicesId then load the servicesUser, else generate the profile items
     */
    private void loadFokoudUser() {
        // The context given to the constructor must be an Activity, or this cast throws.
        UserNetworkController.getUser(mUserId, new NetworkCompletion<co.eldador.app.fokoud.models.User>((Activity) mContext) {
            @Override
            protected void handleSuccess(co.eldador.app.fokoud.models.User fokoudUser) {
                mUser = FokoudModelConverter.toDAOUser(fokoudUser);
                // The fetched user is written locally before any later step, so the disabled check
                // in the data set reads the stored state.
                mUser.insertOrUpdate(FokoApplication.instance.getContentResolver());
                if (fokoudUser.getCommunities() != null) {
                    List<Community> communities = FokoudModelConverter.toDAOCommunities(fokoudUser.getCommunities());
                    List<Community> communityList = new ArrayList<>();

                    //Add all the new communities to the list and later use bulkInsertOrUpdate to store them in the DB.
                    for (Community community : communities) {
                        // Only communities not already stored are collected, and existing rows are
                        // left as they are. For example, a user in 3 communities, 2 of them known,
                        // gives a list of 1.
                        if (Community.getCommunityWithId(community.getId(), FokoApplication.instance.getContentResolver()) == null) {
                            communityList.add(community);
                        }
                    }

                    // The bulk write is skipped when every community is already stored.
                    if (communityList.size() > 0){
                        //Store the new communities in the DB.
                        Community.bulkInsertOrUpdate(communityList, FokoApplication.instance.getContentResolver());
                    }
                    for (co.eldador.app.fokoud.models.Community fokoudCommunity : fokoudUser.getCommunities()) {
                        // A membership row is inserted only when none exists for this user and
                        // community. An existing row is left unchanged.
                        if (UserCommunity.getByUserIdCommunityId(mUserId, fokoudCommunity.getId(), FokoApplication.instance.getContentResolver()) == null) {
                            new UserCommunity(null, mUserId, fokoudCommunity.getId(), fokoudCommunity.hasAdminRole()).insert(FokoApplication.instance.getContentResolver());
                        }
                    }

                }
                // With a services id, generation and the loaded event wait for the second fetch.
                // Without one, the profile is built now and role places stay as they were.
                if (mUser.getServicesId() != null) {
                    loadServicesUser();
                } else {
                    mItemDataSet.generateItems();
                    EventBus.getDefault().post(new ProfileLoadedEvent());
                }
            }

            @Override
            protected void handleError(Throwable error) {
                EventBus.getDefault().post(new ProfileLoadErrorEvent());
            }
        });
    }

    private void loadServicesUser() {
        // The services user is looked up under the current community's services id.
        UserNetworkController.getServicesUser(FokoSession.getInstance().getCurrentCommunity().getServicesId(), mUser.getServicesId(), new NetworkCompletion<co.eldador.app.network.user.User>((Activity) mContext) {
            @Override
            protected void handleSuccess(co.eldador.app.network.user.User servicesUser) {
                // The services user replaces the first user completely, and the role places are
                // parsed from its role-places JSON.
                mUser = UserConverter.toDAOUser(servicesUser);
                mUser.updateServicesUser(FokoApplication.instance.getContentResolver());
                mUserRolePlaces = UserConverter.toFokoudRolePlaces(mUser.getUserRolePlacesJSON());
                mItemDataSet.generateItems();
                EventBus.getDefault().post(new ProfileLoadedEvent());
            }

            @Override
            protected void handleError(Throwable error) {
                // A failed services fetch still ends in a loaded profile, built from the first
                // user with mUserRolePlaces unchanged.
                mItemDataSet.generateItems();
                EventBus.getDefault().post(new ProfileLoadedEvent());
            }
        });

    }

    public UserRolePlaces[] getUserRolePlaces() {
        return mUserRolePlaces;
    }

    public void setUserRolePlaces(UserRolePlaces[] userRolePlaces) {
        mUserRolePlaces = userRolePlaces;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }

}
