/*
 * Body for /login/authmethod, pairing a username with an organization unique name.
 */
package co.eldador.app.network.authenticate.request;

public class LoginAuthMethodRequest {

    String username;
    String organizationUniqueName;

    public LoginAuthMethodRequest(String username, String organizationUniqueName) {
        this.username = username;
        this.organizationUniqueName = organizationUniqueName;
    }
}
