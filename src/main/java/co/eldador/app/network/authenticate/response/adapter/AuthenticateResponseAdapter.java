/*
 * Carries the result of a sign-in: the access and services tokens, the User, the websocket URL,
 * two user ids, when the password was last set, and the shared flag. The first constructor reads
 * the user id and password time from the User. The second fills in only the ids and the password
 * time. The services token is set only through its setter.
 */
package co.eldador.app.network.authenticate.response.adapter;

import co.eldador.app.fokoud.models.User;

public class AuthenticateResponseAdapter {

    // --> Members
    String fokoudToken;
    String servicesToken;
    User user;
    String websocketUrl;
    String servicesUserId;
    String fokoudUserId;
    String passwordLastSetAt;
    Boolean isSharedUser;

    // --> Constructor
    public AuthenticateResponseAdapter() {
    }

    /**
     * user must be non-null, because user.getId() is called on it and a null user throws
     * NullPointerException. servicesUserId and servicesToken stay null.
     */
    public AuthenticateResponseAdapter(String accessToken, User user,
                                       String websocketUrl, Boolean isSharedUser) {
        this.fokoudToken = accessToken;
        this.user = user;
        // The id is copied once here, so a later setUser does not change fokoudUserId or
        // passwordLastSetAt.
        this.fokoudUserId = user.getId();
        this.websocketUrl = websocketUrl;
        this.passwordLastSetAt = user.getPasswordLastSetAt();
        this.isSharedUser = isSharedUser;
    }

    /**
     * With this constructor the tokens, user, websocket URL and shared flag all stay null.
     */
    public AuthenticateResponseAdapter(String fokoudUserId, String servicesUserId, String passwordLastSetAt) {
        this.fokoudUserId = fokoudUserId;
        this.servicesUserId = servicesUserId;
        this.passwordLastSetAt = passwordLastSetAt;
    }

    public String getFokoudToken() {
        return fokoudToken;
    }

    public void setFokoudToken(String fokoudToken) {
        this.fokoudToken = fokoudToken;
    }

    public String getServicesToken() {
        return servicesToken;
    }

    public void setServicesToken(String servicesToken) {
        this.servicesToken = servicesToken;
    }

    public String getFokoudUserId() {
        return fokoudUserId;
    }

    public void setFokoudUserId(String fokoudUserId) {
        this.fokoudUserId = fokoudUserId;
    }

    public String getServicesUserId() {
        return servicesUserId;
    }

    public void setServicesUserId(String servicesUserId) {
        this.servicesUserId = servicesUserId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getWebsocketUrl() {
        return websocketUrl;
    }

    public void setWebsocketUrl(String websocketUrl) {
        this.websocketUrl = websocketUrl;
    }

    public String getPasswordLastSetAt() {
        return passwordLastSetAt;
    }

    public void setPasswordLastSetAt(String passwordLastSetAt) {
        this.passwordLastSetAt = passwordLastSetAt;
    }

    /**
     * Returns a Boolean object that is null unless the first constructor or setIsSharedUser gave
     * it a value.
     */
    public Boolean isSharedUser() {
        return isSharedUser;
    }

    public void setIsSharedUser(Boolean isSharedUser) {
        this.isSharedUser = isSharedUser;
    }
}
