/*
 * Credential body for /login/authenticate: username, password and organization unique name, all
 * fixed by the constructor.
 */
package co.eldador.app.network.authenticate.request;

public class LoginAuthenticateRequest {

    String username;
    String password;
    String organizationUniqueName;

    public LoginAuthenticateRequest(String username, String password, String organizationUniqueName) {
        this.username = username;
        this.password = password;
        this.organizationUniqueName = organizationUniqueName;
    }
}
