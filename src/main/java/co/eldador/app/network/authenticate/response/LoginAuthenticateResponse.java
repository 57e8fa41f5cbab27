/*
 * Result of /login/authenticate and /login/magic-login. It carries the user id, a separate fokoud
 * user id, the organization id, a temporary-password flag and the password's last-set time, kept
 * as an unparsed string. Getters and setters only copy fields. Both RestObject hooks are
 * pass-through: afterConversionFromJson changes nothing, and beforeConversionToJson returns this
 * same object to be written.
 */
package co.eldador.app.network.authenticate.response;

import co.eldador.app.fokoud.models.RestObject;

public class LoginAuthenticateResponse implements RestObject {

    String userId;
    String fokoudUserId;
    String organizationId;

    /**
     * The field keeps the "is" prefix while its accessors drop it (isTemporaryPassword /
     * setTemporaryPassword).
     */
    boolean isTemporaryPassword;
    String passwordLastSetAt;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getFokoudUserId() {
        return fokoudUserId;
    }

    public void setFokoudUserId(String fokoudUserId) {
        this.fokoudUserId = fokoudUserId;
    }

    public boolean isTemporaryPassword() {
        return isTemporaryPassword;
    }

    public void setTemporaryPassword(boolean temporaryPassword) {
        isTemporaryPassword = temporaryPassword;
    }

    public String getPasswordLastSetAt() {
        return passwordLastSetAt;
    }

    public void setPasswordLastSetAt(String passwordLastSetAt) {
        this.passwordLastSetAt = passwordLastSetAt;
    }

    @Override
    public void afterConversionFromJson() {
        //NO-OP
    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }
}
