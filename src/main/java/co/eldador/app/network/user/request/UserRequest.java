/*
 * Holds the user ids to look up and a flag for whether avatars are included, both set once in the
 * constructor.
 */
package co.eldador.app.network.user.request;

import java.util.ArrayList;

public class UserRequest {

    ArrayList<String> userIds;
    boolean includeAvatars;

    public UserRequest(ArrayList<String> userIds, boolean includeAvatars) {
        this.userIds = userIds;
        this.includeAvatars = includeAvatars;
    }
}
