/*
 * Holds a password change body that stores the old and new password twice, as oldPassword and
 * currentPassword and as password and newPassword.
 */
package co.eldador.app.network.user.request;

public class PasswordChangeRequest {

    String currentPassword;
    String newPassword;

    String oldPassword;
    String password;


    public PasswordChangeRequest(String oldPassword, String password) {
        this.oldPassword = oldPassword;
        this.password = password;
        this.currentPassword = oldPassword;
        this.newPassword = password;
    }
}
