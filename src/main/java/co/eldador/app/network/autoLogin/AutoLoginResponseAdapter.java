/*
 * Gathers both kinds of auto-login result in one type. The first constructor takes the access
 * token, User, websocket URL and shared flag. The second takes the services user id, user id,
 * organization id, password time and temporary-password flag. Fields that the chosen constructor
 * does not set stay null, or false for the primitive flag. The services token is set only through
 * setServicesToken.
 */
package co.eldador.app.network.autoLogin;

import co.eldador.app.fokoud.models.User;

public class AutoLoginResponseAdapter {

    /**
     * No constructor assigns this; only setServicesToken sets it.
     */
    private String mServicesToken;

    private String mAccessToken;
    private User mUser;
    private String mWebSocketUrl;
    private Boolean mIsSharedUser;

    private String mServicesUserId;
    private String mFokoudUserId;
    private String mOrganizationId;
    private String mPasswordLastSetAt;
    /**
     * Being a primitive, it reads false after the first constructor, so it cannot tell an unset
     * flag from a false one.
     */
    private boolean mIsTemporaryPassword;

    /**
     * Unlike AuthenticateResponseAdapter, this does not take mFokoudUserId from the User, so
     * getFokoudUserId returns null here unless it is set later.
     */
    public AutoLoginResponseAdapter(String accessToken, User user,
                                    String websocketUrl, Boolean isSharedUser) {
        this.mAccessToken = accessToken;
        this.mUser = user;
        this.mWebSocketUrl = websocketUrl;
        this.mIsSharedUser = isSharedUser;
    }

    public AutoLoginResponseAdapter(String servicesUserId, String fokoudUserId, String organizationId,
                                    String passwordLastSetAt, boolean isTemporaryPassword) {
        this.mServicesUserId = servicesUserId;
        this.mFokoudUserId = fokoudUserId;
        this.mOrganizationId = organizationId;
        this.mPasswordLastSetAt = passwordLastSetAt;
        this.mIsTemporaryPassword = isTemporaryPassword;
    }

    /**
     * getToken and setToken work on mAccessToken, not mServicesToken.
     */
    public String getToken() {
        return mAccessToken;
    }

    public void setToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    public String getWebSocketUrl() {
        return mWebSocketUrl;
    }

    public void setWebSocketUrl(String webSocketUrl) {
        this.mWebSocketUrl = webSocketUrl;
    }

    /**
     * May return null, for example after the second constructor.
     */
    public Boolean getSharedUser() {
        return mIsSharedUser;
    }

    public void setSharedUser(Boolean sharedUser) {
        this.mIsSharedUser = sharedUser;
    }

    public String getServicesUserId() {
        return mServicesUserId;
    }

    public void setServicesUserId(String servicesUserId) {
        this.mServicesUserId = servicesUserId;
    }

    public String getFokoudUserId() {
        return mFokoudUserId;
    }

    public void setFokoudUserId(String fokoudUserId) {
        this.mFokoudUserId = fokoudUserId;
    }

    public String getOrganizationId() {
        return mOrganizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.mOrganizationId = organizationId;
    }

    public String getPasswordLastSetAt() {
        return mPasswordLastSetAt;
    }

    public void setPasswordLastSetAt(String passwordLastSetAt) {
        this.mPasswordLastSetAt = passwordLastSetAt;
    }

    public boolean getIsTemporaryPassword() {
        return mIsTemporaryPassword;
    }

    public void setIsTemporaryPassword(boolean isTemporaryPassword) {
        this.mIsTemporaryPassword = isTemporaryPassword;
    }

    public String getServicesToken() {
        return mServicesToken;
    }

    public void setServicesToken(String servicesToken) {
        this.mServicesToken = servicesToken;
    }
}
