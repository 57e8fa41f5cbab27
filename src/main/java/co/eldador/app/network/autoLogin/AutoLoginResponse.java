/*
 * Auto-login reply holding the access token, User, websocket URL and shared flag, each filled
 * through a setter. Its RestObject hooks hand back the object itself before JSON output and do
 * nothing after JSON input, so values stay exactly as parsed.
 */
package co.eldador.app.network.autoLogin;

import co.eldador.app.fokoud.models.RestObject;
import co.eldador.app.fokoud.models.User;

public class AutoLoginResponse implements RestObject {

    private String accessToken;
    private User user;
    private String websocketUrl;
    private Boolean isSharedUser;

    public User getUser() {
        return this.user;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setWebsocketUrl(String websocketUrl) {
        this.websocketUrl = websocketUrl;
    }

    public void setSharedUser(Boolean sharedUser) {
        isSharedUser = sharedUser;
    }

    /**
     * Returns accessToken; the getter's name differs from the field's and from its setter's.
     */
    public String getToken() {
        return this.accessToken;
    }

    /**
     * Can be null when the reply did not carry the flag, because the field is a Boolean object.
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

    @Override
    public void afterConversionFromJson() {}
}
