/*
 * Caches the current user's user lists, starting empty and replaced whole when a background
 * request returns.
 */
package co.eldador.app;

import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Userlist;
import co.eldador.app.network.user.UserService;

import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public class UserListData {

    /**
     * volatile, so a list set on the executor thread is seen by readers on other threads.
     */
    private volatile List<Userlist> userLists;

    public UserListData() {
        userLists = new ArrayList<Userlist>();
    }

    public List<Userlist> getUserLists() {
        return userLists;
    }

    public void setUserLists(List<Userlist> lists) {
        this.userLists = lists;
    }

    /**
     * Requests the current user's user lists in the background and caches the result.
     * Does nothing when no community is selected.
     */
    public void requestUserLists() {
        if (FokoSession.getInstance().getCurrentCommunityId() == null) {
            return;
        }
        // The network call runs off the calling thread, so getUserLists keeps returning the old
        // list until it completes.
        AsyncExecutor.builder().build().execute(() -> setUserLists(
                RestAPIFactory
                        .create(UserService.class)
                        .getUserLists(FokoSession.getInstance().getCurrentUserId())));
    }
}
