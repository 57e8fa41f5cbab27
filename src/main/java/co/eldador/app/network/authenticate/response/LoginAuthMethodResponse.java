/*
 * Response of /login/authmethod, holding the list of auth method type names. Both RestObject hooks
 * are pass-through: nothing is adjusted after parsing, and the object itself is what gets written.
 */
package co.eldador.app.network.authenticate.response;

import co.eldador.app.fokoud.models.RestObject;

import java.util.List;

public class LoginAuthMethodResponse implements RestObject {

    List<String> authMethodTypes;

    public List<String> getAuthMethodTypes() {
        return authMethodTypes;
    }

    public void setAuthMethodTypes(List<String> authMethodTypes) {
        this.authMethodTypes = authMethodTypes;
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
