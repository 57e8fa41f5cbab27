/*
 * Body for the SSO URL lookup, giving the username and organization unique name.
 */
package co.eldador.app.network.authenticate.request;

public class SSOUrlRequest {

    String username;
    String organizationUniqueName;

    public SSOUrlRequest(String username, String organizationUniqueName) {
        this.username = username;
        this.organizationUniqueName = organizationUniqueName;
    }
}
