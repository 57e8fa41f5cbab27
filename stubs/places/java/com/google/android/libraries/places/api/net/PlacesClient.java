// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Google Places SDK), whose
// server can't be reached here. Only the member the app calls (ui/fragments/LocationSearchFragment):
// each query is answered at once with the places of a small list of outside places (kept below:
// name, address, coordinates) whose name or address holds the typed text, so the app's own path for
// a picked outside place (create it on its server, then select it) runs. Predictions carry no
// coordinates, as the SDK's do not; the list keeps them as where each place lies.
package com.google.android.libraries.places.api.net;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlacesClient {
    private static final String TAG = "PlacesClient";

    /** The outside places: id, name, address, latitude, longitude. */
    static final String[][] OUTSIDE_PLACES = {
            {"gp-harbour", "Harbour store", "4 Quay Road, Springfield", "40.012", "-75.031"},
            {"gp-station", "Station kiosk", "Platform 1, Springfield Station", "40.004", "-74.992"},
            {"gp-market", "Market Hall bakery", "12 Market Square, Shelbyville", "39.981", "-75.104"},
            {"gp-depot", "North depot", "88 Industrial Way, Springfield", "40.051", "-75.010"},
    };

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> found = new ArrayList<>();
        for (String[] place : OUTSIDE_PLACES) {
            String text = (place[1] + " " + place[2]).toLowerCase(Locale.ROOT);
            if (!query.isEmpty() && text.contains(query)) found.add(new AutocompletePrediction(place[0], place[1], place[2]));
        }
        Log.d(TAG, "autocomplete \"" + request.getQuery() + "\" biased to " + request.getLocationBias() + ": " + found.size() + " outside places");
        return Tasks.forResult(new FindAutocompletePredictionsResponse(found));
    }
}
