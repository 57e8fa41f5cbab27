/*
 * Body holding one magic login token for /login/magic-login.
 */
package co.eldador.app.network.authenticate.request;

public class MagicLoginRequest {

    String magicLoginToken;

    public MagicLoginRequest(String magicLoginToken) {
        this.magicLoginToken = magicLoginToken;
    }
}
