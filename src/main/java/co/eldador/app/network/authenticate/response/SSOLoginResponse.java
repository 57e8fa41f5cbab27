/*
 * Response of the SSO lookup, holding the login URL. Its RestObject hooks are pass-through, so the
 * parsed URL is used exactly as received.
 */
package co.eldador.app.network.authenticate.response;

import co.eldador.app.fokoud.models.RestObject;

public class SSOLoginResponse implements RestObject {

    String ssoLoginUrl;

    public String getSsoLoginUrl() {
        return ssoLoginUrl;
    }

    public void setSsoLoginUrl(String ssoLoginUrl) {
        this.ssoLoginUrl = ssoLoginUrl;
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
