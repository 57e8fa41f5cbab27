/*
 * Keeps the last Intent passed to storeIntent in a static field; getLinkIntent returns it, or null
 * before any store.
 */
package co.eldador.app.helpers;

import android.content.Intent;

public class LinkClickIntentStore {
    private static Intent linkIntent;

    public static void storeIntent(Intent intent) {
        linkIntent = intent;
    }

    public static Intent getLinkIntent() {
        return linkIntent;
    }
}
