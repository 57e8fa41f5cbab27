/*
 * Body for /users/reset-password; the reset token travels separately in a header.
 */
package co.eldador.app.network.authenticate.request;

public class PasswordResetRequest {

    String newPassword;

    public PasswordResetRequest(String newPassword) {
        this.newPassword = newPassword;
    }
}
