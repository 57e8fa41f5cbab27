/*
 * Holds a login reply: the auth token stored in id, its time to live, the user, a shared-user flag
 * and a websocket URL. Only the user gets extra work after parsing.
 */
package co.eldador.app.fokoud.models;

import java.util.Date;

public class LoginResponse implements RestObject {

    private Date created;
    String userId;
    String id; // Is the api auth token
    int ttl; // Token time to live
    User user;
    Boolean isSharedUser;
    String websocketUrl;

    public LoginResponse(String api_auth_token, int TimeToLive, User user) {
        this.id = api_auth_token;
        this.ttl = TimeToLive;
        this.user = user;
    }

    @Override
    public void afterConversionFromJson() {
        // Forwards the hook to the nested user. It throws NullPointerException if no user was set.
        user.afterConversionFromJson();
    }

    public User getUser() {
        return user;
    }

    public String getToken() {
        return id;
    }

    /**
     * Boxed, so it may be null when never set. Callers unboxing it must check first.
     */
    public Boolean isSharedUser() {
        return isSharedUser;
    }

    public String getWebsocketUrl() {
        return websocketUrl;
    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }
}
