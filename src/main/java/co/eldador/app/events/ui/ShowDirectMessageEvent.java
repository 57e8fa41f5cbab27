/*
 * Carries one user id string in a package-private, non-final field.
 */
package co.eldador.app.events.ui;

public class ShowDirectMessageEvent {
    String mUserId;

    public ShowDirectMessageEvent(String userId) {
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }
}
