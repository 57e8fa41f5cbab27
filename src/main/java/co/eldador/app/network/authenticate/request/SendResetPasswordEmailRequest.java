/*
 * Body for sendResetPasswordEmail, naming the user by username and organization unique name; the
 * login token goes in a header.
 */
package co.eldador.app.network.authenticate.request;

public class SendResetPasswordEmailRequest {

    String username;
    String organizationUniqueName;

    public SendResetPasswordEmailRequest(String username, String organizationUniqueName) {
        this.username = username;
        this.organizationUniqueName = organizationUniqueName;
    }

}
