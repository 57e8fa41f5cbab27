/*
 * Carries one success flag, false until set; it has no setter.
 */
package co.eldador.app.fokoud.models;

public class SuccessResponse {
    boolean success;

    public boolean isSuccess() {
        return success;
    }
}
