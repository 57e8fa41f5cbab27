/*
 * Services-side auto-login reply. It holds the same five values, in the same order, as the
 * parameters of AutoLoginResponseAdapter's second constructor. It has a plain getter and setter
 * for each value. Its RestObject hooks return the object unchanged for JSON output and do nothing
 * after parsing.
 */
package co.eldador.app.network.autoLogin;

import co.eldador.app.fokoud.models.RestObject;

public class AutoLoginServicesResponse implements RestObject {

    private String userId;
    private String fokoudUserId;
    private String organizationId;
    private String passwordLastSetAt;
    /**
     * Being a primitive, it defaults to false when the reply leaves it out.
     */
    private boolean isTemporaryPassword;

    public String getUserId() {
        return this.userId;
    }

    public String getFokoudUserId() {
        return this.fokoudUserId;
    }

    public String getOrganizationId() {
        return this.organizationId;
    }

    public String getPasswordLastSetAt() {
        return this.passwordLastSetAt;
    }

    public boolean getIsTemporaryPassword() {
        return this.isTemporaryPassword;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFokoudUserId(String fokoudUserId) {
        this.fokoudUserId = fokoudUserId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setPasswordLastSetAt(String passwordLastSetAt) {
        this.passwordLastSetAt = passwordLastSetAt;
    }

    /**
     * Named setTemporaryPassword, while the getter is getIsTemporaryPassword; both work on
     * isTemporaryPassword.
     */
    public void setTemporaryPassword(boolean temporaryPassword) {
        isTemporaryPassword = temporaryPassword;
    }

    /**
     * Returns this same instance to be written as JSON, with no conversion.
     */
    @Override
    public Object beforeConversionToJson() {
        return this;
    }

    @Override
    public void afterConversionFromJson() {}
}
