// Stand-in for com.google.android.libraries.places.api.Places (Google Places SDK). The served 6.x SDK
// lacks Places.initialize(Context, String), which FokoApplication calls, and its server can't be
// reached here. Only the members the app calls (FokoApplication, ui/fragments/LocationSearchFragment).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String sApiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        sApiKey = apiKey;
    }

    /**
     * As the real SDK, a client can only be made once initialize has been called.
     */
    public static synchronized PlacesClient createClient(Context context) {
        if (sApiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient();
    }
}
