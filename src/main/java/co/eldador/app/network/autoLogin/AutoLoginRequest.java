/*
 * Request body for auto-login, holding a username, an auth token and an installation id.
 */
package co.eldador.app.network.autoLogin;

public class AutoLoginRequest {

    String username;
    String authToken;
    String installationId;

    public AutoLoginRequest(String installationId, String username, String authToken) {
        this.installationId = installationId;
        this.username = username;
        this.authToken = authToken;
    }

    /**
     * Leaves installationId null.
     */
    public AutoLoginRequest(String username, String authToken) {
        this.username = username;
        this.authToken = authToken;
    }
}
