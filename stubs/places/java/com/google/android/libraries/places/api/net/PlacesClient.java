// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Google Places SDK), whose
// server can't be reached here. Only the member the app calls (ui/fragments/LocationSearchFragment):
// every query is answered at once with a completed task holding no predictions, so the app's own
// places search (its backend) carries on alone.
package com.google.android.libraries.places.api.net;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.Collections;

public class PlacesClient {
    private static final String TAG = "PlacesClient";

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        Log.d(TAG, "autocomplete \"" + request.getQuery() + "\" biased to " + request.getLocationBias()
                + ": no Places server here, no predictions");
        return Tasks.forResult(new FindAutocompletePredictionsResponse(Collections.<AutocompletePrediction>emptyList()));
    }
}
